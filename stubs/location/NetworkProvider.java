// Stand-in for a renamed internal of Tencent's location SDK (the platform "network" provider wrapper)
// whose start/stop/last-location messages the decompiled gaya ProviderMessageHandler handles.
package location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class NetworkProvider {
    public LocationManager locationManager;
    public LocationListener locationListener;
    public Looper looper;
    public boolean lastLocationDelivered;
    public boolean nlpCallback;
    public int state;

    /** Returns the fix if usable, else null. */
    public Location checkLocation(Location location) {
        return location;
    }

    public void deliverLocation(Location location) {
    }
}
