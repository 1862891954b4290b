// Stand-in for a renamed internal of Tencent's location SDK (the RTK provider) whose start/stop and fix
// messages the decompiled gaya ProviderMessageHandler handles; only the fields it touches.
package location;

import android.os.Handler;

public class RtkProvider {
    public static int rtkMode;
    public static boolean started;

    public Handler handler;
    public GpsProvider gpsProvider;
    public long startTime;
    public String deviceType = "";
    public String uniqueId = "";
}
