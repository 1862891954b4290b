// Stand-in for a renamed internal of Tencent's location SDK (the base of its GNSS report writers) that the
// decompiled app/location/GnssReport.java use; only the called members.
package app.location;

public abstract class GnssReportBase {
    public abstract ReportConfig createConfig();

    public boolean isEnabled() {
        return false;
    }

    public String getTag() {
        return "GT";
    }
}
