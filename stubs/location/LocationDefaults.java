// Stand-in for a renamed internal of Tencent's location SDK (its shared defaults) that the decompiled
// gaya ProviderMessageHandler reads: the fallback network fix and the device-id suffix.
package location;

import android.location.Location;

public final class LocationDefaults {
    public static Location fallbackLocation = new Location("network");
    public static String idSuffix = "";

    private LocationDefaults() {
    }
}
