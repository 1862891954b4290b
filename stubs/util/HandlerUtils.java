// Stand-in for a renamed internal of Tencent's location SDK (Handler message helpers) that the decompiled
// app/location/DataBusObserver.java use; only the called members.
package util;

import android.os.Handler;
import android.os.Message;

public final class HandlerUtils {
    public static boolean sendMessageDelayed(Handler handler, Message message, long delayMillis) {
        return handler != null && message != null && handler.getLooper().getThread().isAlive()
                && handler.sendMessageDelayed(message, delayMillis);
    }

    public static void sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
        if (handler != null) {
            sendMessageDelayed(handler, handler.obtainMessage(what, arg1, arg2, obj), 0L);
        }
    }
}
