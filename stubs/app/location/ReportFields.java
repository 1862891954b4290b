// Stand-in for a renamed internal of Tencent's location SDK (report header fields) that the decompiled
// app/location/GnssTrackReporter.java use; only the called members.
package app.location;

public final class ReportFields {
    public static String getField() {
        return "";
    }
}
