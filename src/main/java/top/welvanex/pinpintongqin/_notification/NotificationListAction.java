/*
 * Provides three no-argument callbacks for the notification list, each reading or acting on one
 * captured state object. Selectors 0 and 1 cast it to a LazyListState and return its scroll offset
 * or its visible items through the NotificationAll helpers. Any other value casts it to a
 * PullToRefreshState and starts a refresh.
 */
package top.welvanex.pinpintongqin._notification;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;

import kotlin.jvm.functions.Function0;

// Parameterless callback of the notification list; the captured state's type depends on selector.
public final class NotificationListAction implements Function0 {
    /**
     * Holds a PullToRefreshState, not a list state, when selector is neither 0 nor 1.
     */
    public final Object $listState;
    public final int selector;

    public NotificationListAction(Object listState, int selector) {
        this.selector = selector;
        this.$listState = listState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return NotificationAllKt$NotificationAll$1$1.scrollOffsetOf((LazyListState) this.$listState);
            case 1:
                return NotificationAllKt$NotificationAll$4$1.visibleItemsOf((LazyListState) this.$listState);
            default:
                return NotificationAllKt.startRefreshAction((PullToRefreshState) this.$listState);
        }
    }
}
