/*
 * Answers SDKInfo queries about the host app, the device, the SDK build and user identifiers, as a
 * component registered through @SDKCompRefer. Most getters fill a field of the SDKSettings created
 * in onCreated on first use and return the cached value afterwards. Density, resolution and duid
 * are cached in static SDKSettings fields, so all instances share them. Device values depend on
 * isPrivacy(); when it is false, they come back as neutral values such as 0, "" or NET_UNKNOWN.
 * Options from the SDKContext override defaults for keys and ids, and build type, flavor and
 * version code fall back to manifest meta-data. onCreated must run before any getter, since state
 * is null until then.
 */
package com.tencent.gaya.foundation.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;
import com.tencent.gaya.foundation.api.comps.service.net.NetUtil;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.SDKFunc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.MD5Tool;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

@SDKCompRefer(
        interfaceCls = SDKInfo.class,
        optionsClasses = {SdkInfoOptions.class}
)
public class SdkInfoComponent extends StatelessComponent implements SDKInfo {


    private SDKSettings state;
    private LocationRegion locationRegion;
    // Holds this component only weakly, so handing the listener out does not keep the component
    // alive.
    private final LocationRegionListener regionListener = new LocationRegionListener(this);

    @Override
    public String getSdkDUID() {
        return getSdkDUID(false);
    }

    @Override
    public String getAppName() {
        SDKSettings settings = this.state;
        // Null means not computed yet. Once any string, even an empty one, is stored, it is never
        // recomputed.
        if (settings.appName == null) {
            Context context = settings.context;
            PackageManager packageManager = context.getPackageManager();
            PackageItemInfo applicationInfo;
            try {
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                applicationInfo = null;
            }
            CharSequence label = applicationInfo != null ? applicationInfo.loadLabel(packageManager)
                    : "can't find app name";
            String encoded = "";
            try {
                // The label is URL-encoded as UTF-8; for example, a label "My App" becomes
                // "My+App". If encoding fails, an empty string is cached.
                encoded = URLEncoder.encode(label.toString(), "utf-8");
            } catch (Exception ignored) {
            }
            settings.appName = encoded;
        }
        return settings.appName;
    }

    @Override
    public String getAppPackage() {
        SDKSettings settings = this.state;
        if (settings.appPackage == null) {
            settings.appPackage = settings.context.getPackageName();
        }
        return settings.appPackage;
    }

