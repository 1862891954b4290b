// Stand-in for a renamed internal of Tencent's location SDK (its crypto context) that the decompiled
// app/location/GnssTrackReporter.java use; only the called members.
package app.location;

public class CryptoContext {
    public final MapConfig.Cipher cipher = new MapConfig.Cipher();
}
