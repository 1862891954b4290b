// Stand-in for a renamed internal of Tencent's location SDK (report switches and keys) that the decompiled
// app/location/GnssReport.java and StatLogger.java use; only the called members.
package app.location;

public final class Config2 {
    public static final Switch STAT_LOG = new Switch();

    public static String getReportKey() {
        return "gnss";
    }

    /** A report switch; off here. */
    public static final class Switch {
        public boolean isEnabled() {
            return false;
        }
    }
}
