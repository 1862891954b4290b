/*
 * One Function2 class serves seven Compose restart lambdas chosen by lambdaId. Ids 0 and 1 call
 * notification composables again, ids 2 to 5 redraw dense station items for different route
 * models, and any other id redraws the trip-by-route screen. Every id stores its two arguments in
 * first and second, so the caller must pass objects of the types the chosen branch casts to, or
 * invoke throws ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import top.welvanex.pinpintongqin._comm.ui.components.stations.StationsItemKt;
import top.welvanex.pinpintongqin._div._passRoute.retrofit.DistrictPassRoute;
import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute;
import top.welvanex.pinpintongqin._div._passRoute.retrofit.MyTrip;
import top.welvanex.pinpintongqin._notification.retrofit.Notification;
import top.welvanex.pinpintongqin._pass._divTrip.FindDriverTripByRouteKt;
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripByRouteViewModel;
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassDivTrip;

public final class RouteItemLambda implements Function2 {
    // Selects which composable this shared lambda class restarts
    public final int lambdaId;
    public final Object first;
    public final Object second;
    /**
     * Both masks are kept from the original call and handed to the restarted composable.
     */
    public final int changed;
    public final int defaultFlags;

    /**
     * The caller picks lambdaId directly; nothing checks it against the types of first and second.
     */
    public RouteItemLambda(Object first, Object second, int changed, int defaultFlags, int lambdaId) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.lambdaId) {
            case 0: {
                // The incoming value is only checked to be a non-null Integer; the stored masks
                // are passed on instead.
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int changedValue = this.changed;
                int defaultValue = this.defaultFlags;
                return BaseNotificationKt.NotificationHeaderContent((Notification) this.first, (Function2) this.second, composer, changedValue, defaultValue);
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                Pair[] pairs = (Pair[]) this.first;
                // Passes a copy of the stored array, so the callee cannot reorder or replace
                // entries in it; the Pair objects themselves are shared.
                Pair[] infos = Arrays.copyOf(pairs, pairs.length);
                // Sets the lowest bit of the stored mask before updateChangedFlags, so a stored 8
                // becomes 9; defaultFlags goes through as is.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BaseNotificationKt.RideDetailItemSpaceBetween(infos, (Modifier) this.second, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                // Cases 2 to 5 differ only in the model type first is cast to and the helper that
                // rebuilds the item; each returns the helper's result.
                int changedFlags = (Integer) changedObject;
                int changedValue = this.changed;
                int defaultValue = this.defaultFlags;
                return StationsItemKt.recomposeDenseDistrictPassRoute((DistrictPassRoute) this.first, (Modifier) this.second, changedValue, defaultValue, composer, changedFlags);
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                int changedFlags = (Integer) changedObject;
                int changedValue = this.changed;
                int defaultValue = this.defaultFlags;
                return StationsItemKt.recomposeDenseMyTrip((MyTrip) this.first, (Modifier) this.second, changedValue, defaultValue, composer, changedFlags);
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                int changedFlags = (Integer) changedObject;
                int changedValue = this.changed;
                int defaultValue = this.defaultFlags;
                return StationsItemKt.recomposeDenseEnPassRoute((EnPassRoute) this.first, (Modifier) this.second, changedValue, defaultValue, composer, changedFlags);
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                int changedFlags = (Integer) changedObject;
                int changedValue = this.changed;
                int defaultValue = this.defaultFlags;
                return StationsItemKt.recomposeDensePassDivTrip((PassDivTrip) this.first, (Modifier) this.second, changedValue, defaultValue, composer, changedFlags);
            }
            // Reached for any id other than 0 to 5, including negative ones, with first expected
            // to be the trip-by-route view model.
            default: {
                Composer composer = (Composer) composerObject;
                int changedFlags = (Integer) changedObject;
                int changedValue = this.changed;
                int defaultValue = this.defaultFlags;
                return FindDriverTripByRouteKt.recomposeFindDriverTripByRoute((PassDivTripByRouteViewModel) this.first, (Modifier) this.second, changedValue, defaultValue, composer, changedFlags);
            }
        }
    }
}
