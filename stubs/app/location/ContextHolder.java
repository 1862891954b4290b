// Stand-in for a renamed internal of Tencent's location SDK (a holder of the SDK state) that the decompiled
// app/location/GnssTrackReporter.java use; only the called members.
package app.location;

public class ContextHolder {
    public Object source;
}
