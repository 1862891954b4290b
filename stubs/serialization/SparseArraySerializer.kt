// Stand-in for a renamed internal of androidx.savedstate (its serializer for SparseArray<Parcelable>) that
// the decompiled serialization/AndroidSerializers.java registers; only INSTANCE, a KSerializer<SparseArray>.
// As in the library, a SparseArray of Parcelables can only be written into / read from a saved-state
// Bundle, whose encoder/decoder is not part of this tree, so any other encoder/decoder is refused.
package serialization

import android.os.Parcelable
import android.util.SparseArray
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SparseArraySerializer : KSerializer<SparseArray<Parcelable>> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("android.util.SparseArray")

    override fun serialize(encoder: Encoder, value: SparseArray<Parcelable>) =
        throw IllegalArgumentException("Cannot serialize android.util.SparseArray with ${encoder::class.simpleName}: it only works with a saved-state encoder")

    override fun deserialize(decoder: Decoder): SparseArray<Parcelable> =
        throw IllegalArgumentException("Cannot deserialize android.util.SparseArray with ${decoder::class.simpleName}: it only works with a saved-state decoder")
}
