/*
 * Static helpers behind a debug-gated file logger, where most logging calls check debugEnabled
 * before writeLog formats a timestamped line and posts it to the LogWriter's handler. startLogging
 * must run with debugEnabled already true, or writeLog drops every line. The Wi-Fi helpers share
 * companion state: a 20-second scan-result cache and the wifiScanBlocked flag. The remaining
 * members are stateless utilities for matrices, Bundles, runtime permissions, motion easing and
 * theme attributes, plus loadColorStateList with its lock-guarded cache keyed by resources and
 * theme. Subclasses implement five abstract callbacks, none of which is called here.
 */
package app.location

import android.Manifest
import android.animation.TimeInterpolator
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Path
import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Parcelable
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.Window
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator

import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.view.e1_2
import androidx.navigation.d1_2
import androidx.navigation.f1

import com.google.android.material.internal.m_2
import com.tencent.map.geolocation.TencentLocationManagerOptions

import compat.NotificationAccess
import compat.NotificationsCheck
import compat.RationaleApi31
import compat.RationaleApi32
import compat.RationaleCompat

import config.RemoteConfigManager

import app.location.h0_2

import app.location.preferences.b_2

import events.Channel
import events.Dispatcher
import events.LocationEvent

import graphics.PathNode

import res.ColorStateListCacheEntry
import res.ColorStateListCacheKey
import res.ColorStateListInflater
import res.FrameworkColors
import res.ResourceCache

import java.io.Closeable
import java.util.Collections
import java.util.Date
import java.util.Timer

import kotlin.math.sqrt

abstract class LocationLog {
    abstract fun onThreadStarted(dispatcher: LocationEvent, thread: Thread)
    abstract fun onStateChanged(dispatcher: LocationEvent, thread: LocationEvent)
    abstract fun onDispatch(
        channel: Dispatcher, currentState: LocationEvent, nextState: LocationEvent
    ): Boolean

    abstract fun onCheckResult(
        channel: Dispatcher, currentState: Any?, requestState: Any?
    ): Boolean

    abstract fun onChannelMatched(received: Dispatcher, sent: Channel): Boolean

