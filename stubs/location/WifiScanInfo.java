// Stand-in for a renamed internal of Tencent's location SDK (a Wi-Fi scan result set) that the
// decompiled gaya ProviderMessageHandler builds and dispatches.
package location;

import android.net.wifi.ScanResult;

import java.util.Collections;
import java.util.List;

public class WifiScanInfo {
    public static final WifiScanInfo EMPTY = new WifiScanInfo(Collections.<ScanResult>emptyList(), 0L, 4);

    public final List<ScanResult> scanResults;
    public final long time;
    public final int wifiState;
    public String connectionInfo;
    public boolean connectedInList;
    public boolean recentlyConnected;

    public WifiScanInfo(List<ScanResult> scanResults, long time, int wifiState) {
        this.scanResults = scanResults;
        this.time = time;
        this.wifiState = wifiState;
    }
}
