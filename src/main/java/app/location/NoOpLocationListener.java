/*
 * Listener whose callbacks do nothing, for places that need a listener but should discard location
 * and status updates.
 */
package app.location;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

public final class NoOpLocationListener implements TencentLocationListener {

    public NoOpLocationListener() {
    }

    @Override
    public void onLocationChanged(TencentLocation location, int i, String s) {

    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
}
