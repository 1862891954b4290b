// Stand-in for a renamed internal of Tencent's location SDK (the Wi-Fi scan provider) whose scan and
// broadcast messages the decompiled gaya ProviderMessageHandler handles; only the fields and calls it makes.
package app.location;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WifiProvider {
    public final Object lock = new Object();
    public final HashSet<String> lastScanKeys = new HashSet<>();
    public Context context;
    public Handler handler;
    public WifiManager wifiManager;
    public long scanInterval;
    public List<ScanResult> scanResults;
    public ArrayList<ScanResult> newScanList;
    public String scanSummary = "";

    public void resetScan() {
        lastScanKeys.clear();
    }

    public static void handleBroadcast(WifiProvider provider, Intent intent) {
    }

    /** Asks the platform for a scan; false when there is no Wi-Fi manager or it refuses. */
    public static boolean startScan(WifiProvider provider) {
        return provider.wifiManager != null && provider.wifiManager.startScan();
    }
}
