// Stand-in for a renamed internal of Tencent's location SDK (its location manager) that the decompiled
// app/location/DataBusObserver.java use; only the called members.
package app.location;

import android.os.Handler;

import java.util.ArrayList;

public class LocationManagerImpl {
    public Handler handler;
    public CellInfoEvent lastCellInfo;
    public WifiResult lastWifiResult;
    public WifiResult lastWifi;
    public long lastWifiTime = -1L;
    public int wifiStatus;
    public CellCache cellCache;
    public ArrayList<Object> cellHistory = new ArrayList<>();
    public LocationConfig locationConfig = new LocationConfig();
    public AppContext wifiState;
    public String lastCellKey = "";

    public static void onGpsInfoEvent(LocationManagerImpl impl, GpsInfoEvent event) {
    }

    public void handleError(int category, int detail) {
    }

    public void triggerRequest(int what) {
    }

    public void scheduleRequest(int what, long delayMillis) {
    }

    /** The request settings. */
    public static class LocationConfig {
        public long getInterval() {
            return 0L;
        }
    }
}
