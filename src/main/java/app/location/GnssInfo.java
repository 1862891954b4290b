/*
 * Plain holder of satellite counts per constellation, split into visible and used totals, kept
 * together with the raw platform GnssStatus; toString prints every field on one line for logging.
 */
package app.location;

import android.location.GnssStatus;

/**
 * Gnss信息
 */
public final class GnssInfo {

    /**
     * Counts are public, mutable and start at zero, and nothing here keeps the totals in step with
     * the per-constellation counts, so whoever fills them must do so.
     */
    public int visibleSatellite;
    public int visibleGps;
    public int visibleGlonass;
    public int visibleBeidou;
    public int visibleGalileo;
    public int visibleQzss;
    public int visibleSbass;
    public int visibleIrnss;
    public int usedSatellite;
    public int usedGps;
    public int usedSbass;
    public int usedQzss;
    public int usedBeidou;
    public int usedGalileo;
    public int usedGlonass;
    public int usedIrnss;
    /**
     * Raw platform status snapshot; stays null until a caller assigns it.
     */
    public GnssStatus gnssStatus;

    @Override
    public String toString() {
        return "TencentGnssInfo{" +
                "gnssInfo=" + gnssStatus +
                ", mVisibleSatellite=" + visibleSatellite +
                ", mVisGPS=" + visibleGps +
                ", mVisGLONASS=" + visibleGlonass +
                ", mVisBEIDOU=" + visibleBeidou +
                ", mVisGALILEO=" + visibleGalileo +
                ", mVisQZSS=" + visibleQzss +
                ", mVisSBASS=" + visibleSbass +
                ", mVisIRNSS=" + visibleIrnss +
                ", usedSatellite=" + usedSatellite +
                ", usedGPS=" + usedGps +
                ", usedGLONASS=" + usedGlonass +
                ", usedBEIDOU=" + usedBeidou +
                ", usedGALILEO=" + usedGalileo +
                ", usedQZSS=" + usedQzss +
                ", usedSBASS=" + usedSbass +
                ", usedIRNSS=" + usedIrnss +
                '}';
    }
}
