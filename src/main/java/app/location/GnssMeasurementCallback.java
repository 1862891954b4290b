/*
 * Passes each GNSS measurement batch and each status change from the platform callback straight to
 * the owning GnssTracker's listener, which is read fresh on every call.
 */
package app.location;

import android.location.GnssMeasurementsEvent;

public final class GnssMeasurementCallback extends GnssMeasurementsEvent.Callback {
    public final GnssTracker owner;

    public GnssMeasurementCallback(GnssTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
        owner.listener.onMeasurementsReceived(event);
    }

    @Override
    public final void onStatusChanged(int status) {
        owner.listener.onStatusChanged(status);
    }
}
