/*
 * Rebuilds parcelable objects of many unrelated types from a Parcel, with the constructor's
 * integer choosing the type once for both methods. createFromParcel either hands the parcel to a
 * type's own CREATOR, constructor or reader, or reads fields itself in a fixed order into a fresh
 * object. That order has to match the order in which the object was written, since Parcel values
 * carry no names and a shifted read misplaces every later field. newArray returns a typed array of
 * nulls picked by the same index, and any index above 20 falls through to the last weighted point
 * type.
 */
package ipc

import android.content.Intent
import android.content.IntentSender
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.os.ResultReceiver
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.widget.a0_2
import androidx.versionedparcelable.ParcelImpl
import c.t.m.g.p7
import c.t.m.g.v7
import cn.asus.push.DataBuffer
import com.google.android.material.badge.BadgeState
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.tencent.bugly.crashreport.common.info.PlugInBean
import com.tencent.bugly.crashreport.common.strategy.StrategyBean
import com.tencent.bugly.crashreport.crash.CrashDetailBean
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.sdk.utilities.heatmap.WeightedLatLng
import com.tencent.map.sdk.utilities.visualization.datamodels.FromToLatLng
import com.tencent.map.sdk.utilities.visualization.datamodels.ScatterLatLng
import com.tencent.map.sdk.utilities.visualization.datamodels.TimeLatLng
import com.tencent.mapsdk.internal.fj
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import common.AddressParts
import common.LocationPoint
import java.util.Locale

/**
 * [Parcelable.Creator] shared by several parcelable types; [ti] selects the type.
 */
