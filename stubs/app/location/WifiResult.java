// Stand-in for a renamed internal of Tencent's location SDK (a Wi-Fi scan data-bus event) that the
// decompiled app/location/DataBusObserver.java use; only the called members.
package app.location;

import android.net.wifi.ScanResult;

import java.util.ArrayList;

public class WifiResult extends BaseEvent {
    public static final WifiResult EMPTY = new WifiResult();

    public ArrayList<ScanResult> scanResults = new ArrayList<>();
    public CellInfoEvent cellInfo;

    @Override
    public int getCode() {
        return 10004;
    }
}
