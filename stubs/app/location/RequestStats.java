// Stand-in for a renamed internal of Tencent's location SDK (request statistics and device id) that the
// decompiled app/location/GnssTrackReporter.java and app/dispatch/TaskDispatcher.java use; only the called
// members.
package app.location;

public final class RequestStats {
    public long firstSendTime;
    public String deviceId = "";
}
