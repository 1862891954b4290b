// Stand-in for the Tencent location SDK's TencentLocationManager (com.tencent.map.geolocation.TencentLocationManager),
// on top of Android's LocationManager: the platform's fixes (gps and network providers; under Robolectric
// those set through its location shadow) go to the listener as they come, each as a TencentLocation
// whose city is that of the nearest place of the search stand-in's list. Coordinates are passed through
// as the platform gives them (no WGS-84 -> GCJ-02 shift). The settings calls are kept.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.tencent.lbssearch.PlaceList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TencentLocationManager {
    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    /** Return codes of the request methods. */
    public static final int REQUEST_OK = 0;
    public static final int REQUEST_NO_CONDITION = 1;

    /** A fix farther than this from every known place gets no city. */
    private static final double CITY_RANGE_M = 100_000;

    private static volatile boolean userAgreePrivacy;
    private static TencentLocationManager instance;

    private final Context context;
    private final LocationManager platform;
    private final Map<TencentLocationListener, List<LocationListener>> continuous = new HashMap<>();
    private final Map<TencentLocationListener, List<List<LocationListener>>> pendingSingles = new HashMap<>();
    private int coordinateType = COORDINATE_TYPE_WGS84;
    private boolean systemCacheEnabled;
    private TencentLocation lastKnown;

    private TencentLocationManager(Context context) {
        this.context = context;
        this.platform = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new TencentLocationManager(app);
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public static boolean getUserAgreePrivacy() {
        return userAgreePrivacy;
    }

    public void setCoordinateType(int type) { coordinateType = type; }
    public int getCoordinateType() { return coordinateType; }

    /** With the system cache on, a single request is answered at once from the platform's last known fix, if it has one. */
    public void setSystemCacheEnable(boolean enable) { systemCacheEnabled = enable; }
    public boolean isSystemCacheEnabled() { return systemCacheEnabled; }

    public TencentLocation getLastKnownLocation() { return lastKnown; }

    /** One position, the next the platform gives (or its last known one when the system cache is on), on the looper given. */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        Looper target = looper != null ? looper : Looper.getMainLooper();
        if (systemCacheEnabled) {
            Location cached = newestLastKnown();
            if (cached != null) {
                TencentLocation location = wrap(cached);
                new Handler(target).post(() -> listener.onLocationChanged(location, 0, "OK"));
                return REQUEST_OK;
            }
        }
        return register(listener, target, 0L, true);
    }

    /** Every position the platform gives from now on, on the main looper, until removeUpdates. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return requestLocationUpdates(request, listener, Looper.getMainLooper());
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        synchronized (this) {
            List<LocationListener> old = continuous.remove(listener);
            if (old != null) for (LocationListener l : old) platform.removeUpdates(l);
        }
        return register(listener, looper != null ? looper : Looper.getMainLooper(), 0L, false);
    }

    /** Stops the listener's continuous updates and its pending single requests. */
    public synchronized void removeUpdates(TencentLocationListener listener) {
        if (platform == null) return;
        List<LocationListener> list = continuous.remove(listener);
        if (list != null) for (LocationListener l : list) platform.removeUpdates(l);
        List<List<LocationListener>> singles = pendingSingles.remove(listener);
        if (singles != null) for (List<LocationListener> s : singles) for (LocationListener l : s) platform.removeUpdates(l);
    }

    private synchronized int register(TencentLocationListener listener, Looper looper, long minTimeMs, boolean once) {
        if (platform == null) return REQUEST_NO_CONDITION;
        List<LocationListener> mine = new ArrayList<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!platform.getAllProviders().contains(provider)) continue;
            LocationListener l = new LocationListener() {
                @Override
                public void onLocationChanged(Location fix) {
                    if (once) {
                        // the first fix of any provider answers a single request
                        synchronized (TencentLocationManager.this) {
                            List<List<LocationListener>> singles = pendingSingles.get(listener);
                            if (singles == null || !singles.remove(mine)) return;
                            if (singles.isEmpty()) pendingSingles.remove(listener);
                            for (LocationListener each : mine) platform.removeUpdates(each);
                        }
                    }
                    listener.onLocationChanged(wrap(fix), 0, "OK");
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                    listener.onStatusUpdate(p, 1, "enabled");
                }

                @Override
                public void onProviderDisabled(String p) {
                    listener.onStatusUpdate(p, 0, "disabled");
                }
            };
            try {
                platform.requestLocationUpdates(provider, minTimeMs, 0f, l, looper);
                mine.add(l);
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: this provider gives nothing
            }
        }
        if (mine.isEmpty()) return REQUEST_NO_CONDITION;
        if (once) {
            pendingSingles.computeIfAbsent(listener, k -> new ArrayList<>()).add(mine);
        } else {
            continuous.put(listener, mine);
        }
        return REQUEST_OK;
    }

    private Location newestLastKnown() {
        if (platform == null) return null;
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location l = platform.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException | IllegalArgumentException e) {
                // not available
            }
        }
        return best;
    }

    private TencentLocation wrap(Location fix) {
        PlaceList.Place near = PlaceList.nearest(fix.getLatitude(), fix.getLongitude());
        boolean inRange = near != null
                && PlaceList.distance(fix.getLatitude(), fix.getLongitude(), near.latitude, near.longitude) <= CITY_RANGE_M;
        TencentLocation location = new Fix(fix, coordinateType,
                inRange ? near.province : "", inRange ? near.city : "", inRange ? near.district : "");
        lastKnown = location;
        return location;
    }

    /** A platform fix seen as a TencentLocation. */
    private static final class Fix implements TencentLocation {
        private final Location fix;
        private final int coordinateType;
        private final String province, city, district;

        Fix(Location fix, int coordinateType, String province, String city, String district) {
            this.fix = new Location(fix);
            this.coordinateType = coordinateType;
            this.province = province;
            this.city = city;
            this.district = district;
        }

        @Override public double getLatitude() { return fix.getLatitude(); }
        @Override public double getLongitude() { return fix.getLongitude(); }
        @Override public double getAltitude() { return fix.getAltitude(); }
        @Override public float getAccuracy() { return fix.getAccuracy(); }
        @Override public float getBearing() { return fix.getBearing(); }
        @Override public float getSpeed() { return fix.getSpeed(); }
        @Override public String getProvider() { return fix.getProvider(); }
        @Override public long getTime() { return fix.getTime(); }
        @Override public String getProvince() { return province; }
        @Override public String getCity() { return city; }
        @Override public String getDistrict() { return district; }
        @Override public String getAddress() { return province + city + district; }
        @Override public int getCoordinateType() { return coordinateType; }

        @Override
        public String toString() {
            return "TencentLocation{" + getLatitude() + "," + getLongitude() + "," + city + "}";
        }
    }
}
