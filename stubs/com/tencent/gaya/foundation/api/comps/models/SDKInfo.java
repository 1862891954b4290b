// Stand-in for a type of Tencent's "gaya" foundation API (the SDK/app/device information component) that the decompiled com/tencent/gaya/foundation/internal/*.java implement; only the used members.
package com.tencent.gaya.foundation.api.comps.models;

import android.os.Bundle;
import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

public interface SDKInfo extends Component {
    String getSdkDUID();

    String getSdkDUID(boolean blocking);

    String getAppName();

    String getAppPackage();

    String getAppVersion();

    float getDeviceDensity();

    String getDeviceModel();

    String getDeviceResolution();

    Bundle getExtra();

    LocationRegion getLocationRegion();

    LocationRegion.LocationRegionChangedListener getLocationRegionChangedListener();

    String getPlatform();

    String getSdkApiKey();

    String getSdkBuildType();

    String getSdkFlavor();

    String getSdkRepoVersion();

    String getSdkSUID();

    String getSdkVersion();

    String getSdkVersionCode();

    String getSdkVersionName();

    int getSystemGLEsVersion();

    AndroidSystem.NetworkType getSystemNetType();

    String getSystemUserAgent();

    int getSystemVersion();

    String getUserApiKey();

    String getUserApiKey2();

    String getUserAppID();

    String getUserAppID2();

    String getUserID();

    int[] getWindowDisplaySize();

    int getWindowHeight();

    int getWindowPixels();

    int getWindowWidth();

    boolean isPrivacyProtection();

    boolean isSupportDUID();

    void setDuidCallback(Streams.Callback<String> callback);

    /** The options of the info component. */
    interface Options {
        /** Option keys of the info component. */
        enum Attribute {
            EXTRA_DATA,
            PLATFORM,
            BUILD_TYPE,
            FLAVOR,
            REPO,
            VERSION_CODE,
            VERSION_NAME,
            API_KEY,
            API_KEY2,
            APP_ID,
            APP_ID2,
            USE_ID
        }
    }
}