class ParcelCreator(
    // typeid
    private val ti: Int,
) : Parcelable.Creator<Any> {

    override fun createFromParcel(`in`: Parcel): Any? {
        when (ti) {
            0 -> return ResultReceiver.CREATOR.createFromParcel(`in`)

            1 -> return ParcelImpl.CREATOR.createFromParcel(`in`)

            // Reads a string, then a bundle; either one comes back null when null was written.
            2 -> {
                return DataBuffer()
                    .apply {
                        d = `in`.readString()
                        e = `in`.readBundle()
                    }
            }

            // Layout is a count, then that many int keys, then that many booleans; readIntArray
            // and readBooleanArray fill the preallocated arrays and throw if the stored length
            // differs from the count.
            3 -> {
                // resolve length + ParcelableSparseBooleanArray
                val length: Int = `in`.readInt()
                val array = ParcelableSparseBooleanArray(length)

                val itemKeys = IntArray(
                    size = length
                )
                val itemValues = BooleanArray(
                    size = length
                )

                `in`.readIntArray(itemKeys)
                `in`.readBooleanArray(itemValues)

                // Keys are put in stored order, so a repeated key keeps its later value, because
                // put overwrites.
                for (i in 0 until length) {
                    array.put(itemKeys[i], itemValues[i])
                }

                return array
            }

            // Same layout as the boolean case, with a second int array for the values; a count of
            // zero yields an empty array.
            4 -> {
                // resolve length + ParcelableSparseIntArray
                val length: Int = `in`.readInt()
                val array = ParcelableSparseIntArray(length)

                val itemKeys = IntArray(
                    size = length
                )
                val itemValues = IntArray(
                    size = length
                )

                `in`.readIntArray(itemKeys)
                `in`.readIntArray(itemValues)

                for (i in 0 until length) {
                    array.put(itemKeys[i], itemValues[i])
                }

                return array
            }

            // These indexes pass the parcel to the type's own parcel constructor, which reads its
            // fields itself.
            5 -> return CrashDetailBean(`in`)
            6 -> return WeightedLatLng(`in`)
            7 -> return fj(`in`)
            8 -> return LatLng(`in`)
            // Uses the type's static reader instead of a constructor.
            9 -> return LatLngBounds.readFromParcel(`in`)
            // Reads eight values in this order: three strings, three doubles, then two strings.
            10 -> {
                return p7()
                    .apply {
                        d = `in`.readString()
                        e = `in`.readString()
                        f = `in`.readString()
                        g = `in`.readDouble()
                        h = `in`.readDouble()
                        l = `in`.readDouble()
                        m = `in`.readString()
                        n = `in`.readString()
                    }
            }

            // The first int goes to the constructor, then come two strings, the location point
            // (latitude and longitude as doubles, accuracy float, altitude double, name string),
            // seven address strings from nation to street, two longs and an optional bundle.
            11 -> {
                return v7(`in`.readInt())
                    .apply {
                        val loc = LocationPoint()

                        // The address parts object is attached to a0_2 through its field d, and
                        // a0_2 is then stored as m.
                        val proto = a0_2(1)
                        val proto_ = AddressParts()
                        proto.d = proto_
                        o = `in`.readString()
                        p = `in`.readString()
                        loc.latitude = `in`.readDouble()
                        loc.longitude = `in`.readDouble()
                        loc.accuracy = `in`.readFloat()
                        loc.altitude = `in`.readDouble()
                        loc.name = `in`.readString()

                        proto_.nation = `in`.readString()
                        proto_.province = `in`.readString()
                        proto_.city = `in`.readString()
                        proto_.district = `in`.readString()
                        proto_.town = `in`.readString()
                        proto_.village = `in`.readString()
                        proto_.street = `in`.readString()

                        d = loc
                        m = proto

                        s = `in`.readLong()
                        t = `in`.readLong()
                        // A null bundle is skipped; otherwise its entries are merged into the
                        // existing n rather than replacing it.
                        `in`.readBundle()?.let {
                            n.putAll(it)
                        }
                    }
            }

            12 -> return ActivityResult.CREATOR.createFromParcel(`in`)
            13 -> return IntentSenderRequest.CREATOR.createFromParcel(`in`)

            14 -> return UserInfoBean(`in`)
            15 -> return PlugInBean(`in`)
            16 -> return StrategyBean(`in`)
            17 -> return BadgeState.State.CREATOR.createFromParcel(`in`)

            18 -> return FromToLatLng(`in`)
            19 -> return ScatterLatLng(`in`)
            20 -> return TimeLatLng(`in`)
            else -> return com.tencent.map.sdk.utilities.visualization.datamodels.WeightedLatLng(`in`)
        }
    }

    /**
     * The array's element type is picked per index, and the unchecked cast only widens the static
     * type to Array<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (ti) {
            0 -> arrayOfNulls<ResultReceiver>(size)
            1 -> arrayOfNulls<ParcelImpl>(size)
            2 -> arrayOfNulls<DataBuffer>(size)
            3 -> arrayOfNulls<ParcelableSparseBooleanArray>(size)
            4 -> arrayOfNulls<ParcelableSparseIntArray>(size)
            5 -> arrayOfNulls<CrashDetailBean>(size)
            6 -> arrayOfNulls<WeightedLatLng>(size)
            7 -> arrayOfNulls<fj>(size)
            8 -> arrayOfNulls<LatLng>(size)
            9 -> arrayOfNulls<LatLngBounds>(size)
            10 -> arrayOfNulls<p7>(size)
            11 -> arrayOfNulls<TencentLocation>(size)
            12 -> arrayOfNulls<ActivityResult>(size)
            13 -> arrayOfNulls<IntentSenderRequest>(size)
            14 -> arrayOfNulls<UserInfoBean>(size)
            15 -> arrayOfNulls<PlugInBean>(size)
            16 -> arrayOfNulls<StrategyBean>(size)
            17 -> arrayOfNulls<BadgeState.State>(size)
            18 -> arrayOfNulls<FromToLatLng>(size)
            19 -> arrayOfNulls<ScatterLatLng>(size)
            20 -> arrayOfNulls<TimeLatLng>(size)
            else -> arrayOfNulls<com.tencent.map.sdk.utilities.visualization.datamodels.WeightedLatLng>(size)
        } as Array<Any?>
    }
}
