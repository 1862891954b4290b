// Stand-in for the Tencent location SDK's TencentLocationRequest (com.tencent.map.geolocation.TencentLocationRequest):
// the settings of a request (interval in ms, request level), kept; the manager honours the interval.
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    public static final int REQUEST_LEVEL_GEO = 0;
    public static final int REQUEST_LEVEL_NAME = 1;
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;
    public static final int REQUEST_LEVEL_POI = 4;

    private long interval = 10000L;
    private int requestLevel = REQUEST_LEVEL_NAME;
    private boolean allowGPS = true;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public long getInterval() { return interval; }
    public TencentLocationRequest setInterval(long interval) { this.interval = interval; return this; }
    public int getRequestLevel() { return requestLevel; }
    public TencentLocationRequest setRequestLevel(int requestLevel) { this.requestLevel = requestLevel; return this; }
    public boolean isAllowGPS() { return allowGPS; }
    public TencentLocationRequest setAllowGPS(boolean allowGPS) { this.allowGPS = allowGPS; return this; }
}
