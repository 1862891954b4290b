// Stand-in for a renamed internal of Tencent's location SDK (its GPS provider) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package app.location;

import android.location.LocationListener;
import android.location.LocationManager;
import android.os.HandlerThread;

public class GpsProvider {
    public LocationManager locationManager;
    public LocationListener listener;
    public HandlerThread thread;
    /** 0 off, 1 gps, other passive */
    public int mode;
}
