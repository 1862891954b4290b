/*
 * Turns each location fix into one comma- and ampersand-separated track line and writes it to
 * ReportManager under the key from Config2. A lazily created singleton holds the Date, mode,
 * status, extraFlag and startTime that every line uses. createConfig gives the base class a
 * reporter whose track and log formats come from TimeUtil. Nothing is written while isEnabled is
 * false.
 */
package app.location;

import app.compat.LogUtil;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * GNSS轨迹上报
 */
public final class GnssReport extends GnssReportBase {

    /**
     * Prints the time prefix as six digits, so 14:05:09 becomes 140509.
     */
    public static final SimpleDateFormat timeFormat = TimeUtil.getDateFormat("HHmmss");
    public static volatile GnssReport instance;

    public long startTime;
    public Date date;
    public int mode;
    public int status;
    public int extraFlag;

    /**
     * The field is volatile and all fields are set before assignment, so the unlocked first check
     * never sees a half-built object.
     */
    public static GnssReport getInstance() {
        if (instance == null) {
            synchronized (GnssReport.class) {
                if (instance == null) {
                    GnssReport instance = new GnssReport();
                    instance.date = new Date();
                    instance.mode = 0;
                    instance.status = 0;
                    instance.startTime = 0L;
                    instance.extraFlag = 0;
                    GnssReport.instance = instance;
                }
            }
        }
        return instance;
    }

    @Override
    public final ReportConfig createConfig() {
        final GnssTrackReporter current = new GnssTrackReporter();
        current.trackDateFormat = TimeUtil.getDateFormat("HHmmss");
        current.logDateFormat = TimeUtil.getDateFormat("yyyyMMdd-HHmmss");
        return current;
    }

    public void reportLocation(final String deviceName, final int locationType,
                               final double latitude, final double longitude, final double altitude,
                               final double accuracy, final double speed, final double direction, final long timestamp) {

        try {
            if (!isEnabled()) {
                return;
            }

            final long currentTimeMillis = System.currentTimeMillis();
            // Integer division truncates, so 5,500 ms elapsed gives 5; while startTime is still 0
            // this counts seconds since the epoch.
            final long runningSec = (currentTimeMillis - startTime) / 1000;
            // Reuses the instance's Date, moved to the current time, instead of allocating one per
            // fix.
            final Date date = this.date;
            date.setTime(currentTimeMillis);

            // Locale.ENGLISH keeps '.' as the decimal point whatever the device locale;
            // coordinates get 6 decimals, the other measures 2, and the fixed groups after running
            // seconds, mode and status are placeholders.
            final StringBuilder trackMsg = new StringBuilder()
                    .append(timeFormat.format(date)).append(",gnss,")
                    .append(String.format(Locale.ENGLISH, "%d,%d,%s,%d,%.6f,%.6f,%.2f,%.2f,%.2f,%.2f,%d",
                            1,
                            /* reportTs       */currentTimeMillis,
                            /* deviceName     */deviceName,
                            /* locationType   */locationType,
                            /* latitude       */latitude,
                            /* longitude      */longitude,
                            /* altitude       */altitude,
                            /* accuracy       */accuracy,
                            /* speed          */speed,
                            /* direction      */direction,
                            /* timestamp      */timestamp)).append("&")
                    .append(runningSec + "," + mode + "," + status)
                    .append("&0,0,0,0&0,-1,-1.00&0,0,-1.00&")
                    .append(extraFlag);

            ReportManager.getInstance().write(Config2.getReportKey(), trackMsg.toString());

        } catch (final Throwable ex) {
            // Failures are swallowed so a bad fix never reaches the caller, and they are logged
            // only when debug mode is on.
            if (LocationSdk.isDebugEnabled()) {
                LogUtil.error(getTag(), "onLocationChanged error.", ex);
            }
        }
    }
}
