// Stand-in for a renamed internal of Tencent's location SDK (a cell record) that the decompiled
// app/location/DataBusObserver.java use; only the called members.
package app.location;

import java.util.Objects;

public final class CellRecord {
    public final int mcc;
    public final int mnc;
    public final int lac;
    public final long cid;
    public final int psc;
    public final int radioType;

    public CellRecord(int mcc, int mnc, int lac, long cid, int psc, int radioType) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.lac = lac;
        this.cid = cid;
        this.psc = psc;
        this.radioType = radioType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CellRecord)) {
            return false;
        }
        CellRecord r = (CellRecord) o;
        return mcc == r.mcc && mnc == r.mnc && lac == r.lac && cid == r.cid && psc == r.psc && radioType == r.radioType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mcc, mnc, lac, cid, psc, radioType);
    }
}
