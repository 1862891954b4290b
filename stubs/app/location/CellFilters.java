// Stand-in for a renamed internal of Tencent's location SDK (ignored cell ids) that the decompiled
// app/location/DataBusObserver.java use; only the called members.
package app.location;

public final class CellFilters {
    public static final int[] ignoredCellIds = new int[8];
}
