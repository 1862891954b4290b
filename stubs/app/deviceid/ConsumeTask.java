// Stand-in for an R8-merged internal of androidx.datastore (the coroutine that drains the message queue)
// that the decompiled app/deviceid/AppHelper.kt use; only the called members.
package app.deviceid;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ConsumeTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public ConsumeTask(AppHelper queue, Object continuation) {
    }

    /** Drains nothing here and completes at once. */
    @Override
    public Object invoke(Object scope, Continuation<? super Unit> completion) {
        return Unit.INSTANCE;
    }
}
