// Stand-in for a renamed internal of Tencent's location SDK (a cell info data-bus event) that the
// decompiled app/location/DataBusObserver.java use; only the called members.
package app.location;

import java.util.ArrayList;

public class CellInfoEvent extends BaseEvent {
    public int mcc;
    public int mnc;
    public int lac;
    public long cid;
    public int psc;
    public int radioType;
    public int latitude;
    public int longitude;
    public ArrayList<Object> neighbours = new ArrayList<>();

    @Override
    public int getCode() {
        return 10003;
    }
}
