// Stand-in for a renamed internal of Tencent's location SDK (the region where coordinates are
// deflected) that the decompiled gaya ProviderMessageHandler asks; only contains(lat, lng).
package location;

public final class RegionBounds {
    private RegionBounds() {
    }

    public static boolean contains(double latitude, double longitude) {
        return false;
    }
}