    companion object {
        @JvmField
        val pool = m_2(12)

        @Volatile
        @JvmField
        var initialized = false

        /**
         * Master switch: while false, d, v, logException, logWifiDebug, logVerbose and writeLog do
         * nothing, and startLogging creates no writer.
         */
        @Volatile
        @JvmField
        var debugEnabled = false

        @Volatile
        @JvmField
        var active = false

        /**
         * True when either the debug switch or LogSwitch.current is on, but writeLog checks only
         * debugEnabled, so LogSwitch alone writes no file lines.
         */
        @JvmStatic
        val isLogEnabled: Boolean
            get() = debugEnabled || LogSwitch.current.isOn()

        @JvmStatic
        fun startLogging(context: Context) {
            // Does nothing unless debugEnabled is already set. getExternalFilesDir may return null
            // when external storage is unavailable, and that null is passed to LogWriter as is.
            if (debugEnabled) {
                logStarted = true
                val cacheDir = context.getExternalFilesDir("t_log")
                logWriter = LogWriter(context, cacheDir)
                RemoteConfigManager.uploadListener = UploadListenerImpl()
            }
        }

        @JvmStatic
        fun createTracker(): b_2 {
            return b_2(true)
        }

        @JvmStatic
        fun d(tag: String?, message: String?) {
            if (debugEnabled) {
                writeLog(tag, message)
            }
        }

        /**
         * Set by startLogging once a writer exists; writeLog checks logWriter, not this flag.
         */
        @JvmField
        var logStarted = false

        /**
         * Stays null until startLogging runs with debug on, and writeLog drops every line while it
         * is null.
         */
        @JvmField
        var logWriter: LogWriter? = null

        @JvmStatic
        fun logException(tag: String?, message: String?, throwable: Throwable?) {
            if (debugEnabled) {
                // The full stack trace text is appended after the message on the same logical
                // entry.
                writeLog(tag, "$message exception: ${Log.getStackTraceString(throwable)}")
            }
        }

        @JvmStatic
        fun v(tag: String?, message: String?) {
            if (debugEnabled) {
                writeLog(tag, message)
            }
        }

        @JvmStatic
        fun info(tag: String?, message: String?) {
            // Unlike d and v, always forwards to ArLog whatever debugEnabled is.
            ArLog.i(tag, message)
        }

        @JvmStatic
        fun isDebug(): Boolean {
            return debugEnabled
        }

        /**
         * True if any of three sources is on: the debug switch, the start_core_log key of
         * LocationObserver, or the startCoreLog option; getScanResultsQuietly checks it before
         * logging a denied scan.
         */
        @JvmStatic
        val isCoreLogEnabled: Boolean
            get() = debugEnabled || LocationObserver.getInstance().isEnabled("start_core_log") || TencentLocationManagerOptions.startCoreLog

        /**
         * Also true when a RemoteConfigManager.logCallback is registered, even with both switches
         * off.
         */
        @JvmStatic
        val isAnyLogEnabled: Boolean
            get() = debugEnabled || isCoreLogEnabled || RemoteConfigManager.logCallback != null

        /**
         * Returns the cached scan results if they are younger than 20 seconds and no refresh is forced,
         * otherwise asks the [WifiManager] again.
         */
        @Synchronized
        @JvmStatic
        fun getScanResultsQuietly(wifiManager: WifiManager?, wifiChanged: Boolean): List<ScanResult> {
            // The method is synchronized, so callers see a consistent pair of cached list and
            // timestamp.
            var isWifiChanged = wifiChanged
            // A true improveNetLoc forces a fresh system read on every call, whatever the caller
            // passed.
            if (NetLocConfig.improveNetLoc) {
                isWifiChanged = true
            }
            if (debugEnabled) {
                v(
                    "wifis",
                    "getScanResultsQuietly, due to isWifichanged: $isWifiChanged, isImproveNetLoc: ${NetLocConfig.improveNetLoc}"
                )
            }
            var results: List<ScanResult>? = null
            if (!isWifiChanged) {
                // Milliseconds since the last good read; with cachedScanTime at 0 this is the
                // whole current time, so nothing is reused. Example: cached at 100000 and called
                // at 115000 gives 15000 and reuses the list, while a call at 125000 gives 25000
                // and re-reads.
                val cachedTime = System.currentTimeMillis() - cachedScanTime
                if (debugEnabled) {
                    v("wifis", "getScanResultsQuietly, cached wifi time: $cachedTime")
                }
                if (cachedTime < 20000L) {
                    results = cachedScanResults
                }
                if (results != null) {
                    if (debugEnabled) {
                        v("wifis", "getScanResultsQuietly, cached wifi size: ${results.size}")
                    }
                    return results
                }
            }
            // The cache is cleared before reading, so a failed or skipped read leaves no stale
            // list behind; a null wifiManager therefore empties the cache and returns an empty
            // list.
            cachedScanResults = null
            cachedScanTime = 0
            if (wifiManager != null) {
                try {
                    results = wifiManager.scanResults
                    cachedScanResults = results
                    cachedScanTime = System.currentTimeMillis()
                    if (debugEnabled) {
                        v("wifis", "getScanResults systemapi wifi size:${results!!.size}")
                    }
                    wifiScanBlocked = false
                } catch (e: Exception) {
                    // Any exception marks scans blocked and leaves results null, so the caller
                    // gets an empty list; only a later successful read clears the flag.
                    wifiScanBlocked = true
                    if (isCoreLogEnabled) {
                        ArLog.i("WIFI", "denied")
                    }
                }
            }
            return results ?: Collections.emptyList()
        }

        @JvmStatic
        fun writeLog(tag: String?, message: String?) {
            // Lines are dropped without notice when debug is off, the message is null, no writer
            // exists, the writer is disabled or it has no handler.
            if (!debugEnabled || message == null) {
                return
            }
            val writer = logWriter ?: return
            val content = "[${Process.myPid()}][${Thread.currentThread().name}],$message"
            if (writer.enabled) {
                val handler = writer.handler ?: return
                val builder = StringBuilder()
                // Example line: TIME:net:[1234][main],hello plus a newline, where TIME follows the
                // yyyy-MM-dd HH:mm:ss.SSS pattern; a null tag prints as null.
                builder.append(
                    TimeUtil.getDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date())
                ).append(":").append(tag).append(":").append(content).append("\n")
                val logText = builder.toString()
                // 1001: message code handled by the log writer's handler
                val msg = handler.obtainMessage(
                    1001, logText
                )
                // Enqueues the text on the writer's handler and returns without waiting for the
                // write.
                msg.sendToTarget()
            }
        }

