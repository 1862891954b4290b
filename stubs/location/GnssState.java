// Stand-in for a renamed internal of Tencent's location SDK (shared GNSS state) that the decompiled
// gaya ProviderMessageHandler stamps with the last outdoor time.
package location;

public class GnssState {
    public static final GnssState current = new GnssState();

    public long lastOutdoorTime;
}
