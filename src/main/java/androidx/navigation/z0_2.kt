/*
 * Stores and reads Bundle arguments whose class implements Parcelable or Serializable; the init
 * check rejects any other class with IllegalArgumentException. Reads cast the bundle entry
 * unchecked to D, string defaults always throw, and equality and hash depend only on the wrapped
 * class.
 */
package androidx.navigation

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Argument type for classes that are Parcelable or Serializable. */
class z0_2<D>(
    val type: Class<D>
) : b1_2<D?>(true) {

    init {
        require(
            Parcelable::class.java.isAssignableFrom(type) ||
                Serializable::class.java.isAssignableFrom(type)
        ) {
            "$type does not implement Parcelable or Serializable."
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(
        bundle: Bundle,
        key: String
    ): D? {
        return bundle[key] as D?
    }

    override fun b(): String {
        return type.name
    }

    override fun d(value: String): D? {
        throw UnsupportedOperationException("Parcelables don't support default values.")
    }

    override fun e(key: String, bundle: Bundle, value: D?) {
        // Fails with ClassCastException for a value of another class before anything is written to
        // the bundle.
        type.cast(value)
        // A null value also matches Parcelable?, so nulls go through putParcelable.
        if (value is Parcelable?) {
            bundle.putParcelable(key, value as? Parcelable)
        } else if (value is Serializable) {
            bundle.putSerializable(key, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || z0_2::class.java != other::class.java) {
            return false
        }

        other as z0_2<D>

        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }
}
