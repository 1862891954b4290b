/*
 * Supplies GNSS trajectory report settings to ReportConfig: tag, prefix, size levels, buffer,
 * retention, threads, retries, timeout, upload endpoint and a remote reflow switch. encrypt seals
 * each payload with a fresh random 16-byte IV. buildHeader and buildBody turn the current time,
 * track id, static n2_2 fields, device ids and app info into comma-separated text. trackDateFormat
 * and logDateFormat must be assigned before either builder runs, because this class never creates
 * them.
 */
package app.location;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.widget.n2_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import config.RemoteConfigManager;

/**
 * GNSS轨迹数据上报器
 * 负责收集和上报设备的GNSS定位轨迹数据
 */
public final class GnssTrackReporter extends ReportConfig {
    public SimpleDateFormat trackDateFormat;
    public SimpleDateFormat logDateFormat;
    
    @Override
    public final String getTag() {
        return "GT";
    }

    @Override
    public final String getPrefix() {
        return "&#";
    }

    @Override
    public final long[] getSizeLevels() {
        // Levels in bytes: 102400 is 100 KiB and 52428800 is 50 MiB, matching the min and max file
        // sizes below.
        return new long[]{102400L, 52428800L};
    }

    @Override
    public final long[] getLimitLevels() {
        // 10485760 is 10 MiB and 104857600 is 100 MiB.
        return new long[]{10485760L, 104857600L};
    }

    @Override
    public final int getBufferSize() {
        return 40960;
    }

    @Override
    public final long getMinFileSize() {
        return 102400L;
    }

    @Override
    public final long getMaxFileSize() {
        return 52428800L;
    }

    @Override
    public final long getMaxCacheSize() {
        return 52428800L;
    }

    @Override
    public final long getRetentionTime() {
        // 72 × 60 × 60 × 1000 = 259,200,000 ms.
        return 72 * 60 * 60 * 1000L; // 72小时
    }

    @Override
    public final int getThreadCount() {
        return 2;
    }

    @Override
    public final int getRetryCount() {
        return 3;
    }

    @Override
    public final long getTimeout() {
        return 5000L; // 5秒超时
    }

    @Override
    public final String getUploadUrl() {
        return "https://upload.example/backflow/trajectory";
    }

    @Override
    public final boolean isReflowEnabled() {
        // Reflow follows the remote switch enable_reflow_gnss_track, while isEnabled below is
        // fixed to true.
        return LocationObserver.getInstance().isSwitchOn("enable_reflow_gnss_track");
    }

    @Override
    public final boolean isEnabled() {
        return true; // 默认开启GNSS轨迹收集
    }

    @Override
    public final ArrayList getWhiteList() {
        return whiteList;
    }

    @Override
    public final byte[] encrypt(byte[] data) {
        CryptoContext mapConfig = LocationSdk.getCryptoContext();
        // Each call draws a new 16-byte IV from the shared RandomSource generator.
        byte[] ivBytes = new byte[16];
        RandomSource.random.nextBytes(ivBytes);

        byte[] encryptedData = mapConfig.cipher.encrypt(data, ivBytes, true);
        // An empty cipher result is replaced by RemoteConfigManager.emptyResult, so callers get
        // that value instead of an empty array.
        if (LocationUtils2.isByteArrayEmpty(encryptedData)) {
            encryptedData = RemoteConfigManager.emptyResult;
        }
        return encryptedData;
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    /**
     * 构建头部信息
     */
    @Override
    public final String buildHeader() {
        StringBuilder headerBuilder = new StringBuilder();
        // Header shape: formatted date, then ",trackid," and the track id, then ",loc_" with
        // n2_2.l and "," with n2_2.h.
        headerBuilder.append(trackDateFormat.format(new Date()));
        headerBuilder.append(",trackid,");
        headerBuilder.append(this.getTrackId());
        headerBuilder.append(',').append("loc_").append(n2_2.l).append(',').append(n2_2.h);
        return headerBuilder.toString();
    }

    /**
     * 构建数据体
     */
    @Override
    public final String buildBody() {
        n2_2 data = ReportManager.getInstance().getState();
        Date currentDate = new Date();
        // The logging time and the later track date share this one Date, so both stamps in a line
        // mark the same instant.
        String loggingTime = logDateFormat.format(currentDate);
        ContextHolder holder = (ContextHolder) data.g;
        String firstField = ReportFields.getField();
        String secondField = ReportFields.getField();

        // The cast chain throws ClassCastException unless data.g is a ContextHolder and
        // holder.source is an n2_2 whose e field casts to Context.
        RequestStats reqStats = AppContext.get((Context) ((n2_2) holder.source).e).requestStats;
        String device;
        // An empty device id, or one equal to the excluded fixed value, becomes an empty string in
        // the output.
        if (!TextUtils.isEmpty(reqStats.deviceId) && !"0123456789ABCDEF".equals(reqStats.deviceId)) {
            device = reqStats.deviceId;
        } else {
            device = "";
        }
        if (LocationUtils2.isEmptyString(device)) {
            device = "";
        }
        String deviceContext = n2_2.h;
        if (LocationUtils2.isEmptyString(deviceContext)) {
            deviceContext = "";
        }
        String deviceInfo = ",,," + AppInfo.getDeviceTag() + ','
                + device +
                ",,,"
                + firstField
                + ','
                + secondField
                + ','
                + n2_2.l +
                ',' + deviceContext;

        // With no SDK context, the stored location_device_id column is written empty.
        Context context = LocationSdk.context;
        StringBuilder trackBuilder = new StringBuilder();
        // Line shape: log time, device info, "gnss", track id, "a&#" with the track date, then a
        // baseInfo block of SDK, app name, build string, Android, SDK level, a report field,
        // device tag, stored device id and the track id again.
        trackBuilder.append(loggingTime).append(',')
                .append(deviceInfo)
                .append(",gnss,").append(this.getTrackId()).append(",a&#")
                .append(this.trackDateFormat.format(currentDate))
                .append(",baseInfo,")
                .append("SDK,").append(AppInfo.getAppName())
                .append(',').append(n2_2.l).append(',').append("7.6.1.official_1-250327").append(',')
                .append("Android").append(',')
                .append(Build.VERSION.SDK_INT).append(',').append(',').append(',').append(',').append(',')
                .append(ReportFields.getField())
                .append(',')
                .append(',').append(
                        AppInfo.getDeviceTag()
                ).append(',').append(context != null
                        ? context.getSharedPreferences("LocationSDK", 0).getString("location_device_id", "")
                        : "").append(',').append(',').append(',').append(',').append(',').append(this.getTrackId());
        return trackBuilder.toString();
    }
}
