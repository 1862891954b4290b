/*
 * Packages the arguments of a main-screen composable so it can be re-run later with a fresh
 * Composer and flag word. invoke picks its target from classId: 0 forwards everything to
 * DivMainScreenKt.rerunDivMainScreen, and any other value goes to
 * PassMainScreenKt.rerunPassMainScreen. Most view model fields are typed as plain ViewModel, so
 * one class can carry either the Div-side or the Pass-side set, and invoke casts each back to the
 * type its target expects. All fields are final, so every invocation passes the same models, tag
 * and change masks.
 */
package top.welvanex.pinpintongqin._div;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin.MainViewModel;
import top.welvanex.pinpintongqin._createCommute.DivCreateTripOrCommuteViewModel;
import top.welvanex.pinpintongqin._createCommute.PassCreateCommuteViewModel;
import top.welvanex.pinpintongqin._div._myCommute.DivMyCommuteViewModel;
import top.welvanex.pinpintongqin._div._mytrip.DivMyTripComNoViewModel;
import top.welvanex.pinpintongqin._div._mytrip.DivMyTripComViewModel;
import top.welvanex.pinpintongqin._div._passRoute.DivPassNeedStationViewModel;
import top.welvanex.pinpintongqin._div._passRoute.DivPassRouteByTripViewModel;
import top.welvanex.pinpintongqin._div._passRoute.DivPassRouteViewModel;
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripViewModel;
import top.welvanex.pinpintongqin._notification.NotificationAllViewModel;
import top.welvanex.pinpintongqin._pass.PassMainScreenKt;
import top.welvanex.pinpintongqin._pass._Invited.InvitedTripViewModel;
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripByMapViewModel;
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripByRouteViewModel;
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripViewModel;
import top.welvanex.pinpintongqin._pass._myCommute.MyCommuteViewModel;
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComNoViewModel;
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComViewModel;
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel;
import top.welvanex.pinpintongqin._profile.ProfileViewModel;

/** Recompose callback for the driver (0) or passenger (other) main screen. */
public final class DivMainScreenLambda implements Function2 {
    /**
     * Chooses the target in invoke: 0 selects the Div screen and every other value the Pass
     * screen. It must match the concrete types stored in the ViewModel-typed fields, or a cast in
     * invoke throws ClassCastException.
     */
    public final int classId;
    public final MainViewModel mainModel;
    /**
     * Declared as ViewModel so it can hold either a Div or a Pass view model; the same holds for
     * the other ViewModel-typed fields below.
     */
    public final ViewModel myTripComNoModel;
    public final ViewModel myTripComModel;
    public final ViewModel passRouteModel;
    public final ViewModel passRouteByTripModel;
    public final ViewModel stationModel;
    public final NotificationAllViewModel notificationModel;
    public final ViewModel myCommuteModel;
    public final ProfileViewModel profileModel;
    public final InvitedTripViewModel invitedTripModel;
    public final ViewModel createCommuteModel;
    public final ViewModel startTripModel;
    public final String tag;
    /**
     * changed and changed1 are passed unchanged as the two int arguments that follow tag in either
     * target call.
     */
    public final int changed;
    public final int changed1;

    public DivMainScreenLambda(MainViewModel mainModel, ViewModel myTripComNoModel, ViewModel myTripComModel,
            ViewModel passRouteModel, ViewModel passRouteByTripModel, ViewModel stationModel,
            NotificationAllViewModel notificationModel, ViewModel myCommuteModel, ProfileViewModel profileModel,
            InvitedTripViewModel invitedTripModel, ViewModel createCommuteModel, ViewModel startTripModel, String tag,
            int changed, int changed1, int classId) {
        this.classId = classId;
        this.mainModel = mainModel;
        this.myTripComNoModel = myTripComNoModel;
        this.myTripComModel = myTripComModel;
        this.passRouteModel = passRouteModel;
        this.passRouteByTripModel = passRouteByTripModel;
        this.stationModel = stationModel;
        this.notificationModel = notificationModel;
        this.myCommuteModel = myCommuteModel;
        this.profileModel = profileModel;
        this.invitedTripModel = invitedTripModel;
        this.createCommuteModel = createCommuteModel;
        this.startTripModel = startTripModel;
        this.tag = tag;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Unboxes the second argument as the int flag word and passes it last, after the Composer; a
     * null flag would throw NullPointerException during unboxing.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int classId = this.classId;
        Composer composer = (Composer) composerArg;
        switch (classId) {
            case 0:
                {
                    int intValue = (Integer) flagsArg;
                    int changed = this.changed;
                    int changed1 = this.changed1;
                    // Casts each ViewModel field to its Div-side type; for example, passRouteModel
                    // becomes DivPassRouteViewModel and stationModel becomes
                    // DivPassNeedStationViewModel.
                    return DivMainScreenKt.rerunDivMainScreen(mainModel, (DivMyTripComNoViewModel) this.myTripComNoModel,
                            (DivMyTripComViewModel) myTripComModel, (DivPassRouteViewModel) passRouteModel,
                            (DivPassRouteByTripViewModel) passRouteByTripModel,
                            (DivPassNeedStationViewModel) stationModel, notificationModel,
                            (DivMyCommuteViewModel) myCommuteModel, profileModel, invitedTripModel,
                            (DivCreateTripOrCommuteViewModel) createCommuteModel,
                            (DivStartTripViewModel) startTripModel, tag, changed, changed1, composer, intValue);
                }
            default:
                {
                    int intValue = (Integer) flagsArg;
                    int changed = this.changed;
                    int changed1 = this.changed1;
                    // The Pass screen reuses the same fields under different types. passRouteModel
                    // is cast to PassDivTripViewModel, stationModel to PassDivTripByMapViewModel,
                    // createCommuteModel to PassStartTripViewModel and startTripModel to
                    // PassCreateCommuteViewModel, so a caller building a Pass instance must place
                    // those models in those slots.
                    return PassMainScreenKt.rerunPassMainScreen(mainModel,
                            (PassMyTripComNoViewModel) this.myTripComNoModel, (PassMyTripComViewModel) myTripComModel,
                            (PassDivTripViewModel) passRouteModel, (PassDivTripByRouteViewModel) passRouteByTripModel,
                            (PassDivTripByMapViewModel) stationModel, notificationModel,
                            (MyCommuteViewModel) myCommuteModel, profileModel, invitedTripModel,
                            (PassStartTripViewModel) createCommuteModel, (PassCreateCommuteViewModel) startTripModel,
                            tag, changed, changed1, composer, intValue);
                }
        }
    }
}
