// Stand-in for a renamed internal of Tencent's location SDK (a poller that hands the last stored fix to a
// listener) that the decompiled gaya ProviderMessageHandler runs once a second.
package location;

import android.content.Context;
import android.os.Handler;

public class NetworkLocationPoller {
    /** Receives the fix with an error code (0 ok, 1 network error) and its text. */
    public interface Listener {
        void onLocationChanged(TxLocation location, int errorCode, String errorInfo);
    }

    public Context context;
    public Handler handler;
    public Listener listener;
    public long startTime = System.currentTimeMillis();
}