        @JvmStatic
        fun isFunctionCall(str: String, functionType: String): Boolean {
            // Example: cubic-bezier(0,0,1,1) matches cubic-bezier, but pathx(1) does not match
            // path, because the opening parenthesis must follow the name directly.
            return str.startsWith("$functionType(") && str.endsWith(")")
        }

        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            // Names found are stored back into the map read here, so the annotation is read only
            // on a class's first lookup.
            val names = f1.b
            var name: String? = names[navigatorClass]
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(d1_2::class.java)
                name = annotation?.value
                // A missing annotation and an empty value both throw and store nothing, so the
                // next call tries again.
                if (name == null || name.length <= 0) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + navigatorClass.simpleName)
                }
                names[navigatorClass] = name
            }
            return name
        }

        /**
         * These wrappers only forward to Bundle puts, but their parameter order varies (key first
         * or bundle first), so check each signature before calling.
         */
        @JvmStatic
        fun putInt(key: String, value: Int, bundle: Bundle) {
            bundle.putInt(key, value)
        }

        @JvmStatic
        fun putIntArray(bundle: Bundle, key: String, value: IntArray) {
            bundle.putIntArray(key, value)
        }

        @JvmStatic
        fun putNullString(bundle: Bundle, key: String) {
            // Stores an explicit null under key, so containsKey(key) reports true afterwards.
            bundle.putString(key, null)
        }

        @JvmStatic
        fun putParcelableList(key: String, value: List<Parcelable>, bundle: Bundle) {
            // Bundle takes only ArrayList here, so the list is converted through
            // AppUtils.toArrayList first.
            bundle.putParcelableArrayList(key, AppUtils.toArrayList(value))
        }

        @JvmStatic
        fun putBundle(key: String, bundle: Bundle, value: Bundle) {
            bundle.putBundle(key, value)
        }

        @JvmStatic
        fun putString(bundle: Bundle, key: String, value: String) {
            bundle.putString(key, value)
        }

        @JvmStatic
        fun putStringArray(bundle: Bundle, key: String, value: Array<String>) {
            bundle.putStringArray(key, value)
        }

        @JvmStatic
        fun putStringList(key: String, value: List<String>, bundle: Bundle) {
            bundle.putStringArrayList(key, AppUtils.toArrayList(value))
        }

        @JvmStatic
        fun setLightStatusBar(window: Window, isDark: Boolean) {
            // On Android R and later the work goes to e1_2.a, and the flag path below runs only on
            // older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                e1_2.a(window, isDark)
                return
            }
            val decorView = window.decorView
            val stateFlag = decorView.systemUiVisibility
            // 0x700: layout stable, layout hide navigation and layout fullscreen flags
            decorView.systemUiVisibility = if (isDark) stateFlag and 0x700.inv() else stateFlag or 0x700
        }

        @JvmStatic
        fun shouldShowRationale(activity: Activity, permission: String?): Boolean {
            val version = Build.VERSION.SDK_INT
            // Before API 33 the notification permission is not a runtime permission, so no
            // rationale is ever shown for it.
            if (version < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
                return false
            }
            // Checks run from newest to oldest: API 32 and above, exactly 31, then all older
            // levels. API 33 with the notification permission reaches the API 32 helper.
            if (version >= Build.VERSION_CODES.S_V2) {
                return RationaleApi32.shouldShow(activity, permission)
            }
            if (version == Build.VERSION_CODES.S) {
                return RationaleApi31.shouldShow(activity, permission)
            }
            return RationaleCompat.shouldShow(activity, permission)
        }

        @JvmStatic
        fun checkPermission(context: Context, permission: String?): Int {
            if (permission == null) {
                throw NullPointerException("permission must be non-null")
            }
            // Before API 33 the notification permission is answered from whether notifications are
            // enabled, not from the package manager.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
                if (NotificationsCheck.areEnabled(NotificationAccess(context).manager)) {
                    return PackageManager.PERMISSION_GRANTED
                }
                return PackageManager.PERMISSION_DENIED
            }
            // Every other permission is checked for this process's own pid and uid.
            return context.checkPermission(permission, Process.myPid(), Process.myUid())
        }

        @JvmStatic
        fun isWifiScannable(appContext: AppContext): Boolean {
            // Starts false, so a null manager, a null context (its !! throws into the catch) or a
            // failure before the first assignment all answer not scannable.
            var isScannable = false
            val wifiManager = appContext.wifiManager ?: return isScannable

            try {
                val locationMode = appContext.context!!.contentResolver.run {
                    Settings.Secure.getInt(this, Settings.Secure.LOCATION_MODE)
                }
                // Location mode off rules scanning out even when Wi-Fi is on.
                if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                    if (debugEnabled) {
                        logWifiDebug(
                            "wifis", "wifi not scannable due to location mode off"
                        )
                    }
                    return false
                }

                isScannable = wifiManager.isWifiEnabled
                if (debugEnabled) {
                    logWifiDebug("wifis", "isWifiEnabled = $isScannable")
                }

                if (!isScannable) {
                    // With the Wi-Fi radio off, the system's always-available scanning still
                    // counts as scannable.
                    isScannable = wifiManager.isScanAlwaysAvailable
                    if (debugEnabled) {
                        logWifiDebug("wifis", "isScanAlwaysAvailable = $isScannable")
                    }
                }
            } catch (t: Throwable) {
                // Only SecurityException marks scans blocked; any other throwable just returns the
                // value reached so far.
                if (t is SecurityException) {
                    wifiScanBlocked = true
                }
                if (debugEnabled) {
                    logException("wifis", "", t)
                }
            }

            return isScannable
        }

        @JvmStatic
        fun logWifiDebug(tag: String?, message: String?) {
            if (debugEnabled) {
                writeLog(tag, message)
            }
        }

        /**
         * Holds the last system scan list; getScanResultsQuietly reuses it while it is younger
         * than 20000 ms.
         */
        @JvmField
        var cachedScanResults: List<ScanResult>? = null

        /**
         * Time of the last successful scan read in epoch milliseconds, reset to 0 whenever the
         * cache is cleared.
         */
        @JvmField
        var cachedScanTime: Long = 0

        @JvmField
        var scanStartTime: Long = 0

        /**
         * Set when a scan read or a Wi-Fi state check is denied, and cleared only by a successful
         * getScanResultsQuietly read.
         */
        @JvmField
        var wifiScanBlocked = false

        @JvmField
        var cachedFlag = false

        @JvmStatic
        fun multiplyMatrices(resMatrix: Matrix, mA: Matrix, mB: Matrix) {
            // The result is written cell by cell while the inputs are still being read, so it may
            // not share storage with either input.
            if (resMatrix === mA || resMatrix === mB) {
                throw IllegalArgumentException("resMatrix cannot be mA,mB.")
            }

            // Shapes must chain: mA is r by n, mB is n by c, and the result is r by c. Example:
            // 2x3 times 3x4 needs a 2x4 result, and a 3x3 result throws.
            if (resMatrix.rows != mA.rows || mB.cols != resMatrix.cols || mB.rows != mA.cols) {
                throw IllegalArgumentException("Illegal matrix dimensions.")
            }

            // multiply
            for (i in 0 until resMatrix.rows) {
                for (j in 0 until resMatrix.cols) {
                    var resVal = 0.0
                    // Each cell is the dot product of row i of mA and column j of mB.
                    for (k in 0 until mA.cols) {
                        resVal += mA.data[i][k] * mB.data[k][j]
                    }
                    resMatrix.data[i][j] = resVal
                }
            }
        }

        @JvmStatic
        fun copyMatrix(dst: Array<DoubleArray?>?, src: Array<DoubleArray?>?) {
            // Only the row counts and the first rows' widths are compared, and each row then
            // copies src[i].size values, so a longer later source row throws from arraycopy. Null
            // arrays or rows fail at the !! checks, and two empty arrays copy nothing.
            if (dst!!.size != src!!.size || (dst.size != 0 && dst[0]!!.size != src[0]!!.size)) {
                throw IllegalArgumentException("Illegal matrix dimensions.")
            }

            for (i in dst.indices) {
                System.arraycopy(src[i], 0, dst[i], 0, src[i]!!.size)
            }
        }

        @JvmStatic
        fun multiplyElements(resMatrix: Matrix, mA: Matrix, mB: Matrix) {
            // All three shapes must match exactly. resMatrix may be mA or mB here, since each cell
            // is read before its own write. Example: rows [1,2] and [3,4] give [3,8].
            if (resMatrix.rows != mA.rows || resMatrix.cols != mA.cols || mA.rows != mB.rows || mA.cols != mB.cols) {
                throw IllegalArgumentException("Illegal matrix dimensions.")
            }

            // multiply
            for (i in 0 until resMatrix.rows) {
                for (j in 0 until resMatrix.cols) {
                    resMatrix.data[i][j] = mA.data[i][j] * mB.data[i][j]
                }
            }
        }

        @JvmStatic
        fun standardDeviation(data: DoubleArray, iterateNum: Double): Double {
            // Root mean square deviation from iterateNum, divided by n rather than n-1, so passing
            // the mean gives the population standard deviation. Example: 1 and 3 around 2 give
            // sqrt((1+1)/2) = 1. An empty array gives 0/0, which is NaN.
            var s = 0.0
            val len = data.size
            for (i in 0 until len) {
                s += (data[i] - iterateNum) * (data[i] - iterateNum)
            }
            return sqrt(s / len)
        }

        @JvmStatic
        fun quitThreadDelayed(
            thread: HandlerThread?, handler: Handler?, timerId: Long
        ) {
            // With both thread and handler null there is nothing to stop.
            if (thread == null && handler == null) {
                return
            }

            // timerId is used as the delay in milliseconds; zero or less quits at once on the
            // caller's thread.
            if (timerId <= 0) {
                quitThreadSafely(thread, handler)
                return
            }

            // Each delayed call starts its own Timer thread named th_loc_tmp, and that timer is
            // handed to QuitThreadTask together with the thread and handler.
            val scanTimer = Timer("th_loc_tmp")
            scanTimer.schedule(
                QuitThreadTask(thread, handler, scanTimer), timerId
            )
        }

        @JvmStatic
        fun quitThreadSafely(thread: HandlerThread?, handler: Handler?) {
            if (thread != null) {
                try {
                    // quitSafely ends the looper once messages already due are handled; messages
                    // dated in the future are never delivered.
                    thread.quitSafely()
                } catch (t: Throwable) {
                    // Failures are logged only while ArLog is enabled and are never rethrown.
                    if (ArLog.isEnabled()) {
                        ArLog.error("HandlerThreadUtil", "quit error.", t)
                    }
                }
            }
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null closeable is ignored, and every Throwable from close, Errors included, is
            // swallowed.
            try {
                closeable?.close()
            } catch (_: Throwable) {
            }
        }

        @JvmStatic
        fun recordStatistics(eventName: String?) {
            StatLogger.getInstance().logStat("Statistics", eventName)
        }

        @JvmStatic
        fun parseControlPoint(
            controlPoints: Array<String>, index: Int
        ): Float {
            // Non-numeric text throws NumberFormatException from toFloat, and values outside 0 to
            // 1 fail the require with IllegalArgumentException.
            val point = controlPoints[index].toFloat()
            require(!(point < 0 || point > 1)) { "Motion easing control point value must be between 0 and 1; instead got: $point" }
            return point
        }

        @JvmStatic
        fun resolveMotionEasing(
            context: Context, attrId: Int, unspecified: Interpolator?
        ): TimeInterpolator? {
            val value = TypedValue()
            // Passing true follows references to the final value; an unset attribute returns the
            // caller's unspecified interpolator.
            val found = context.theme.resolveAttribute(attrId, value, true)
            if (!found) {
                return unspecified
            }
            // Only string values pass. A string in neither function form is loaded as an
            // interpolator resource through value.resourceId at the end, which covers
            // @interpolator references.
            require(value.type == TypedValue.TYPE_STRING) { "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes." }
            // A null string becomes the text null, which matches neither form and so goes to the
            // resource load.
            val easingString = if (value.string != null) value.string.toString() else "null"
            return if (isFunctionCall(easingString, "cubic-bezier") || isFunctionCall(
                    easingString, "path"
                )
            ) {
                if (isFunctionCall(easingString, "cubic-bezier")) {
                    // 13 is the length of cubic-bezier( and the closing parenthesis is cut off.
                    // Example: cubic-bezier(0.4,0,0.2,1) yields 0.4, 0, 0.2 and 1, and a fifth
                    // point throws.
                    val controlPoints = easingString.substring(13, easingString.length - 1).split(",")
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    require(controlPoints.size == 4) { "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.size }
                    PathInterpolatorCompat.create(
                        parseControlPoint(controlPoints, 0),
                        parseControlPoint(controlPoints, 1),
                        parseControlPoint(controlPoints, 2),
                        parseControlPoint(controlPoints, 3)
                    )
                } else if (isFunctionCall(easingString, "path")) {
                    // 5 is the length of path(, so path(M0,0 L1,1) yields M0,0 L1,1.
                    val pathData = easingString.substring(5, easingString.length - 1)
                    val path = Path()
                    val nodeParamsArray = h0_2.A(pathData)
                    try {
                        PathNode.toPath(nodeParamsArray, path)
                    } catch (e: RuntimeException) {
                        // The rethrow wraps the cause so its message carries the failing path
                        // text.
                        throw RuntimeException("Error in parsing $pathData", e)
                    }
                    PathInterpolatorCompat.create(path)
                } else {
                    throw IllegalArgumentException(
                        "Invalid motion easing type: " + easingString
                    )
                }
            } else {
                AnimationUtils.loadInterpolator(context, value.resourceId)
            }
        }

        @JvmStatic
        fun resolveIntAttr(context: Context, attrId: Int, fallback: Int): Int {
            val value = RemoteConfigManager.resolveAttribute(context, attrId)
            // Only decimal integers count; a hex-typed value, a missing attribute or any other
            // type yields fallback.
            return if (value != null && value.type == TypedValue.TYPE_INT_DEC) {
                value.data
            } else fallback
        }

        @JvmStatic
        fun buildWifiJson(appContext: AppContext): String {
            val defaultJson = "{}"
            // Every failure returns {}: no context, a null system service, no current Wi-Fi, an
            // invalid MAC or any exception.
            val context: Context = appContext.context ?: return defaultJson

            try {
                val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager? ?: return defaultJson
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    ?: return defaultJson

                val wifiResult = RemoteConfigManager.currentWifi(AppUtils.getAppContext(), false)
                if (wifiResult == null) {
                    return defaultJson
                }

                val mac = wifiResult.mac
                if (RemoteConfigManager.isInvalidMac(mac)) {
                    if (debugEnabled) {
                        v("Wifis", mac)
                    }
                    return defaultJson
                }

                val rssi = wifiResult.rssi
                val wInfo = wifiResult.wifiInfo

                // Frequency is -1 when no WifiInfo is available.
                val freq = wInfo?.frequency ?: -1

                // Quotes would end the JSON string early, so they are removed along with pipes.
                // Backslashes are escaped.
                val ssid = wifiResult.ssid.replace("\"", "").replace("|", "").replace("\\", "\\\\")

                // Example: mac 0A:0B, rssi -60, ssid Home|Net and freq 2412 give
                // {"mac":"0A0B","rssi":-60,"ssid":"HomeNet","freq":2412}; rssi and freq stay
                // unquoted numbers.
                return "{\"mac\":\"" + mac.replace(":", "") +
                        "\",\"rssi\":" + rssi +
                        ",\"ssid\":\"" + ssid +
                        "\",\"freq\":" + freq + "}"
            } catch (_: Exception) {
                return defaultJson
            }
        }

        /**
         * Looks the color state list up in the shared cache first, then inflates it from XML,
         * falling back to the framework when inflation fails.
         */
        @JvmStatic
        fun loadColorStateList(context: Context, id: Int): ColorStateList? {
            val res = context.resources
            val theme = context.theme
            // The key pairs the Resources with the theme, and each key maps to a SparseArray of
            // entries by resource id.
            val key = ColorStateListCacheKey(res, theme)
            var cached: ColorStateList? = null
            synchronized(ResourceCache.lock) {
                val array = ResourceCache.cache[key]
                if (array != null && array.size() > 0) {
                    val entry = array.get(id)
                    if (entry != null) {
                        // An entry is reused only if it was stored under the same configuration
                        // and the same theme, with hash 0 standing for no theme. A stale entry is
                        // removed so the id is rebuilt below.
                        if (entry.configuration == res.configuration &&
                            (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())
                        ) {
                            cached = entry.value
                        } else {
                            array.remove(id)
                        }
                    }
                }
            }
            if (cached != null) {
                return cached
            }

            // The TypedValue is created once and then reused, so getValue overwrites it on every
            // call; don't keep a reference to it.
            val threadValue = ResourceCache.typedValue
            var value = threadValue.get()
            if (value == null) {
                value = TypedValue()
                threadValue.set(value)
            }
            res.getValue(id, value, true)
            val type = value.type
            var list: ColorStateList? = null
            // Plain color ints are left to the framework; anything else is inflated from XML
            if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
                val xml = res.getXml(id)

                try {
                    // Inflation failures are only logged, so list stays null and the framework
                    // fallback below takes over.
                    list = ColorStateListInflater.createFromXml(res, xml, theme)
                } catch (e: Exception) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                }
            }

            // Only XML-inflated lists are cached, so framework results are fetched again on each
            // miss. Two threads missing together may both inflate, and the later append replaces
            // the earlier entry for that id.
            if (list != null) {
                synchronized(ResourceCache.lock) {
                    val cache = ResourceCache.cache
                    var array = cache[key]
                    if (array == null) {
                        array = SparseArray()
                        cache[key] = array
                    }
                    // Each entry records the configuration and theme in use now, which the lookup
                    // above compares against later.
                    array.append(id, ColorStateListCacheEntry(list, key.resources.configuration, theme))
                }
            } else {
                list = FrameworkColors.getColorStateList(res, id, theme)
            }
            return list
        }

        // Called by app/location/DataBusObserver.java; the decompiled copy lacks it.
        @JvmStatic
        fun logVerbose(tag: String?, message: String?) {
            if (debugEnabled) {
                writeLog(tag, message)
            }
        }
    }
}
