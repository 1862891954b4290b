/*
 * Receives location region changes, logs the previous and current region under the LOCATOR tag
 * through the SDK context's SDKLog component, and then records the current region on the
 * SdkInfoComponent it was built with.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

public final class LocationRegionListener implements LocationRegion.LocationRegionChangedListener {
    public final SdkInfoComponent tracker;

    public LocationRegionListener(SdkInfoComponent tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onLocationRegionChanged(LocationRegion previous, LocationRegion current) {
        SdkInfoComponent.getSdkContext(tracker).getComponent(SDKLog.class).i(LogTags.LOCATOR, "onLocationRegionChanged prev:" + previous + " current:" + current);
        SdkInfoComponent.setLocationRegion(this.tracker, current);
    }
}
