// Stand-in for a renamed internal of androidx.core (HandlerCompat's API 28 async Handler) that the
// decompiled app/compat/CompatUtils.java use; only the called members.
package app.handler;

import android.os.Handler;
import android.os.Looper;

public final class RotationLayerBlock {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
