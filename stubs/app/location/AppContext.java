// Stand-in for a renamed internal of Tencent's location SDK (its app context and request channel) that the
// decompiled app/location, app/dispatch/TaskDispatcher.java and gaya ProviderMessageHandler use; only the
// called members.
package app.location;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Bundle;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public final class AppContext {
    private static AppContext instance;

    public final Context context;
    public final WifiManager wifiManager;
    public final RequestStats stats = new RequestStats();
    public final RequestStats requestStats = stats;
    public final CountDownLatch latch = new CountDownLatch(1);
    public final Object deviceIdStore = new Object();

    private AppContext(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized AppContext get(Context context) {
        if (instance == null) {
            instance = new AppContext(context);
        }
        return instance;
    }

    public static AppContext getInstance(Context context) {
        return get(context);
    }

    /** Sends a request; there is no server here, so the answer has no "result". */
    public BaseBundle send(String key, byte[] body, boolean compressed) throws IOException {
        return new Bundle();
    }

    public void initAppStatus() {
    }
}
