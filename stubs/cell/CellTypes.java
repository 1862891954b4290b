// Stand-in for a renamed internal of Tencent's location SDK (cell radio types) that the decompiled
// app/location/DataBusObserver.java use; only the called members.
package cell;

public final class CellTypes {
    /** The SDK's cell type for a radio type. */
    public static int toCellType(int radioType) {
        return radioType;
    }
}
