/*
 * Holds the settings for one SDK context. The constructor copies the context, business ID, Android
 * context and options, and the getters lazily resolve the version name, API key and SUID, caching
 * each in an instance field. Static fields are shared by every instance in the process; one of
 * them is cachedDuid, which PrefsUtil writes. No SUID is read or created until the privacy policy
 * option is accepted.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.tools.SDKAndroidTools;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.SDKFunc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.tools.TextUtils;

public final class SDKSettings {
    // 依赖的环境上下文
    public final SDKContext context;

    // 业务ID
    public final int bizId;

    public final Context appContext;

    // SDKOptions
    public final BizOptions options;

    public SDKSettings(SDKContext context) {
        this.context = context;
        this.bizId = context.getBizId();
        this.appContext = context.getContext();
        this.options = context.getOptions();
        this.sdkContext = context;
    }

    public int cachedLevelE = -1;

    public final DuidProvider mutex = new DuidProvider();

    public static float scaleFactor = -1f;

    public int cachedLevelF = -1;

    public String versionName = null;

    public String cachedMetaValue = null;

    public String cachedSuidOld = null;

    public String cachedVersionOld = null;

    public String suid;

    public String apiKey;

    /**
     * Static fields like this one are shared across all SDKSettings instances, unlike the
     * per-instance caches.
     */
    public static String cachedUid;

    // Duid 缓存
    public static String cachedDuid;

    public String cacheKey;

    public String uniqueCode;

    public String sdkName;

    public int[] ids;

    public int cachedIntB = -1;


    public final boolean isPrivacyPolicyAccepted() {
        return options.getBoolValue(SDKOptions.GlobalOptions.Attribute.PRIVACY_POLICY);
    }

    public PrefsUtil callbackHandler;

    // 获取版本名称
    public final String getVersionName() {
        // Only a non-empty cached value returns early; if every source yields an empty value, the
        // lookup is repeated on the next call.
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        SDKInfo.Options.Attribute versionNameKey = SDKInfo.Options.Attribute.VERSION_NAME;
        versionName = options.getStringValue(versionNameKey);
        if (TextUtils.isEmpty(versionName)) {
            String defaultVersion = "1.0.0";
            // The minimum version defaults to "1.0.0" when the MIN_SDK_VERSION option gives
            // nothing.
            String withdrawDefaultV = options.getStringValue(BizOptions.Attribute.MIN_SDK_VERSION, defaultVersion);

            SDKFunc func = context.getComponent(SDKFunc.class);
            String function = "TMOSDK_Version_Name";
            // bizId 0 reads TMOSDK_Version_Name, while bizId 5, for example, reads
            // TMOSDK_Version_Name_5.
            if (bizId != 0) {
                function += "_" + bizId;
            }
            versionName = func.readMetaData(function);

            // Falling below the minimum only logs a warning; the metadata value is still cached
            // and returned.
            boolean needWarning = SDKAndroidTools.ApiLevelUtil.compareLowThanTarget(versionName, withdrawDefaultV, 3);
            if (needWarning) {
                Log.w("SDK.FDA.INFO", "当前版本[" + versionName + "]低于最低版本[" + withdrawDefaultV + "]的限制，请及时更新版本");
            }
        }
        return versionName;
    }

    // 获取APIKEY
    public final String getApiKey() {
        String option = options.getStringValue(SDKOptions.GlobalOptions.Attribute.API_KEY);
        // A non-empty option that differs from the cached key is returned without being cached, so
        // option "A" with apiKey null returns "A". An empty option falls back to the metadata key,
        // which is read once and then kept in apiKey.
        if (TextUtils.isEmpty(option) || option.equals(apiKey)) {
            if (apiKey == null) {
                apiKey = context.getComponent(SDKFunc.class).readMetaData("TencentMapSDK");
            }
            return apiKey;
        }
        return option;
    }

    // 获取SUID
    public final String getSuid() {

        // Without privacy consent, the method returns an empty string and nothing is read,
        // generated or stored.
        if (isPrivacyPolicyAccepted()) {
            if (suid == null) {
                SDKFileFinder sdkFileFinder = context.getComponent(SDKFileFinder.class);
                FileSharePrefer suidSharePrefer = sdkFileFinder.getFileSharePrefer("txlbs_suid");
                FileSharePrefer infoSharePrefer = sdkFileFinder.getFileSharePrefer("tmosdk_infos");
                // 兼容旧存储位置中的suid
                String storedSuid = suidSharePrefer.getShareValue("txlbs_key_suid");
                if (TextUtils.isEmpty(storedSuid)) {
                    storedSuid = infoSharePrefer.getShareValue("key_suid");
                    if (TextUtils.isEmpty(storedSuid)) {
                        SDKFunc sdkFunc = context.getComponent(SDKFunc.class);
                        storedSuid = sdkFunc.uuid();
                        infoSharePrefer.saveShareValue("key_suid", storedSuid);
                    }
                } else {
                    // 向新存储拷贝一份
                    infoSharePrefer.saveShareValue("key_suid", storedSuid);
                    //删除文件
                    suidSharePrefer.deleteShare(appContext);
                }
                return suid = storedSuid;
            }
            return suid;
        } else {
            return "";
        }
    }

    // Values SdkInfoComponent reads and caches here, and its names for members above.
    public final SDKContext sdkContext;

    /**
     * Field initializers run in textual order before the constructor body, so mutex is already set
     * here and both names refer to the same DuidProvider.
     */
    public final DuidProvider duidProvider = mutex;

    public com.tencent.gaya.framework.tools.Streams.Callback<String> duidCallback;

    public static String duid;

    public static float density = -1.0F;

    public static String resolution;

    public String appName;

    public String appPackage;

    public String appVersion;

    public String buildType;

    public String flavor;

    public String versionCode;

    public int instanceIndex;

    public int glEsVersion = -1;

    public int[] windowDisplaySize;

    public int windowHeight = -1;

    public int windowWidth = -1;

    /**
     * This gives the same answer as isPrivacyPolicyAccepted, read from options on each call.
     */
    public final boolean isPrivacy() {
        return isPrivacyPolicyAccepted();
    }
}
