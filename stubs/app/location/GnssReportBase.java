// Stand-in for a renamed internal of Tencent's location SDK (the base of its GNSS report writers) that the
// decompiled app/location/GnssReport.java use; only the called members.
package app.location;

public abstract class GnssReportBase {
    private ReportConfig config;

    public abstract ReportConfig createConfig();

    public synchronized ReportConfig getConfig() {
        if (config == null) {
            config = createConfig();
        }
        return config;
    }

    public boolean isEnabled() {
        return getConfig().isEnabled();
    }

    public String getTag() {
        return getConfig().getTag();
    }
}
