// Stand-in for a renamed internal of Tencent's location SDK (the collector's worker thread) that the
// decompiled app/location/DataBusObserver.java use; only the called members.
package app.location;

import android.os.Handler;

public class CollectorWorker {
    public final Object lock = new Object();
    public Handler handler;

    public boolean isReady() {
        return false;
    }

    public Handler getHandler() {
        return handler;
    }
}
