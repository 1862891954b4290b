// Stand-in for a renamed internal of Tencent's location SDK (a GPS fix with satellite counts and
// status) that the decompiled gaya ProviderMessageHandler dispatches.
package location;

import android.location.Location;

public class GpsLocationInfo {
    public final Location location;
    public final long time;
    public final int visibleSatellites;
    public final int usedSatellites;
    public final int status;
    public final int source;

    public GpsLocationInfo(Location location, long time, int visibleSatellites, int usedSatellites, int status, int source) {
        this.location = location;
        this.time = time;
        this.visibleSatellites = visibleSatellites;
        this.usedSatellites = usedSatellites;
        this.status = status;
        this.source = source;
    }
}
