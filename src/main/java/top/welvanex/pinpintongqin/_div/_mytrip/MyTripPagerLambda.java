/*
 * Turns a tab-selection handler into a one-argument callback bound to a coroutine scope, a
 * MutableIntState and a PagerState. invoke unboxes its argument as the page index and passes all
 * four values to onTabSelected. It uses MyTripScreenKt from this package when classId is 0 and the
 * _pass MyTripScreenKt otherwise.
 */
package top.welvanex.pinpintongqin._div._mytrip;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class MyTripPagerLambda implements Function1 {
    public final int classId;
    public final CoroutineScope coroutineScope;
    public final MutableIntState tabIndexState;
    public final PagerState pagerState;

    public MyTripPagerLambda(CoroutineScope coroutineScope, MutableIntState tabIndexState, PagerState pagerState,
            int classId) {
        this.classId = classId;
        this.coroutineScope = coroutineScope;
        this.tabIndexState = tabIndexState;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object pageArg) {
        int classId = this.classId;
        // Unboxed before the switch, so a null or non-Integer argument fails in every branch
        // before any handler runs.
        int intValue = (Integer) pageArg;
        switch (classId) {
            case 0:
                {
                    MutableIntState tabIndexState = this.tabIndexState;
                    PagerState pagerState = this.pagerState;
                    return MyTripScreenKt.onTabSelected(coroutineScope, tabIndexState, pagerState, intValue);
                }
            default:
                {
                    MutableIntState tabIndexState = this.tabIndexState;
                    PagerState pagerState = this.pagerState;
                    // Fully qualified since the unqualified name is this package's class.
                    return top.welvanex.pinpintongqin._pass._myTrip.MyTripScreenKt.onTabSelected(coroutineScope,
                            tabIndexState, pagerState, intValue);
                }
        }
    }
}
