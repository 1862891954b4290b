// Stand-in for a renamed internal of Tencent's location SDK (its Wi-Fi scan provider and receiver) that the
// decompiled app/dispatch/TaskDispatcher.java uses and whose scan and broadcast messages gaya
// ProviderMessageHandler handles; only the called members.
package app.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WifiProvider extends BroadcastReceiver {
    public final Object lock = new Object();
    public final HashSet<String> lastScanKeys = new HashSet<>();
    public AppContext appContext;
    public Context context;
    public Handler handler;
    public WifiManager wifiManager;
    public long scanInterval;
    public List<ScanResult> scanResults;
    public ArrayList<ScanResult> newScanList;
    public String scanSummary = "";

    @Override
    public void onReceive(Context context, Intent intent) {
    }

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
