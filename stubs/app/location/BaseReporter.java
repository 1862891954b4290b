// Stand-in for a renamed internal of Tencent's location SDK (the base of its report writers) that the
// decompiled app/location/StatLogger.java use; only the called members.
package app.location;

public abstract class BaseReporter {
    public abstract ReportConfig createPolicy();

    public boolean isReportEnabled() {
        return false;
    }
}
