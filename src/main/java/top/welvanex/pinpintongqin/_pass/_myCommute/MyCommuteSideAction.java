/*
 * Zero-argument callback holding one object whose type depends on classId. Values 0 through 4 cast
 * it to MyCommuteViewModel and run a load-more retry or one of the delete-route or invite-warning
 * dialog actions. Any other value treats it as a LazyListState and returns its visible items.
 */
package top.welvanex.pinpintongqin._pass._myCommute;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class MyCommuteSideAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final Object inputHandler;

    public MyCommuteSideAction(Object obj, int i) {
        this.classId = i;
        this.inputHandler = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        Object obj = this.inputHandler;
        switch (i) {
            case 0:
                return MyCommuteScreenKt$MyCommuteScreen$4$1$1$1$3.retryLoadMore((MyCommuteViewModel) obj);
            case 1:
                return MyCommuteScreenKt.dismissInviteWarnAfterChange((MyCommuteViewModel) obj);
            case 2:
                return MyCommuteScreenKt.closeDeleteRouteDialog((MyCommuteViewModel) obj);
            case 3:
                return MyCommuteScreenKt.closeInviteWarnDialog((MyCommuteViewModel) obj);
            case 4:
                return MyCommuteScreenKt.dismissInviteWarnDialog((MyCommuteViewModel) obj);
            // A classId that does not match the object, such as 5 with a view model, fails here
            // with ClassCastException.
            default:
                return MyCommuteScreenKt$MyCommuteScreen$3$1.visibleItems((LazyListState) obj);
        }
    }
}
