// Stand-in for a renamed internal of Tencent's location SDK (the base of its cell snapshots) that the
// decompiled app/location/CellLocationSnapshot.java use; only the called members.
package app.location;

public class CellBase {
    public String cellType;
    public long getFromSystemTime;
    public boolean isFromListenChanged;
    public Object lastTxCellInfo;
    public long txCellInfoUpdateTime;
}
