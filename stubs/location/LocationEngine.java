// Stand-in for a renamed internal of Tencent's location SDK (the location engine) that the decompiled
// gaya ProviderMessageHandler starts, stops and feeds; only the called members.
package location;

import android.location.Location;

public class LocationEngine {
    private static final LocationEngine INSTANCE = new LocationEngine();

    public Location gpsLocation;
    public boolean outdoor;

    public static LocationEngine getInstance() {
        return INSTANCE;
    }

    public boolean isGpsOnly() {
        return false;
    }

    public void start() {
    }

    public void stop() {
    }
}
