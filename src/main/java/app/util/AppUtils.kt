/*
 * Computes side-sheet offsets from a SideSheetBehavior and a side value, and also gathers static
 * helpers. These helpers turn Tencent locations into Android Location objects and GNSS data into
 * delimited text records, hash, pack, zlib-compress and UTF-8-convert byte data, and copy, create
 * or memory-map files. instantiateFromSignature depends on addTypeName prepending each parsed
 * type, so the list runs innermost-first and default values are built from the inside out.
 * copyRawResourceToFile hands its open stream to copyStreamToFile and closes it afterwards, and
 * both close through closeQuietly. preDispatchKeyEvent keeps per-view state in view tags and acts
 * only below Android P.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.location.GnssMeasurementsEvent
import android.location.GnssStatus
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View

import androidx.core.view.x0
import androidx.core.view.y0_2
import androidx.navigation.w0_2

import com.google.android.material.sidesheet.SideSheetAccess
import com.google.android.material.sidesheet.SideSheetBehavior
import com.tencent.map.geolocation.TencentLocation

import app.location.Decimals
import app.location.LocationStatus

import app.data.DataException

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.util.Locale
import java.util.zip.DeflaterOutputStream
import java.util.zip.InflaterInputStream

/**
 * Side 0 takes the first branch in every getter below, and any other side value takes the second.
 * All values are read live from the behavior on each call, so they follow the current parent and
 * child sizes.
 */
class AppUtils(@JvmField val behavior: SideSheetBehavior<*>, @JvmField val side: Int) {
    /**
     * For side 0, the result is the parent inner edge plus the inner margin. Otherwise it is the
     * parent width minus the child width and margin; e.g. 1080 - 300 - 16 = 764. Either way, a
     * negative result is clamped to 0.
     */
    val innerOffset: Int
        get() {
            return when (side) {
                0 -> Math.max(0, SideSheetAccess.parentInnerEdge(behavior) + SideSheetAccess.innerMargin(behavior))
                else -> Math.max(0, SideSheetAccess.parentWidth(behavior) - SideSheetAccess.childWidth(behavior) - SideSheetAccess.innerMargin(behavior))
            }
        }

    /**
     * For side 0, the result is minus the child width plus margin, e.g. -(300 + 16) = -316, so the
     * child and its margin lie wholly left of zero. Otherwise it is the parent width, e.g. 1080,
     * which places the child just past the right edge. Neither value is clamped.
     */
    val outerOffset: Int
        get() {
            return when (side) {
                0 -> -SideSheetAccess.childWidth(behavior) - SideSheetAccess.innerMargin(behavior)
                else -> SideSheetAccess.parentWidth(behavior)
            }
        }

    /**
     * For side 0, the margin is added to the view's right edge; otherwise it is subtracted from
     * its left edge. For example, left 764 with margin 16 gives 748.
     */
    fun getChildOffset(view: View): Int {
        return when (side) {
            0 -> view.right + SideSheetAccess.innerMargin(behavior)
            else -> view.left - SideSheetAccess.innerMargin(behavior)
        }
    }

