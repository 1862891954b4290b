// Stand-in for a renamed internal of Tencent's location SDK (its data collector) that the decompiled
// app/location/DataBusObserver.java use; only the called members.
package app.location;

import java.util.List;

public class Collector {
    public boolean isStarted() {
        return false;
    }

    public void collect(Object config, List wifiList, List cellList) {
    }
}
