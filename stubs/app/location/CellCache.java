// Stand-in for a renamed internal of Tencent's location SDK (its cell and Wi-Fi collection cache) that the
// decompiled app/location/DataBusObserver.java use; only the called members.
package app.location;

import java.util.ArrayList;
import java.util.List;

public class CellCache {
    public final Object lock = new Object();
    public DataCollector collector;
    public Object config;
    public List lastWifiList;
    public long wifiUpdateTime;
    public ArrayList cellRecords;
    public long cellUpdateTime;
    public CellRecord lastCellRecord;

    public boolean isAllowed(String key, Object config) {
        return false;
    }

    public void onCellRecordChanged() {
    }
}