    @Override
    public String getAppVersion() {
        SDKSettings settings = this.state;
        Context context = settings.context;
        if (settings.appVersion == null) {
            String version;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = packageInfo.versionName + "." + packageInfo.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
                version = "";
            }
            settings.appVersion = version;
        }
        return settings.appVersion;
    }

    @Override
    public float getDeviceDensity() {
        SDKSettings settings = this.state;
        if (!settings.isPrivacy()) {
            return 0.0F;
        }
        // -1 marks the static cache as unset, so the first instance to read the density fills it
        // for all instances.
        if (SDKSettings.density == -1.0F) {
            SDKSettings.density = settings.context.getResources().getDisplayMetrics().density;
        }
        return SDKSettings.density;
    }

    @Override
    public String getDeviceModel() {
        state.isPrivacy();
        return "";
    }

    @Override
    public String getDeviceResolution() {
        SDKSettings settings = this.state;
        boolean privacy = settings.isPrivacy();
        String resolution = "";
        if (!privacy) {
            return "";
        }
        if (SDKSettings.resolution == null) {
            try {
                DisplayMetrics displayMetrics = settings.context.getResources().getDisplayMetrics();
                // Formatted as width*height; for example, a 1080 by 2340 display gives
                // "1080*2340". On failure, the empty string is cached statically and not retried.
                resolution = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
            } catch (Exception ignored) {
            }
            SDKSettings.resolution = resolution;
        }
        return SDKSettings.resolution;
    }

    /**
     * @return What you provide in bizOptions# will be returned
     * @see Options.Attribute#EXTRA_DATA
     */
    @Override
    public Bundle getExtra() {
        return mSDKContext.getOptions().getValue(Options.Attribute.EXTRA_DATA, Bundle.class);
    }

    @Override
    public LocationRegion getLocationRegion() {
        return locationRegion;
    }

    @Override
    public String getPlatform() {
        return mSDKContext.getOptions().getStringValue(Options.Attribute.PLATFORM, "androidsdk");
    }

    @Override
    public String getSdkApiKey() {
        return state.getApiKey();
    }

    @Override
    public String getSdkBuildType() {
        SDKSettings settings = this.state;
        // The assignment inside the condition first copies the BUILD_TYPE option into the cache.
        // Only if that is also empty is manifest meta-data read. Because the cache test is
        // isEmpty, an empty result is looked up again on every call.
        if (TextUtils.isEmpty(settings.buildType)
                && TextUtils.isEmpty(settings.buildType = settings.options.getStringValue(Options.Attribute.BUILD_TYPE))) {
            SDKFunc sdkFunc = settings.sdkContext.getComponent(SDKFunc.class);
            int index = settings.instanceIndex;
            // Instance 0 uses the plain key; any other index gets a suffix, so index 2 reads
            // "TMOSDK_Build_Type_2".
            settings.buildType = sdkFunc.readMetaData(index != 0 ? "TMOSDK_Build_Type_" + index : "TMOSDK_Build_Type");
        }
        return settings.buildType;
    }

    @Override
    public String getSdkFlavor() {
        SDKSettings settings = this.state;
        if (TextUtils.isEmpty(settings.flavor)
                && TextUtils.isEmpty(settings.flavor = settings.options.getStringValue(Options.Attribute.FLAVOR))) {
            SDKFunc sdkFunc = settings.sdkContext.getComponent(SDKFunc.class);
            int index = settings.instanceIndex;
            // Same lookup order as getSdkBuildType: cached value, then the FLAVOR option, then
            // meta-data keyed by instance index, such as "TMOSDK_Flavor_3" for index 3.
            settings.flavor = sdkFunc.readMetaData(index != 0 ? "TMOSDK_Flavor_" + index : "TMOSDK_Flavor");
        }
        return settings.flavor;
    }

    @Override
    public String getSdkRepoVersion() {
        return mSDKContext.getOptions().getStringValue(Options.Attribute.REPO, "");
    }

    @Override
    public String getSdkSUID() {
        return MD5Tool.md5(state.getSuid());
    }

    @Override
    public String getSdkVersion() {
        return state.getVersionName();
    }

    @Override
    public String getSdkVersionCode() {
        SDKSettings settings = this.state;
        if (TextUtils.isEmpty(settings.versionCode)) {
            Options.Attribute attribute = Options.Attribute.VERSION_CODE;
            Integer defaultValue = -1;
            int code = settings.options.getValue(attribute, int.class, defaultValue).intValue();
            String versionCode;
            // -1 is the default and means the option is absent, which maps to "" and triggers the
            // meta-data lookup. A real code such as 42 becomes "42".
            if (code == -1) {
                versionCode = "";
            } else {
                versionCode = String.valueOf(code);
            }
            settings.versionCode = versionCode;
            if (TextUtils.isEmpty(versionCode)) {
                SDKFunc sdkFunc = settings.sdkContext.getComponent(SDKFunc.class);
                int index = settings.instanceIndex;
                settings.versionCode = sdkFunc.readMetaData(index != 0 ? "TMOSDK_Version_Code_" + index : "TMOSDK_Version_Code");
            }
        }
        return settings.versionCode;
    }

    @Override
    public String getSdkVersionName() {
        return state.getVersionName();
    }

    @Override
    public int getSystemGLEsVersion() {
        SDKSettings settings = this.state;
        if (settings.glEsVersion == -1) {
            ConfigurationInfo configurationInfo = ((ActivityManager) settings.context.getSystemService(Context.ACTIVITY_SERVICE))
                    .getDeviceConfigurationInfo();
            // -1 marks the cache as unset. When the device reports no configuration info, a fixed
            // constant is cached instead.
            settings.glEsVersion = configurationInfo != null ? configurationInfo.reqGlEsVersion : 65537;
        }
        return settings.glEsVersion;
    }

    @Override
    public AndroidSystem.NetworkType getSystemNetType() {
        SDKSettings settings = this.state;
        if (!settings.isPrivacy()) {
            return AndroidSystem.NetworkType.NET_UNKNOWN;
        }
        return NetUtil.getNetworkType(settings.context);
    }

    @Override
    public String getSystemUserAgent() {
        return "androidsdk";
    }

    @Override
    public int getSystemVersion() {
        if (!state.isPrivacy()) {
            return 0;
        }
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getUserApiKey() {
        // The API_KEY option wins; the key held in SDKSettings is only the default.
        return mSDKContext.getOptions().getStringValue(Options.Attribute.API_KEY, state.getApiKey());
    }

    @Override
    public String getUserApiKey2() {
        return mSDKContext.getOptions().getStringValue(Options.Attribute.API_KEY2);
    }

    @Override
    public String getUserAppID() {
        BizOptions options = mSDKContext.getOptions();
        Options.Attribute attribute = Options.Attribute.APP_ID;
        SDKSettings settings = this.state;
        // Fills the same appPackage cache as getAppPackage, so the package name serves as the
        // default app id when APP_ID is not set.
        if (settings.appPackage == null) {
            settings.appPackage = settings.context.getPackageName();
        }
        return options.getStringValue(attribute, settings.appPackage);
    }

    @Override
    public String getUserAppID2() {
        return mSDKContext.getOptions().getStringValue(Options.Attribute.APP_ID2);
    }

    @Override
    public String getUserID() {
        return mSDKContext.getOptions().getStringValue(Options.Attribute.USE_ID, state.getSuid());
    }

    @Override
    public int[] getWindowDisplaySize() {
        SDKSettings settings = this.state;
        if (settings.windowDisplaySize == null) {
            WindowManager windowManager = (WindowManager) settings.context.getSystemService(Context.WINDOW_SERVICE);
            int[] size = new int[2];
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            size[0] = point.x;
            size[1] = point.y;
            // The same cached array instance is returned on every call, so a caller writing into
            // it changes what later callers see.
            settings.windowDisplaySize = size;
        }
        return settings.windowDisplaySize;
    }

    @Override
    public int getWindowHeight() {
        SDKSettings settings = this.state;
        if (settings.windowHeight == -1) {
            settings.windowHeight = settings.context.getResources().getDisplayMetrics().heightPixels;
        }
        return settings.windowHeight;
    }

    @Override
    public int getWindowPixels() {
        SDKSettings settings = this.state;
        int width = settings.windowWidth;
        Context context = settings.context;
        if (width == -1) {
            settings.windowWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        int cachedWidth = settings.windowWidth;
        if (settings.windowHeight == -1) {
            settings.windowHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        // Fills both the width and height caches and returns their product; for example, 1080 by
        // 2340 gives 2527200.
        return settings.windowHeight * cachedWidth;
    }

    @Override
    public int getWindowWidth() {
        SDKSettings settings = this.state;
        if (settings.windowWidth == -1) {
            settings.windowWidth = settings.context.getResources().getDisplayMetrics().widthPixels;
        }
        return settings.windowWidth;
    }

    @Override
    public boolean isPrivacyProtection() {
        return state.isPrivacy();
    }

    @Override
    public boolean isSupportDUID() {
        // Reflects the provider's flag, which reads true until a vendor response arrives and then
        // follows the last response.
        return state.duidProvider.supported;
    }


    @Override
    public String getSdkDUID(boolean blocking) {
        final SDKSettings settings = this.state;
        String duid;
        // When isPrivacy() is false, the method hashes an empty string and skips every store and
        // fetch.
        if (!settings.isPrivacy()) {
            duid = "";
        } else {
            // The static cache means only the first successful resolution in the process reads the
            // stores. The order is: the legacy store first, then the saved value, then a fresh
            // fetch.
            if (SDKSettings.duid == null) {
                SDKFileFinder fileFinder = settings.sdkContext.getComponent(SDKFileFinder.class);
                FileSharePrefer legacyPrefer = fileFinder.getFileSharePrefer("txlbs_duid");
                final FileSharePrefer infoPrefer = fileFinder.getFileSharePrefer("tmosdk_infos");
                String legacyDuid = legacyPrefer.getShareValue("txlbs_key_duid");
                boolean empty = TextUtils.isEmpty(legacyDuid);
                Context context = settings.context;
                if (!empty) {
                    // migrate the duid from the legacy store
                    SDKSettings.duid = legacyDuid;
                    infoPrefer.saveShareValue("key_duid", legacyDuid);
                    // After the value is copied into "tmosdk_infos", the legacy store is deleted,
                    // so the migration happens only once.
                    legacyPrefer.deleteShare(context);
                } else {
                    String savedDuid = infoPrefer.getShareValue("key_duid");
                    if (TextUtils.isEmpty(savedDuid)) {
                        DuidProvider duidProvider = settings.duidProvider;
                        if (blocking) {
                            // This callback can fire after the 2-second wait has expired. It still
                            // saves a late value to the store, but it does not set the static
                            // cache.
                            String fetchedDuid = duidProvider.getDuidBlocking(context, new Streams.Callback<String>() {
                                @Override
                                public void callback(String value) {
                                    if (!TextUtils.isEmpty(value)) {
                                        infoPrefer.saveShareValue("key_duid", value);
                                    }
                                }
                            });
                            if (!TextUtils.isEmpty(fetchedDuid)) {
                                infoPrefer.saveShareValue("key_duid", fetchedDuid);
                                SDKSettings.duid = fetchedDuid;
                            }
                            Streams.Callback<String> duidCallback = settings.duidCallback;
                            if (duidCallback != null) {
                                // Notified even when the fetch produced an empty string, for
                                // example on timeout.
                                duidCallback.callback(fetchedDuid);
                            }
                        } else {
                            // Returns without waiting, so this call hashes whatever
                            // SDKSettings.duid holds now. The callback later saves and caches a
                            // non-empty value and notifies duidCallback.
                            duidProvider.requestDuid(context, new Streams.Callback<String>() {
                                @Override
                                public void callback(String value) {
                                    if (!TextUtils.isEmpty(value)) {
                                        infoPrefer.saveShareValue("key_duid", value);
                                        SDKSettings.duid = value;
                                    }
                                    Streams.Callback<String> duidCallback = settings.duidCallback;
                                    if (duidCallback != null) {
                                        duidCallback.callback(value);
                                    }
                                }
                            });
                        }
                    } else {
                        SDKSettings.duid = savedDuid;
                        Streams.Callback<String> duidCallback = settings.duidCallback;
                        if (duidCallback != null) {
                            duidCallback.callback(savedDuid);
                        }
                    }
                }
            }
            duid = SDKSettings.duid;
        }
        // Every path returns the MD5 of the identifier, never the raw value.
        return MD5Tool.md5(duid);
    }

    @Override
    public void onCreated(SDKContext context) {
        super.onCreated(context);
        // Each creation replaces the settings, but the static caches in SDKSettings survive.
        this.state = new SDKSettings(context);
    }

    @Override
    public LocationRegion.LocationRegionChangedListener getLocationRegionChangedListener() {
        return regionListener;
    }

    private static class LocationRegionListener implements LocationRegion.LocationRegionChangedListener {

        private final WeakReference<SdkInfoComponent> component;


        LocationRegionListener(SdkInfoComponent component) {
            this.component = new WeakReference<>(component);
        }

        @Override
        public void onLocationRegionChanged(LocationRegion locationRegion) {
            SdkInfoComponent comp = component.get();
            if (comp != null) {
                // Once the component has been garbage-collected, region updates are silently
                // dropped.
                comp.locationRegion = locationRegion;
            }
        }
    }


    @Override
    public void setDuidCallback(Streams.Callback<String> callback) {
        if (callback != null) {
            // Only a weak reference is kept, so the caller must hold its own reference to the
            // callback, or notifications may stop without notice. A null callback leaves the
            // previous one in place.
            final WeakReference<Streams.Callback<String>> callbackRef = new WeakReference<>(callback);
            state.duidCallback = new Streams.Callback<String>() {
                @Override
                public void callback(String duid) {
                    notifyMd5Callback(callbackRef, duid);
                }
            };
        }
    }

    static void notifyMd5Callback(WeakReference<Streams.Callback<String>> ref, String duid) {
        Streams.Callback<String> cb = ref.get();
        if (cb != null) {
            // Listeners receive the MD5 of the identifier, matching what getSdkDUID returns.
            cb.callback(MD5Tool.md5(duid));
        }
    }

    public static LocationRegion setLocationRegion(SdkInfoComponent component, LocationRegion region) {
        // Writes the private field directly and returns the same region, so the assignment can be
        // used inline.
        component.locationRegion = region;
        return region;
    }

    public static SDKContext getSdkContext(SdkInfoComponent component) {
        return component.mSDKContext;
    }
}
