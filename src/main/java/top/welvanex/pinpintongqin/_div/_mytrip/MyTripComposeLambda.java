/*
 * Holds the arguments of one of two restartable composables and re-runs that composable when
 * invoked with a Composer and an Integer flag word. Each constructor fixes classId itself. The
 * view-model constructor sets 0 and targets MyTripScreenKt.recomposeMyTripScreen, while the
 * Notification constructor sets 1 and targets NotificationStoreKt.restartNotificationStore. The
 * numbered Object fields are filled differently by each constructor, so invoke casts them back
 * according to classId.
 */
package top.welvanex.pinpintongqin._div._mytrip;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.c0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin.MainViewModel;
import top.welvanex.pinpintongqin._createCommute.DivCreateTripOrCommuteViewModel;
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripViewModel;
import top.welvanex.pinpintongqin._notification.retrofit.Notification;
import top.welvanex.pinpintongqin._notification.ui.components.NotificationStoreKt;

/** Recompose callback for the trip screen (0) or a stored notification (1). */
public final class MyTripComposeLambda implements Function2 {
    public final int classId;
    /**
     * Positional slots whose type depends on classId. For 0 they hold the Modifier, the c0_2 value
     * and the five models; for 1 they hold the Notification, five Function0 callbacks and a
     * Function1.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;
    public final Object seventhArg;
    /**
     * Kept as a typed field because both targets take a Function0 at a fixed position: last before
     * the ints for the trip screen, and second for the notification store.
     */
    public final Function0 onNewNotification;
    public final int changed;
    public final int defaults;

    /**
     * Fields are assigned in parameter order, so the trip screen receives the modifier, the c0_2
     * value, the main model, the two trip models, startTripModel and createModel in that order.
     */
    public MyTripComposeLambda(Modifier modifier, c0_2 navController, MainViewModel mainModel,
            DivMyTripComNoViewModel myTripComNoModel, DivMyTripComViewModel myTripComModel,
            DivStartTripViewModel startTripModel, DivCreateTripOrCommuteViewModel createModel,
            Function0 onNewNotification, int changed, int defaults) {
        classId = 0;
        firstArg = modifier;
        this.secondArg = navController;
        this.thirdArg = mainModel;
        this.fourthArg = myTripComNoModel;
        this.fifthArg = myTripComModel;
        this.sixthArg = startTripModel;
        this.seventhArg = createModel;
        this.onNewNotification = onNewNotification;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * secondArg through sixthArg are the five Function0 callbacks in parameter order, and
     * seventhArg is the trailing Function1; onNewNotification is the first Function0 parameter.
     */
    public MyTripComposeLambda(Notification notification, Function0 onNewNotification, Function0 secondArg,
            Function0 thirdArg, Function0 fourthArg, Function0 fifthArg, Function0 sixthArg, Function1 seventhArg,
            int changed, int defaults) {
        classId = 1;
        firstArg = notification;
        this.onNewNotification = onNewNotification;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // classId is final and set to 0 or 1 by the constructors, so the default branch is reached
        // only for 1.
        switch (classId) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return MyTripScreenKt.recomposeMyTripScreen((Modifier) firstArg, (c0_2) secondArg,
                            (MainViewModel) thirdArg, (DivMyTripComNoViewModel) fourthArg,
                            (DivMyTripComViewModel) this.fifthArg, (DivStartTripViewModel) sixthArg,
                            (DivCreateTripOrCommuteViewModel) seventhArg, onNewNotification, changed, defaults,
                            composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return NotificationStoreKt.restartNotificationStore((Notification) firstArg, onNewNotification,
                            (Function0) secondArg, (Function0) thirdArg, (Function0) fourthArg,
                            (Function0) this.fifthArg, (Function0) sixthArg, (Function1) seventhArg, changed, defaults,
                            composer, intValue);
                }
        }
    }
}
