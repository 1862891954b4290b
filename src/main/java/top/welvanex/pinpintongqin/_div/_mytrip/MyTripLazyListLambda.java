/*
 * Builds the items of a lazy list for one of three screens: invoke receives the LazyListScope and
 * hands it, as the last argument, to a builder chosen by classId. 0 calls
 * MyTripComKt.addTripItems, 1 calls NotificationAllKt.buildListItems, and any other value calls
 * the _pass MyTripComKt.buildTripList. All branches pass itemsState, mainModel and the three State
 * fields. actionModel and listModel are typed ViewModel and cast in each branch.
 */
package top.welvanex.pinpintongqin._div._mytrip;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

import top.welvanex.pinpintongqin.MainViewModel;
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripViewModel;
import top.welvanex.pinpintongqin._notification.NotificationAllKt;
import top.welvanex.pinpintongqin._notification.NotificationAllViewModel;
import top.welvanex.pinpintongqin._pass._Invited.InvitedTripViewModel;
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComViewModel;
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel;

/** Lazy list content builder; classId selects the screen it belongs to. */
public final class MyTripLazyListLambda implements Function1 {
    public final int classId;
    public final State itemsState;
    public final ViewModel actionModel;
    public final MainViewModel mainModel;
    public final ViewModel listModel;
    public final State firstState;
    public final State secondState;
    /**
     * The three State fields keep their order in every call, so the chosen builder's parameter
     * order decides what each one means.
     */
    public final State thirdState;

    /**
     * Any classId other than 0 and 1 selects the _pass trip list, so in that case the stored
     * models must be a PassStartTripViewModel and a PassMyTripComViewModel.
     */
    public MyTripLazyListLambda(State itemsState, ViewModel actionModel, MainViewModel mainModel, ViewModel listModel,
            State firstState, State secondState, State thirdState, int classId) {
        this.classId = classId;
        this.itemsState = itemsState;
        this.actionModel = actionModel;
        this.mainModel = mainModel;
        this.listModel = listModel;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    /**
     * Shorthand for classId 0 with listModel moved last; it fills the same fields as the other
     * constructor given classId 0.
     */
    public MyTripLazyListLambda(State itemsState, DivStartTripViewModel actionModel, MainViewModel mainModel,
            State firstState, State secondState, State thirdState, DivMyTripComViewModel listModel) {
        classId = 0;
        this.itemsState = itemsState;
        this.actionModel = actionModel;
        this.mainModel = mainModel;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.listModel = listModel;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        switch (classId) {
            case 0:
                {
                    DivMyTripComViewModel listModel = (DivMyTripComViewModel) this.listModel;
                    LazyListScope scope = (LazyListScope) scopeArg;
                    State secondState = this.secondState;
                    State thirdState = this.thirdState;
                    // Argument order here differs from the other branches: actionModel, as
                    // DivStartTripViewModel, comes before mainModel, and listModel follows the
                    // three states.
                    return MyTripComKt.addTripItems(itemsState, (DivStartTripViewModel) this.actionModel, mainModel,
                            this.firstState, secondState, thirdState, listModel, scope);
                }
            case 1:
                {
                    LazyListScope scope = (LazyListScope) scopeArg;
                    NotificationAllViewModel actionModel = (NotificationAllViewModel) this.actionModel;
                    State firstState = this.firstState;
                    State secondState = this.secondState;
                    // actionModel is the NotificationAllViewModel, and listModel is the
                    // InvitedTripViewModel, which sits between mainModel and the states.
                    return NotificationAllKt.buildListItems(itemsState, actionModel, mainModel,
                            (InvitedTripViewModel) this.listModel, firstState, secondState, this.thirdState, scope);
                }
            default:
                {
                    LazyListScope scope = (LazyListScope) scopeArg;
                    PassMyTripComViewModel listModel = (PassMyTripComViewModel) this.listModel;
                    State firstState = this.firstState;
                    State secondState = this.secondState;
                    // Fully qualified because the unqualified MyTripComKt is this package's class
                    // used by case 0; here listModel comes before the states.
                    return top.welvanex.pinpintongqin._pass._myTrip.MyTripComKt.buildTripList(itemsState,
                            (PassStartTripViewModel) this.actionModel, mainModel, listModel, firstState, secondState,
                            this.thirdState, scope);
                }
        }
    }
}
