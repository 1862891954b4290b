// Stand-in for a renamed internal of Tencent's location SDK (the request sender thread's state) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package app.location;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.LinkedBlockingQueue;

public final class RequestSender {
    public final LinkedBlockingQueue<Request> requestQueue = new LinkedBlockingQueue<>();
    public AppContext appContext;
    public Handler handler;
    public volatile boolean running;
    public volatile boolean stopped;

    public void handleResponse(Request request, String result) {
    }

    /** Puts the result in the message and sends it. */
    public static void dispatchResult(String result, Request request, Message message) {
        message.obj = result;
        message.sendToTarget();
    }
}
