// Stand-in for a renamed internal of Tencent's location SDK (the GPS extra-info provider: NMEA/status)
// that the decompiled gaya ProviderMessageHandler starts and shuts down; only the called members.
package location;

import android.os.Looper;

public class GpsExtraInfoProvider {
    public final Object lock = new Object();
    public int flags;
    public GpsExtraInfoListener listener;

    public void start(Looper looper) {
    }

    public void shutdown() {
    }
}
