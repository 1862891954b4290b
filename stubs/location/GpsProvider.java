// Stand-in for a renamed internal of Tencent's location SDK (its GPS provider) whose message loop the
// decompiled gaya ProviderMessageHandler runs; only the fields and calls that handler makes.
package location;

import android.content.Context;
import android.location.Location;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class GpsProvider {
    public static boolean deflectEnabled;
    public static Location gpsCache02;
    public static Location gpsCache84;

    public final Map<Integer, Integer> messageCounts = new ConcurrentHashMap<>();
    public final AtomicInteger status = new AtomicInteger();
    public final AtomicInteger visibleSatellites = new AtomicInteger();
    public final AtomicInteger usedSatellites = new AtomicInteger();
    public final GpsExtraInfoProvider extraInfoProvider = new GpsExtraInfoProvider();
    public final GnssEnvJudge envJudge = new GnssEnvJudge();
    public final double[] deflectedLatLng = new double[2];
    public final Context context;
    public GpsExtraInfoListener extraInfoListener;
    public HandlerThread handlerThread;
    public Object gnssListener;
    public ArrayList satelliteList = new ArrayList();
    public boolean isOutdoor;
    public boolean hasVisibleSatellites;
    public boolean forwardToRtk;
    public RtkProvider rtkProvider;
    public Location lastLocation;
    public int gnssMode;
    /** -1 before any indoor/outdoor decision. */
    public long outdoorTime = -1;
    public long startTime = System.currentTimeMillis();
    public long lastReceiveTime;
    public long lastRestartTime;
    public long lastRtkTime;
    public long lastGpsTime;
    public long lastNotifyTime;
    public long lastVfReportTime;

    public GpsProvider(Context context) {
        this.context = context;
    }

    public void startGps() {
    }

    public void stopGps() {
    }

    public void notifyStatusChanged() {
    }

    public static void updateSatelliteStatus(GpsProvider provider) {
    }

    public static void setOutdoor(GpsProvider provider, boolean outdoor) {
        provider.isOutdoor = outdoor;
    }

    public static boolean isMockLocation(Context context, Location location) {
        return location != null && location.isFromMockProvider();
    }

    /** Writes the (possibly deflected) coordinates into the fix. */
    public static void fillLocation(Location location, double latitude, double longitude, int signalLevel) {
        location.setLatitude(latitude);
        location.setLongitude(longitude);
    }
}
