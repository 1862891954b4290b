/*
 * Builds the items of a lazy list for one of three screens: invoke casts its argument to
 * LazyListScope and passes it last to a builder chosen by classId. 0 calls
 * MyTripComNoKt.buildTripList in this package, 1 calls the imported _pass
 * MyCommuteScreenKt.buildRouteList, and any other value calls the _pass
 * MyTripComNoKt.buildTripList. Each call receives itemsState, the two models, mainModel,
 * detailModel and the three State fields, though the positions of the models differ between
 * branches.
 */
package top.welvanex.pinpintongqin._div._mytrip;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

import top.welvanex.pinpintongqin.MainViewModel;
import top.welvanex.pinpintongqin._createCommute.PassCreateCommuteViewModel;
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripViewModel;
import top.welvanex.pinpintongqin._pass._myCommute.MyCommuteScreenKt;
import top.welvanex.pinpintongqin._pass._myCommute.MyCommuteViewModel;
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComNoViewModel;
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel;

/** Lazy list content builder; classId selects the screen it belongs to. */
public final class MyTripLazyListScopeLambda implements Function1 {
    public final int classId;
    public final State itemsState;
    public final ViewModel listModel;
    public final ViewModel actionModel;
    public final MainViewModel mainModel;
    /**
     * Unlike the State fields it is a MutableState, so the builder receiving it can write back
     * into it.
     */
    public final MutableState detailModel;
    public final State firstState;
    public final State secondState;
    public final State thirdState;

    /**
     * Generic constructor. classId 0 expects a DivMyTripComNoViewModel and a
     * DivStartTripViewModel; any value other than 0 or 1 expects a PassMyTripComNoViewModel and a
     * PassStartTripViewModel.
     */
    public MyTripLazyListScopeLambda(State itemsState, ViewModel listModel, AndroidViewModel actionModel,
            MainViewModel mainModel, MutableState detailModel, State firstState, State secondState, State thirdState,
            int classId) {
        this.classId = classId;
        this.itemsState = itemsState;
        this.listModel = listModel;
        this.actionModel = actionModel;
        this.mainModel = mainModel;
        this.detailModel = detailModel;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    /**
     * Fixes classId at 1. Its parameter order differs from the generic constructor, with mainModel
     * before actionModel, but each value lands in the field of the same name.
     */
    public MyTripLazyListScopeLambda(State itemsState, PassCreateCommuteViewModel listModel, MainViewModel mainModel,
            MyCommuteViewModel actionModel, MutableState detailModel, State firstState, State secondState,
            State thirdState) {
        classId = 1;
        this.itemsState = itemsState;
        this.listModel = listModel;
        this.mainModel = mainModel;
        this.actionModel = actionModel;
        this.detailModel = detailModel;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        switch (classId) {
            case 0:
                {
                    LazyListScope scope = (LazyListScope) scopeArg;
                    DivMyTripComNoViewModel listModel = (DivMyTripComNoViewModel) this.listModel;
                    State firstState = this.firstState;
                    State secondState = this.secondState;
                    // Here listModel comes before actionModel and mainModel, matching the
                    // trip-list builder's order.
                    return MyTripComNoKt.buildTripList(itemsState, listModel, (DivStartTripViewModel) this.actionModel,
                            mainModel, detailModel, firstState, secondState, thirdState, scope);
                }
            case 1:
                {
                    LazyListScope scope = (LazyListScope) scopeArg;
                    MyCommuteViewModel actionModel = (MyCommuteViewModel) this.actionModel;
                    State firstState = this.firstState;
                    State secondState = this.secondState;
                    // The route builder takes the PassCreateCommuteViewModel stored in listModel
                    // first, then mainModel, then the MyCommuteViewModel from actionModel.
                    return MyCommuteScreenKt.buildRouteList(itemsState, (PassCreateCommuteViewModel) this.listModel,
                            mainModel, actionModel, detailModel, firstState, secondState, thirdState, scope);
                }
            default:
                {
                    LazyListScope scope = (LazyListScope) scopeArg;
                    PassMyTripComNoViewModel listModel = (PassMyTripComNoViewModel) this.listModel;
                    State firstState = this.firstState;
                    State secondState = this.secondState;
                    // Fully qualified because the unqualified MyTripComNoKt resolves to this
                    // package's class used in case 0.
                    return top.welvanex.pinpintongqin._pass._myTrip.MyTripComNoKt.buildTripList(itemsState, listModel,
                            (PassStartTripViewModel) this.actionModel, mainModel, detailModel, firstState, secondState,
                            thirdState, scope);
                }
        }
    }
}
