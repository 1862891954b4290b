// Stand-in for a renamed internal of Tencent's location SDK (a delayed handler-thread quit) that the
// decompiled app/location/LocationLog.kt use; only the called members.
package app.location;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Timer;
import java.util.TimerTask;

public final class QuitThreadTask extends TimerTask {
    public final HandlerThread thread;
    public final Handler handler;
    public final Timer timer;

    public QuitThreadTask(HandlerThread thread, Handler handler, Timer timer) {
        this.thread = thread;
        this.handler = handler;
        this.timer = timer;
    }

    @Override
    public void run() {
        LocationLog.quitThreadSafely(thread, handler);
        timer.cancel();
    }
}
