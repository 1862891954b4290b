// Stand-in for a renamed internal of Tencent's location SDK (the GNSS measurement tracker) that the
// decompiled app/location/GnssMeasurementCallback.java use; only the called members.
package app.location;

import android.location.GnssMeasurementsEvent;

public class GnssTracker {
    public Listener listener;

    /** Receives the measurements. */
    public interface Listener {
        void onMeasurementsReceived(GnssMeasurementsEvent event);

        void onStatusChanged(int status);
    }
}
