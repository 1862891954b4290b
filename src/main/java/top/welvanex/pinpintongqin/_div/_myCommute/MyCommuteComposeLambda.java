/*
 * Stores the arguments of one of six restartable composables and re-runs that composable when
 * invoked with a Composer and an Integer flag word. classId picks the target: 0 is this package's
 * MyCommuteScreenKt.recomposeMyCommuteScreen, 1 is MyTripComKt.recomposeMyTripCom, 2 is
 * PassRouteItemKt.restartEnPassRouteItem, 3 is DivTripItemKt.divTripItemRestart, 4 is the _pass
 * MyCommuteScreenKt.renderMyCommuteScreen, and any other value is the _pass
 * MyTripComKt.recomposeMyTripCom. The three argument fields are typed Object so they can hold view
 * models for the screens, or data objects and callbacks for the items.
 */
package top.welvanex.pinpintongqin._div._myCommute;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin.MainViewModel;
import top.welvanex.pinpintongqin._createCommute.DivCreateTripOrCommuteViewModel;
import top.welvanex.pinpintongqin._createCommute.PassCreateCommuteViewModel;
import top.welvanex.pinpintongqin._div._mytrip.DivMyTripComViewModel;
import top.welvanex.pinpintongqin._div._mytrip.MyTripComKt;
import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute;
import top.welvanex.pinpintongqin._div._passRoute.ui.components.PassRouteItemKt;
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripViewModel;
import top.welvanex.pinpintongqin._pass._comm.ui.components.DivTripItemKt;
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassDivTrip;
import top.welvanex.pinpintongqin._pass._myCommute.MyCommuteViewModel;
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComViewModel;
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel;

/** Recompose callback shared by several composables; classId selects which one. */
public final class MyCommuteComposeLambda implements Function2 {
    public final int classId;
    public final Modifier modifier;
    /**
     * firstArg, secondArg and thirdArg hold different types for each classId, so a mismatch
     * between the stored objects and classId surfaces as a ClassCastException in invoke, not at
     * construction.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * changed and defaults are forwarded as the two ints placed after the three arguments in every
     * target call.
     */
    public final int changed;
    public final int defaults;

    public MyCommuteComposeLambda(Modifier modifier, Object firstArg, Object secondArg, Object thirdArg, int changed,
            int defaults, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Each branch unboxes the flag word from flagsArg, so a null there throws
        // NullPointerException before the target runs.
        switch (classId) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // For the screen targets, firstArg is the MainViewModel, and secondArg and
                    // thirdArg are the screen's own view models.
                    return MyCommuteScreenKt.recomposeMyCommuteScreen(modifier, (MainViewModel) firstArg,
                            (DivMyCommuteViewModel) secondArg, (DivCreateTripOrCommuteViewModel) thirdArg, changed,
                            defaults, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return MyTripComKt.recomposeMyTripCom(modifier, (MainViewModel) firstArg,
                            (DivMyTripComViewModel) secondArg, (DivStartTripViewModel) thirdArg, changed, defaults,
                            composer, intValue);
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // For the item targets, firstArg is the item data and the other two are
                    // callbacks: here a Function0 and a Function1, while case 3 takes two
                    // Function0 values.
                    return PassRouteItemKt.restartEnPassRouteItem(modifier, (EnPassRoute) firstArg,
                            (Function0) secondArg, (Function1) thirdArg, changed, defaults, composer, intValue);
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return DivTripItemKt.divTripItemRestart(modifier, (PassDivTrip) firstArg, (Function0) secondArg,
                            (Function0) thirdArg, changed, defaults, composer, intValue);
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // Fully qualified because MyCommuteScreenKt in this package would otherwise be
                    // chosen over the _pass class of the same simple name.
                    return top.welvanex.pinpintongqin._pass._myCommute.MyCommuteScreenKt.renderMyCommuteScreen(
                            modifier, (MainViewModel) firstArg, (MyCommuteViewModel) secondArg,
                            (PassCreateCommuteViewModel) thirdArg, changed, defaults, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    // Fully qualified for the same reason: the imported MyTripComKt is the
                    // _div._mytrip one used by case 1.
                    return top.welvanex.pinpintongqin._pass._myTrip.MyTripComKt.recomposeMyTripCom(modifier,
                            (MainViewModel) firstArg, (PassMyTripComViewModel) secondArg,
                            (PassStartTripViewModel) thirdArg, changed, defaults, composer, intValue);
                }
        }
    }
}
