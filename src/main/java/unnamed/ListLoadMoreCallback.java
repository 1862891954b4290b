/*
 * Wraps one callback as a no-argument Kotlin function. Kinds 0, 1 and 2 invoke the callback
 * directly and return Unit. Any other kind passes it to ListLoadMoreKt.invokeRetry and returns
 * that call's result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import top.welvanex.pinpintongqin._comm.ui.components.listLoadMore.ListLoadMoreKt;

public final class ListLoadMoreCallback implements Function0 {

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                this.$onDrop.invoke();
                return Unit.INSTANCE;
            case 1:
                this.$onDrop.invoke();
                return Unit.INSTANCE;
            case 2:
                this.$onDrop.invoke();
                return Unit.INSTANCE;
            default:
                return ListLoadMoreKt.invokeRetry(this.$onDrop);
        }
    }

    public final Function0 $onDrop;
    public final int $kind;

    /**
     * The kind comes first, then the callback.
     */
    public ListLoadMoreCallback(int i, Function0 function0) {
        this.$kind = i;
        this.$onDrop = function0;
    }
}
