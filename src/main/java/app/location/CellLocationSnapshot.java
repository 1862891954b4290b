/*
 * Captures the system cell location and signal strength seen at a location fix, on top of the cell
 * fields inherited from CellBase.
 */
package app.location;

import android.telephony.CellLocation;
import android.telephony.SignalStrength;

public final class CellLocationSnapshot extends CellBase {
    /** location sdk定位时系统基站信息 */
    public CellLocation cellLocation;
    /** 系统信号强度 */
    public SignalStrength strength;

    @Override
    public final String toString() {
        // The dump also prints inherited CellBase fields such as cell type, system fetch time and
        // the last cell info.
        return "TxSystemCellLocation{" +
                "cellLocation=" + cellLocation +
                ", strength=" + strength +
                ", mCellType='" + cellType + '\'' +
                ", mGetFromSystemTime=" + getFromSystemTime +
                ", isFromListenChanged=" + isFromListenChanged +
                ", mLastTxCellInfo=" + lastTxCellInfo +
                ", mTxCellInfoUpdateTime=" + txCellInfoUpdateTime +
                '}';
    }
}
