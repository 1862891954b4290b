// Stand-in for a renamed internal of Tencent's location SDK (the event carrying a raw GPS fix) that the
// decompiled gaya ProviderMessageHandler dispatches.
package location;

import android.location.Location;

public class GpsEvent {
    public Location location;
}
