// Stand-in for an R8-merged internal of Tencent's location SDK (here its log hooks, Wi-Fi lookup, theme
// helper and remote-log record) that the decompiled app/location/LocationLog.kt, GnssTrackReporter.java and
// gaya ProviderMessageHandler use; only the called members.
package config;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.util.TypedValue;

public final class RemoteConfigManager {
    public static final byte[] emptyResult = new byte[0];
    public static volatile Object uploadListener;
    public static volatile Object logCallback;

    /** The connected Wi-Fi; null when unknown, as here. */
    public static WifiSnapshot currentWifi(Context context, boolean refresh) {
        return null;
    }

    public static boolean isInvalidMac(String mac) {
        return mac == null || mac.isEmpty() || "02:00:00:00:00:00".equals(mac) || "00:00:00:00:00:00".equals(mac);
    }

    /** The theme attribute's value, or null when it is not set. */
    public static TypedValue resolveAttribute(Context context, int attrId) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attrId, value, true) ? value : null;
    }

    public static void record(String line) {
    }

    /** One connected Wi-Fi. */
    public static final class WifiSnapshot {
        public String mac = "";
        public int rssi;
        public String ssid = "";
        public WifiInfo wifiInfo;
    }
}
