// Stand-in for a renamed internal of Tencent's location SDK (fix plausibility, anti-mock flags and the
// WGS-84 -> GCJ-02 deflection) that the decompiled gaya ProviderMessageHandler calls.
package location;

import android.location.Location;

public final class LocationChecker {
    /** Bit set of reasons a fix looks fake (bit 16: mock provider). */
    public static int fakeReason;

    private LocationChecker() {
    }

    public static boolean isReasonable(Location location) {
        return location != null && Math.abs(location.getLatitude()) <= 90 && Math.abs(location.getLongitude()) <= 180;
    }

    /** Writes the deflected latitude and longitude into out[0], out[1]; here unshifted. */
    public static void deflect(Location location, double[] out) {
        out[0] = location.getLatitude();
        out[1] = location.getLongitude();
    }
}
