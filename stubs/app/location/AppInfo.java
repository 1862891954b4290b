// Stand-in for a renamed internal of Tencent's location SDK (app and device labels) that the decompiled
// app/location/GnssTrackReporter.java use; only the called members.
package app.location;

public final class AppInfo {
    public static String getAppName() {
        return "";
    }

    public static String getDeviceTag() {
        return "";
    }
}