    companion object {
        @JvmField
        var counter = 1
        @JvmField
        var flag = false
        @JvmField
        var method: Method? = null
        @Volatile
        @JvmField
        var sharedFlag = false

        @JvmStatic
        fun toLocation(location: TencentLocation?): Location? {
            if (location == null) {
                return null
            }
            val locationObject = Location(location.provider)
            locationObject.latitude = location.latitude
            locationObject.longitude = location.longitude
            locationObject.accuracy = location.accuracy.toFloat()
            locationObject.time = location.time
            return locationObject
        }

        @JvmStatic
        fun formatRawMeasurements(event: GnssMeasurementsEvent): String {
            val clock = event.clock
            val sb = StringBuilder()
            // Each optional clock field whose has-flag is false becomes an empty string between
            // commas, so the column count stays fixed. A null clock leaves only the ';'. The first
            // column is the elapsed-realtime clock at formatting time, not the event's time.
            sb.append((if (clock == null) "" else StringBuilder(
                    "Raw," + SystemClock.elapsedRealtime() + "," + clock.timeNanos + "," + (if (clock.hasLeapSecond()) clock.leapSecond else "") + "," + (if (clock.hasTimeUncertaintyNanos()) Decimals.format(clock.timeUncertaintyNanos, 6) else "") + "," + clock.fullBiasNanos + "," + (if (clock.hasBiasNanos()) Decimals.format(clock.biasNanos, 6) else "") + "," + (if (clock.hasBiasUncertaintyNanos()) Decimals.format(clock.biasUncertaintyNanos, 6) else "") + "," + (if (clock.hasDriftNanosPerSecond()) Decimals.format(clock.driftNanosPerSecond, 6) else "") + "," + (if (clock.hasDriftUncertaintyNanosPerSecond()) Decimals.format(clock.driftUncertaintyNanosPerSecond, 6) else "") + "," + clock.hardwareClockDiscontinuityCount
            ).toString()) + ";")
            val it = event.measurements.iterator()
            while (it.hasNext()) {
                val measurement = it.next()
                // Optional fields again become empty columns when absent. codeType is only read on
                // Android Q (API 29) and above; older devices get "-1". The last column is the
                // wall-clock time in milliseconds at the moment each record is built.
                sb.append(StringBuilder(
                        "" + measurement.svid + "," + Decimals.format(measurement.timeOffsetNanos, 6) + "," + measurement.state + "," + measurement.receivedSvTimeNanos + "," + measurement.receivedSvTimeUncertaintyNanos + "," + Decimals.format(measurement.cn0DbHz, 1) + "," + Decimals.format(measurement.pseudorangeRateMetersPerSecond, 6) + "," + Decimals.format(measurement.pseudorangeRateUncertaintyMetersPerSecond, 6) + "," + measurement.accumulatedDeltaRangeState + "," + Decimals.format(measurement.accumulatedDeltaRangeMeters, 6) + "," + Decimals.format(measurement.accumulatedDeltaRangeUncertaintyMeters, 6) + "," + (if (measurement.hasCarrierFrequencyHz()) Decimals.format(measurement.carrierFrequencyHz.toDouble(), 2) else "") + "," + (if (measurement.hasCarrierCycles()) measurement.carrierCycles.toString() else "") + "," + (if (measurement.hasCarrierPhase()) Decimals.format(measurement.carrierPhase, 2) else "") + "," + (if (measurement.hasCarrierPhaseUncertainty()) Decimals.format(measurement.carrierPhaseUncertainty, 6) else "") + "," + measurement.multipathIndicator + "," + (if (measurement.hasSnrInDb()) Decimals.format(measurement.snrInDb, 1) else "") + "," + measurement.constellationType + "," + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) measurement.codeType else "-1") + "," + System.currentTimeMillis()
                ).toString())
                sb.append("#")
            }
            return sb.toString()
        }

        @JvmStatic
        fun formatStatus(location: Location, gnssStatus: GnssStatus): String {
            val formatTraj = String.format(Locale.ENGLISH, "STAT,%d,%.7f,%.7f,%.1f,%.1f,%.0f,%.1f,%s;", *arrayOf<Any>(
                    location.time,
                    location.latitude,
                    location.longitude,
                    location.altitude,
                    location.accuracy,
                    location.bearing,
                    location.speed,
                    LocationStatus.describe()))
            val builder = StringBuilder()
            for (i in 0 until gnssStatus.satelliteCount) {
                // The carrier frequency is divided by 10000 and rounded, e.g. 1575420000 Hz gives
                // 157542. usedInFix is written as 1 or 0, and Cn0 is written with no decimals.
                builder.append(String.format(Locale.ENGLISH, "%d,%d,%.1f,%.1f,%d,%.0f,%d#", *arrayOf<Any>(
                        gnssStatus.getConstellationType(i),
                        gnssStatus.getSvid(i),
                        gnssStatus.getElevationDegrees(i),
                        gnssStatus.getAzimuthDegrees(i),
                        Math.round(gnssStatus.getCarrierFrequencyHz(i) / 10000.0f),
                        gnssStatus.getCn0DbHz(i),
                        if (gnssStatus.usedInFix(i)) 1 else 0)))
            }
            return formatTraj + builder
        }

        @JvmStatic
        fun md5Hex(str: String): String {
            return try {
                val instance = MessageDigest.getInstance("MD5")
                instance.update(str.toByteArray(charset("UTF-8")))
                val digest = instance.digest()
                val sb = StringBuilder()
                for (b in digest) {
                    sb.append((b.toInt() and 255).toString(16)).append("")
                }
                sb.toString()
            } catch (e: Exception) {
                str
            }
        }

        @JvmStatic
        fun intToBytes(i: Int): ByteArray {
            return byteArrayOf((i ushr 24).toByte(), (i ushr 16).toByte(), (i ushr 8).toByte(), i.toByte())
        }

        @JvmStatic
        fun deflate(data: ByteArray?): ByteArray? {
            if (data == null) {
                return null
            }
            val byteArrayOutputStream = ByteArrayOutputStream()
            val deflaterOutputStream = DeflaterOutputStream(byteArrayOutputStream)
            try {
                deflaterOutputStream.write(data, 0, data.size)
                deflaterOutputStream.finish()
                deflaterOutputStream.flush()
                deflaterOutputStream.close()
                return byteArrayOutputStream.toByteArray()
            } catch (e: Exception) {
                return null
            }
        }

        /** Strips trailing '>' from a type token, maps short type names to Java class names and prepends it. */
        @JvmStatic
        fun addTypeName(types: ArrayList<String>, name: String) {
            // Trims every trailing '>', so "int32>>" becomes "int32". The len == 0 check stops the
            // loop once the whole token has been consumed.
            var len = name.length
            while (name[len - 1] == '>') {
                len--
                if (len == 0) {
                    break
                }
            }
            var token = name.substring(0, len)
            if (token == "int32") {
                token = "java.lang.Integer"
            } else if (token == "bool") {
                token = "java.lang.Boolean"
            } else if (token == "char") {
                // "char" maps to Byte, not Character, which is why instantiateFromSignature can
                // build byte values from it.
                token = "java.lang.Byte"
            } else if (token == "double") {
                token = "java.lang.Double"
            } else if (token == "float") {
                token = "java.lang.Float"
            } else if (token == "int64") {
                token = "java.lang.Long"
            } else if (token == "short") {
                token = "java.lang.Short"
            } else if (token == "string") {
                token = "java.lang.String"
            } else if (token == "list") {
                token = "java.util.List"
            } else if (token == "map") {
                token = "java.util.Map"
            }
            // Names not listed above, such as full class names, are added unchanged. Inserting at
            // index 0 means the last token parsed ends up first.
            types.add(0, token)
        }

        @JvmStatic
        fun inflate(data: ByteArray?): ByteArray? {
            if (data == null) {
                return null
            }
            val byteArrayInputStream = ByteArrayInputStream(data)
            val inflaterInputStream = InflaterInputStream(byteArrayInputStream)
            var result = ByteArray(0)
            val buffer = ByteArray(1024)
            var i = 0
            try {
                while (true) {
                    val read = inflaterInputStream.read(buffer)
                    if (read <= 0) {
                        break
                    }
                    i += read
                    val grown = ByteArray(i)
                    System.arraycopy(result, 0, grown, 0, result.size)
                    System.arraycopy(buffer, 0, grown, result.size, read)
                    result = grown
                }
            } catch (e: Exception) {
                // On a read failure, the inflater stream is closed without raising, and null
                // signals that the data could not be inflated.
                closeQuietly(inflaterInputStream)
                return null
            }
            return try {
                byteArrayInputStream.close()
                inflaterInputStream.close()
                result
            } catch (e2: IOException) {
                null
            }
        }

        @JvmStatic
        fun checkArgument(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNonNegative(i: Int) {
            if (i < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                }
            }
        }

        @JvmStatic
        fun copyRawResourceToFile(file: File?, resources: Resources, id: Int): Boolean {
            var stream: InputStream? = null
            try {
                stream = resources.openRawResource(id)
                return copyStreamToFile(stream!!, file)
            } finally {
                closeQuietly(stream)
            }
        }

        @JvmStatic
        fun copyStreamToFile(inputStream: InputStream, file: File?): Boolean {
            val start = StrictMode.allowThreadDiskWrites()
            var fileOutputStream: FileOutputStream? = null
            try {
                fileOutputStream = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                while (true) {
                    try {
                        val readCount = inputStream.read(buffer)
                        if (readCount == -1) {
                            break
                        }
                        fileOutputStream.write(buffer, 0, readCount)
                    } catch (e: IOException) {
                        Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                        return false
                    }
                }
                return true
            } catch (e2: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e2.message)
                return false
            } finally {
                closeQuietly(fileOutputStream)
                StrictMode.setThreadPolicy(start)
            }
        }

        /**
         * Builds a default value for a type signature such as "map<string,list<int32>>",
         * starting from the innermost type.
         */
        @JvmStatic
        fun instantiateFromSignature(signature: String, initialize: Boolean, classLoader: ClassLoader?): Any? {
            val types = ArrayList<String>()
            // The loop splits the signature at '<' and ','. Each piece before a delimiter goes
            // through addTypeName, and the tail after the last one is added afterwards. For
            // "map<string,int32>", the pieces are "map", "string" and "int32>", which give
            // [Integer, String, Map].
            var end = signature.indexOf("<")
            var start = 0
            while (start < end) {
                addTypeName(types, signature.substring(start, end))
                start = end + 1
                end = signature.indexOf("<", start)
                val commaIndex = signature.indexOf(",", start)
                // When no further '<' exists, the next ',' ends the piece. A ',' before the next
                // '<' also ends it. When neither exists, end becomes -1 and the loop stops.
                if (end == -1) {
                    end = commaIndex
                }
                if (commaIndex != -1 && commaIndex < end) {
                    end = commaIndex
                }
            }
            addTypeName(types, signature.substring(start, signature.length))
            var value: Any? = null
            var previous: Any? = null
            var mapValue: Any? = null
            val it = types.iterator()
            // Types are consumed innermost-first, and value ends as the outermost type's default.
            // For [Integer, String, Map]: 0 becomes previous; "" moves 0 into mapValue and becomes
            // previous; the map then receives "" -> 0 and is returned. For "list<int32>", the
            // result is [0].
            while (it.hasNext()) {
                val next = it.next()
                if (next == "java.lang.Integer") {
                    value = 0
                } else if (next == "java.lang.Boolean") {
                    value = false
                } else if (next == "java.lang.Byte") {
                    value = java.lang.Byte.valueOf(0)
                } else if (next == "java.lang.Double") {
                    value = java.lang.Double.valueOf(0.0)
                } else if (next == "java.lang.Float") {
                    value = java.lang.Float.valueOf(0.0f)
                } else if (next == "java.lang.Long") {
                    value = 0L
                } else if (next == "java.lang.Short") {
                    value = java.lang.Short.valueOf(0.toShort())
                } else if (next == "java.lang.Character") {
                    throw IllegalArgumentException("can not support java.lang.Character")
                } else if (next == "java.lang.String") {
                    value = ""
                } else if (next == "java.util.List") {
                    value = ArrayList<Any?>()
                } else if (next == "java.util.Map") {
                    value = HashMap<Any?, Any?>()
                } else if (next == "Array") {
                    value = "Array"
                } else if (next == "?") {
                    value = "?"
                } else {
                    try {
                        // Any other name is loaded by reflection, using the given loader if
                        // present and Class.forName otherwise, and built through its public
                        // no-argument constructor. Any failure is printed and rethrown wrapped in
                        // DataException.
                        val newInstance = (if (classLoader != null) Class.forName(next, initialize, classLoader) else Class.forName(next)).getConstructor(*arrayOfNulls<Class<*>>(0)).newInstance(*arrayOfNulls<Any?>(0))
                        value = newInstance
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw DataException(e)
                    }
                }
                // An "Array" marker with nothing before it becomes an empty Byte[]. Both "Array"
                // and "?" skip the bookkeeping below, so previous stays unchanged for the next
                // type.
                if (value is String) {
                    if ("Array" == value) {
                        if (previous == null) {
                            value = java.lang.reflect.Array.newInstance(java.lang.Byte::class.java, 0)
                        }
                        continue
                    }
                    if ("?" == value) {
                        continue
                    }
                    // A string following an earlier value makes that earlier value the map value
                    // and itself the candidate key, matching the order that prepending reversed.
                    if (previous != null) {
                        mapValue = previous
                    }
                } else if (value is List<*>) {
                    if (previous != null && previous is Byte) {
                        // a list of bytes becomes a byte array
                        value = java.lang.reflect.Array.newInstance(java.lang.Byte::class.java, 1)
                        java.lang.reflect.Array.set(value, 0, previous)
                        continue
                    }
                    // The list takes the inner default as its single element. Clearing previous
                    // stops that element from also being used by an outer map.
                    if (previous != null) {
                        (value as MutableList<Any?>).add(previous)
                    }
                    previous = null
                    continue
                } else if (value is Map<*, *>) {
                    // A map is only filled when both a key (previous) and a value (mapValue) were
                    // collected. Both are cleared after the map is built.
                    if (previous != null && mapValue != null) {
                        (value as MutableMap<Any?, Any?>).put(previous, mapValue)
                    }
                    previous = null
                    mapValue = null
                    continue
                } else if (previous != null) {
                    mapValue = previous
                }
                previous = value
            }
            return value
        }

        @JvmStatic
        fun preDispatchKeyEvent(view: View, keyEvent: KeyEvent): Boolean {
            val field = y0_2.a
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                val viewsWithListeners = x0.d
                var keyState = view.getTag(2131231191) as x0?
                var reference: Reference<*>? = null
                if (keyState == null) {
                    keyState = x0()
                    keyState.a = null
                    keyState.b = null
                    keyState.c = null
                    view.setTag(2131231191, keyState)
                }
                val lastEvent = keyState.c
                // The weak reference to the last seen event makes the same KeyEvent processed only
                // once per view, without keeping the event alive.
                if (lastEvent == null || lastEvent.get() !== keyEvent) {
                    keyState.c = WeakReference(keyEvent)
                    if (keyState.b == null) {
                        keyState.b = SparseArray()
                    }
                    val capturedKeys = keyState.b
                    // On release, the entry for that key code is removed, so the capture ends
                    // there.
                    if (keyEvent.action == KeyEvent.ACTION_UP) {
                        val indexOfKey = capturedKeys.indexOfKey(keyEvent.keyCode)
                        if (indexOfKey >= 0) {
                            reference = capturedKeys.valueAt(indexOfKey) as WeakReference<*>?
                            capturedKeys.removeAt(indexOfKey)
                        }
                    }
                    // Without a removed entry, the key code is looked up directly, so events other
                    // than release leave the capture in place.
                    if (reference == null) {
                        reference = capturedKeys.get(keyEvent.keyCode) as WeakReference<*>?
                    }
                    // Any capture entry for the key code makes the method return true, even when
                    // the weakly held view is gone or detached.
                    if (reference != null) {
                        val capturedView = reference.get() as View?
                        if (capturedView != null && capturedView.isAttachedToWindow) {
                            val listeners = capturedView.getTag(2131231192) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    // no listener type exists here, so any registered entry fails the cast
                                    listeners[last]!!.javaClass
                                    throw ClassCastException()
                                }
                            }
                        }
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun toUtf8Bytes(str: String?): ByteArray? {
            if (str == null) {
                return null
            }
            try {
                return str.toByteArray(charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                throw IllegalStateException("UTF-8: $e")
            }
        }

        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
            for (i in 0 until 100) {
                val file = File(cacheDir, prefix + i)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        fun throwMissingSavedState(key: String): Nothing {
            throw java.lang.IllegalArgumentException(
                "No valid saved state was found for the key '$key'. " +
                        "It may be missing, null, or not of the expected type. " +
                        "This can occur if the value was saved with a different type " +
                        "or if the saved state was modified unexpectedly."
            )
        }

        @JvmStatic
        fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
            val resolver = context.contentResolver
            try {
                val fd = resolver.openFileDescriptor(uri, "r", null) ?: return null
                fd.use {
                    FileInputStream(fd.fileDescriptor).use { stream ->
                        val channel = stream.channel
                        val size = channel.size()
                        return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (e: IOException) {
                return null
            }
        }

        @JvmStatic
        fun buildNavOptions(optionsBuilder: androidx.navigation.x0.() -> Unit): w0_2 {
            val navOptionsBuilder = androidx.navigation.x0()
            navOptionsBuilder.optionsBuilder()
            val builder = navOptionsBuilder.a
            builder.a = navOptionsBuilder.b
            builder.b = navOptionsBuilder.c
            builder.c = navOptionsBuilder.d
            builder.d = false
            builder.e = navOptionsBuilder.e
            return w0_2(builder.a, builder.b, builder.c, builder.d, builder.e, builder.f, builder.g)
        }

        @JvmStatic
        fun fromUtf8Bytes(data: ByteArray?): String? {
            if (data == null) {
                return null
            }
            try {
                return String(data, charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                throw IllegalStateException("UTF-8: $e")
            }
        }
    }
}
