/*
 * One Function2 class serves three Compose restart lambdas. Each constructor fixes lambdaId and
 * spreads its arguments over the generic slots first to fifth and callback. invoke then switches
 * on lambdaId, casts the slots back and calls the matching composable again with the supplied
 * Composer. The slot each argument lands in differs per constructor, so the casts in each branch
 * must mirror the constructor that set that id.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin.MainViewModel;
import top.welvanex.pinpintongqin._div._myCommute.components.MyCommuteItemKt;
import top.welvanex.pinpintongqin._div._myCommute.retrofit.DivCommuteRoute;
import top.welvanex.pinpintongqin._pass._myTrip.MyTripScreenKt;
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComNoViewModel;
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComViewModel;
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel;

public final class CommuteButtonLambda implements Function2 {
    // Selects which composable this shared lambda class restarts
    public final int lambdaId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Function0 callback;
    /**
     * Changed mask from the original call; case 0 recomputes flags from it, and the other branches
     * pass it on as is.
     */
    public final int changed;
    public final int defaultFlags;

    public CommuteButtonLambda(Modifier modifier, MainViewModel mainViewModel, PassMyTripComNoViewModel comNoViewModel,
            PassMyTripComViewModel comViewModel, PassStartTripViewModel startTripViewModel, Function0 callback,
            int changed, int defaultFlags) {
        // Id 2 falls to the default branch, which reads the slots in this constructor's parameter
        // order.
        this.lambdaId = 2;
        this.first = modifier;
        this.second = mainViewModel;
        this.third = comNoViewModel;
        this.fourth = comViewModel;
        this.fifth = startTripViewModel;
        this.callback = callback;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public CommuteButtonLambda(Function0 callback, Function0 first, Function0 second, Function0 third, Function0 fourth,
            Function1 fifth, int changed, int defaultFlags) {
        this.lambdaId = 0;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public CommuteButtonLambda(DivCommuteRoute route, Function0 callback, Function0 first, Function0 second,
            Function0 third, Modifier modifier, int changed, int defaultFlags) {
        // The route goes to fourth and the modifier to fifth, which is where case 1 casts them
        // from.
        this.lambdaId = 1;
        this.fourth = route;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.lambdaId) {
            case 0: {
                // The incoming changed value is only unboxed, so a non-Integer fails here, and is
                // otherwise unused; the stored mask drives the call.
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Sets the lowest bit of the stored mask before updateChangedFlags adjusts it, so
                // a stored 4 goes in as 5; the default mask is passed unchanged.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BaseNotificationKt.BottomButtonGroupForNotice(this.callback, (Function0) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function1) this.fifth, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                // Case 1 and the default hand the stored masks and the incoming flags to a helper
                // and return its result instead of Unit.
                int changedFlags = (Integer) changedObject;
                int changedValue = this.changed;
                int defaultValue = this.defaultFlags;
                return MyCommuteItemKt.recomposeCommuteRouteItem((DivCommuteRoute) this.fourth, this.callback, (Function0) this.first, (Function0) this.second, (Function0) this.third, (Modifier) this.fifth, changedValue, defaultValue, composer, changedFlags);
            }
            default: {
                Composer composer = (Composer) composerObject;
                int changedFlags = (Integer) changedObject;
                int changedValue = this.changed;
                int defaultValue = this.defaultFlags;
                return MyTripScreenKt.updateMyTripScreen((Modifier) this.first, (MainViewModel) this.second, (PassMyTripComNoViewModel) this.third, (PassMyTripComViewModel) this.fourth, (PassStartTripViewModel) this.fifth, this.callback, changedValue, defaultValue, composer, changedFlags);
            }
        }
    }
}
