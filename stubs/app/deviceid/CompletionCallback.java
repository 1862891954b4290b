// Stand-in for an R8-merged internal of androidx.datastore (the message queue's completion handler) that
// the decompiled app/deviceid/AppHelper.kt use; only the called members.
package app.deviceid;

import androidx.navigation.b0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionCallback implements Function1<Throwable, Unit> {
    public CompletionCallback(b0_2 onComplete, AppHelper queue, UndeliveredHandler onUndelivered, int kind) {
    }

    @Override
    public Unit invoke(Throwable cause) {
        return Unit.INSTANCE;
    }
}
