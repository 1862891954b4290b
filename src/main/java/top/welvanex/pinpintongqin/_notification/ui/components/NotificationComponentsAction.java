/*
 * Maps an integer selector to one of eighteen static no-argument helpers spread across the
 * notification, passenger trip, commute and profile packages, so those screens share one Function0
 * class for their default callbacks and factories. Because nothing is captured, two instances with
 * the same selector behave identically.
 */
package top.welvanex.pinpintongqin._notification.ui.components;

import kotlin.jvm.functions.Function0;

import top.welvanex.pinpintongqin._pass._comm.ui.components.ApplyJoinTripDialogKt;
import top.welvanex.pinpintongqin._pass._comm.ui.components.DivTripItemKt;
import top.welvanex.pinpintongqin._pass._divTrip.ui.components.MapForDivTripDetailKt;
import top.welvanex.pinpintongqin._pass._myCommute.MyCommuteScreenKt;
import top.welvanex.pinpintongqin._pass._myCommute.MyCommuteViewModel;
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComNoViewModel;
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComViewModel;
import top.welvanex.pinpintongqin._profile.components.DialogsKt;

/**
 * Shared parameterless lambda without captures; the body is chosen by {@code selector}.
 */
public final class NotificationComponentsAction implements Function0 {
    /**
     * The only state, so the constructor argument alone fixes which helper every invoke calls.
     */
    public final int selector;

    public NotificationComponentsAction(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 through 16 must match exactly; any other int, whether negative or above 16,
        // falls to the default branch and runs logoutNoOp.
        return switch (selector) {
            case 0 -> NotificationStoreKt.unitAction();
            case 1 -> ReapplyJoinTripDialogKt.noOpAction();
            case 2 -> ApplyJoinTripDialogKt.doNothing();
            case 3 -> DivTripItemKt.noOpUnitOne();
            case 4 -> DivTripItemKt.noOpUnitThree();
            case 5 -> DivTripItemKt.noOpUnitTwo();
            case 6 -> MapForDivTripDetailKt.unitCallback();
            case 7 -> MapForDivTripDetailKt.unitAction();
            case 8 -> MyCommuteScreenKt.newBooleanState();
            case 9 -> MyCommuteViewModel.createApiService();
            case 10 -> MyCommuteViewModel.defaultOnFinish();
            case 11 -> PassMyTripComNoViewModel.doNothing();
            case 12 -> PassMyTripComNoViewModel.createApiService();
            case 13 -> PassMyTripComViewModel.doNothing();
            case 14 -> PassMyTripComViewModel.createApiService();
            case 15 -> DialogsKt.deleteNoOp();
            case 16 -> DialogsKt.changeUserTypeNoOp();
            default -> DialogsKt.logoutNoOp();
        };
    }
}
