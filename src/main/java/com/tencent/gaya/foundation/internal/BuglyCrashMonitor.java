/*
 * Crash monitor backed by the Bugly CrashReport library. onCreated reads the SDK crash options and
 * stores the Android context. When crash reporting is enabled, it also configures and starts Java,
 * native and ANR reporting. The set, update and put methods first update the base class and then,
 * once a context exists, copy their values into extraData and Bugly user data. Crashes are turned
 * into records and passed to the base report with a source tag, and log lines are time-stamped,
 * posted to the CLogWriter handler and also written to BuglyLog.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Message;
import androidx.annotation.NonNull;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.feedback.anr.ANRReport;
import com.tencent.feedback.eup.CrashHandleListener;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.feedback.eup.CrashStrategyBean;
import com.tencent.feedback.upload.UploadHandleListener;
import com.tencent.gaya.foundation.api.comps.monitor.CrashHandler;
import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;
import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.framework.SDKContext;

import app.location.UploadListenerImpl;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BuglyCrashMonitor extends CrashMonitorBase {

    private static final String PRODUCT_ID = "com.tencent.openmap";

    /**
     * Shared log writer. When crash reporting is enabled, its bufferLimit is set from the
     * MAX_LOG_SIZE option (default 3000), and getLogWriter or getState return it.
     */
    private final CLogWriter state = new CLogWriter();
    /**
     * Copy-on-write list, so rules can be added from any thread; addFilterRules keeps it free of
     * duplicates.
     */
    private final List<String> filterRules = new CopyOnWriteArrayList<>();
    /**
     * Filled by registerCrashHandler and emptied by unregisterCrashHandler. Registering the same
     * handler twice stores it twice, and removing one that was never added changes nothing.
     */
    private final List<CrashHandler> crashHandlers = new CopyOnWriteArrayList<>();
    private final UploadHandleListener uploadListener = new UploadListenerImpl();
    private final CrashHandleListener crashListener = new BuglyCrashListener(this);

    /**
     * Null until onCreated receives an SDK with a context. While it is null, the set, update and
     * put methods below only call the base class and skip Bugly and extraData.
     */
    private Context context;

    public static CLogWriter getLogWriter(BuglyCrashMonitor monitor) {
        return monitor.state;
    }

    /**
     * These helpers build per-product keys for extraData and Bugly user data; for example, product
     * "map" gives "map_key", "map_id" and "map_ver".
     */
    private static String keyName(String productName) {
        return productName + "_key";
    }

    private static String userIdKey(String productName) {
        return productName + "_id";
    }

    private static String versionKey(String productName) {
        return productName + "_ver";
    }

    /**
     * Applies the same option reading and Bugly setup as onCreated but without its null checks, so
     * sdk and its context must be non-null.
     */
    private void initCrashMonitor(SDKContext sdk) {
        context = sdk.getContext();
        final boolean crashEnable = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.CRASH_ENABLE, boolean.class, Boolean.TRUE);
        final boolean nativeCrashEnable = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.NATIVE_CRASH_ENABLE, boolean.class, Boolean.TRUE);
        final boolean anrEnable = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.ANR_ENABLE, boolean.class, Boolean.TRUE);
        final boolean debugLog = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.DEBUG_ENABLE, boolean.class, Boolean.FALSE);
        final boolean privacy = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.PRIVACY, boolean.class, Boolean.FALSE);
        final boolean anrTraceEnable = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.ANR_TRACE_ENABLE, boolean.class, Boolean.FALSE);
        final boolean anrRecordMainStack = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.ANR_RECORD_MAIN_STACK, boolean.class, Boolean.FALSE);
        final int crashLogSize = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.MAX_LOG_SIZE, int.class, 3000);
        if (crashEnable) {
            state.bufferLimit = crashLogSize;
            CrashReport.setProductID(context, PRODUCT_ID);
            CrashReport.setLogAble(debugLog, debugLog);
            CrashReport.setCollectPrivacyInfo(context, privacy);
            CrashStrategyBean bean = new CrashStrategyBean();
            bean.setEnableCatchAnrTrace(anrEnable && anrTraceEnable);
            bean.setEnableRecordAnrMainStack(anrEnable && anrRecordMainStack);
            CrashReport.initCrashReport(context, crashListener,
                    uploadListener, true, bean);
            reportAppVersion();

            if (nativeCrashEnable) {
                File dir = context.getDir("tomb", Context.MODE_PRIVATE);
                CrashReport.initNativeCrashReport(context, dir.getAbsolutePath(), debugLog);
                if (anrEnable) {
                    ANRReport.startANRMonitor(context);
                    setSdkName("gaya");
                }
            }
        }
    }

    /**
     * Adds the host app's versionName as "app_version" user data. Any failure, such as the package
     * lookup throwing, is swallowed so setup goes on.
     */
    private void reportAppVersion() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            CrashReport.putUserData(context, "app_version", packageInfo.versionName);
        } catch (Exception ignored) {

        }
    }

    /**
     * Joins the map and navi versions into one Bugly product version, using an empty string for a
     * missing one: map "4.1" with no navi gives "4.1_".
     */
    private void updateProductVersion() {
        String map_version = extraData.containsKey(versionKey("map")) ? extraData.get(versionKey("map")) : "";
        String navi_version = extraData.containsKey(versionKey("navi")) ? extraData.get(versionKey("navi")) : "";
        CrashReport.setProductVersion(context, map_version + "_" + navi_version);
    }

    @Override
    public final void onCreated(SDKContext sdk) {
        super.onCreated(sdk);
        // Without an SDK or a context, nothing is configured and context stays null, so later
        // setters never reach Bugly.
        if (sdk == null || sdk.getContext() == null)
            return;

        Context context = sdk.getContext();
        // The context is stored before the crashEnable check, so setters still call CrashReport
        // when crash reporting is disabled.
        this.context = context;

        // Defaults: crash, native crash and ANR are on; debug log, privacy collection, ANR trace
        // and main-stack recording are off; the log buffer is 3000.
        final boolean crashEnable = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.CRASH_ENABLE, boolean.class, Boolean.TRUE);
        final boolean nativeCrashEnable = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.NATIVE_CRASH_ENABLE, boolean.class, Boolean.TRUE);
        final boolean anrEnable = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.ANR_ENABLE, boolean.class, Boolean.TRUE);
        final boolean debugLog = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.DEBUG_ENABLE, boolean.class, Boolean.FALSE);
        final boolean privacy = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.PRIVACY, boolean.class, Boolean.FALSE);
        final boolean anrTraceEnable = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.ANR_TRACE_ENABLE, boolean.class, Boolean.FALSE);
        final boolean anrRecordMainStack = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.ANR_RECORD_MAIN_STACK, boolean.class, Boolean.FALSE);
        final int crashLogSize = sdk.getOptions()
                .getValue(SDKCrashMonitor.Options.Attribute.MAX_LOG_SIZE, int.class, 3000);
        if (crashEnable) {
            state.bufferLimit = crashLogSize;
            CrashReport.setProductID(context, PRODUCT_ID);
            CrashReport.setLogAble(debugLog, debugLog);
            CrashReport.setCollectPrivacyInfo(context, privacy);
            CrashStrategyBean bean = new CrashStrategyBean();
            // ANR trace and main-stack recording need ANR reporting too: ANR_TRACE_ENABLE true
            // with ANR_ENABLE false gives false.
            bean.setEnableCatchAnrTrace(anrEnable && anrTraceEnable);
            bean.setEnableRecordAnrMainStack(anrEnable && anrRecordMainStack);
            CrashReport.initCrashReport(context, crashListener, uploadListener,
                    true, bean);
            reportAppVersion();

            // Native crash files go to the app-private "tomb" directory. The ANR monitor and the
            // "gaya" SDK name are set only when native crash and ANR reporting are both enabled.
            if (nativeCrashEnable) {
                File dir = context.getDir("tomb", Context.MODE_PRIVATE);
                CrashReport.initNativeCrashReport(context, dir.getAbsolutePath(), debugLog);
                if (anrEnable) {
                    ANRReport.startANRMonitor(context);
                    setSdkName("gaya");
                }
            }
        }
    }

    @Override
    public final void addFilterRules(@NonNull List<String> rules) {
        // A rule is added only if it is not yet present, so repeats within one list or across
        // calls are stored once; a null list throws.
        for (String rule : rules) {
            if (!filterRules.contains(rule)) {
                filterRules.add(rule);
            }
        }
    }

    @Override
    public final void setDeviceId(String id) {
        // The base class is updated whatever the context. Values set before onCreated are not sent
        // to Bugly by this method.
        super.setDeviceId(id);
        if (context == null) {
            return;
        }
        CrashReport.setDeviceId(context, id);
    }

    @Override
    public final void setDeviceModel(String model) {
        super.setDeviceModel(model);
        if (context == null) {
            return;
        }
        CrashReport.setDeviceModel(context, model);
    }

    @Override
    public final void setProductKey(String productName, String key) {
        super.setProductKey(productName, key);
        if (context == null) {
            return;
        }
        // Stored under "<product>_key" both in extraData and as Bugly user data; for example,
        // ("map", k) uses "map_key".
        extraData.put(keyName(productName), key);
        CrashReport.putUserData(context, keyName(productName), key);
    }

    @Override
    public final void setProductUserId(String productName, String userId) {
        super.setProductUserId(productName, userId);
        if (context == null) {
            return;
        }
        extraData.put(userIdKey(productName), userId);
        CrashReport.putUserData(context, userIdKey(productName), userId);
    }

    @Override
    public final void setProductVersion(String productName, String vid) {
        super.setProductVersion(productName, vid);
        if (context == null) {
            return;
        }
        // Stores "<product>_ver" and then rebuilds the combined version: after ("map", "4.1") and
        // ("navi", "2.0"), Bugly gets "4.1_2.0". Any other product name changes only its own
        // entry.
        extraData.put(versionKey(productName), vid);
        CrashReport.putUserData(context, versionKey(productName), vid);
        String map_version = extraData.containsKey(versionKey("map")) ? extraData.get(versionKey("map")) : "";
        String navi_version = extraData.containsKey(versionKey("navi")) ? extraData.get(versionKey("navi")) : "";
        CrashReport.setProductVersion(context, map_version + "_" + navi_version);
    }

    @Override
    public final void updateUserSceneTag(int sceneTag) {
        super.updateUserSceneTag(sceneTag);
        if (context == null) {
            return;
        }
        CrashReport.setUserSceneTag(context, sceneTag);
    }

    @Override
    public final void putExtraData(String k, String data) {
        super.putExtraData(k, data);
        if (context == null) {
            return;
        }
        // Stored under the raw key, so a key such as "map_ver" also feeds the combined version the
        // next time it is rebuilt.
        extraData.put(k, data);
        CrashReport.putUserData(context, k, data);
    }

    @Override
    public final void reportCrash(CrashInfo crashInfo) {
        // Direct reports go through the base report with the source tag "reported".
        report(crashInfo, "reported");
    }

    @Override
    public final void reportCaughtException(Thread thread, Throwable throwable, String message, byte[] bytes, boolean b) {
        CrashReport.handleCatchException(thread, throwable, message, bytes, b);

        String stacktrace = this.extraInfo;
        // Fields start as empty strings so they stay set if building the trace fails. The thread
        // must be non-null because its name is read outside the try.
        CrashRecord info = new CrashRecord();
        info.stackTrace = "";
        info.message = "";
        info.exceptionMessage = "";
        info.extraInfo = "";
        info.threadName = thread.getName();
        // The trace is the exception class, its message and one line per frame, e.g. "class
        // java.lang.IllegalStateException\nboom\n" and then the frames. A null throwable throws
        // inside the try, which leaves stackTrace and exceptionMessage empty.
        try {
            info.exceptionMessage = throwable.getMessage();
            StringBuilder sb = new StringBuilder();
            sb.append(throwable.getClass().toString()).append("\n");
            sb.append(throwable.getMessage()).append("\n");
            for (StackTraceElement element : throwable.getStackTrace()) {
                sb.append(element.toString()).append("\n");
            }
            info.stackTrace = sb.toString();
        } catch (Exception ignored) {
        }
        info.message = message;
        // extraInfo gets the base class's extraInfo value, not the trace, and the record is
        // reported with the source tag "bugly".
        info.extraInfo = stacktrace;
        report(info, "bugly");
    }

    @Override
    public final void registerCrashHandler(CrashHandler handler) {
        crashHandlers.add(handler);
    }

    @Override
    public final void unregisterCrashHandler(CrashHandler handler) {
        crashHandlers.remove(handler);
    }

    @Override
    public final void log(String tag, String msg) {
        // Builds "[<time>][<tag>]<msg>" using CLogWriter.timeFormat; tag "net" and msg "timeout"
        // give "[<time>][net]timeout".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[")
                .append(CLogWriter.timeFormat.format(new Date()))
                .append("][")
                .append(tag)
                .append("]");
        stringBuilder.append(msg);
        // Posted with what 0 to CLogWriter.logHandler, so the write runs on that handler's thread;
        // the raw message also goes to BuglyLog.e.
        Message message = Message.obtain(CLogWriter.logHandler, 0, stringBuilder.toString());
        message.sendToTarget();
        BuglyLog.e(tag, msg);
    }

    // BuglyCrashListener's names: the log writer, the extra data and the hand-off of a saved crash.
    final java.util.Map<String, String> extras = extraData;

    public static CLogWriter getState(BuglyCrashMonitor monitor) {
        return getLogWriter(monitor);
    }

    /**
     * Takes the same path as reportCrash but uses the caller's source tag.
     */
    final void notifyCrash(CrashInfo crashInfo, String source) {
        report(crashInfo, source);
    }
}
