// Stand-in for a renamed internal of androidx.savedstate (its serializer for android.os.Bundle) that the
// decompiled serialization/AndroidSerializers.java registers; only INSTANCE, a KSerializer<Bundle>.
// As in the library, a Bundle can only be written into / read from a saved-state Bundle, whose
// encoder/decoder is not part of this tree, so any other encoder/decoder is refused.
package serializers

import android.os.Bundle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BundleSerializer : KSerializer<Bundle> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("android.os.Bundle")

    override fun serialize(encoder: Encoder, value: Bundle) =
        throw IllegalArgumentException("Cannot serialize android.os.Bundle with ${encoder::class.simpleName}: it only works with a saved-state encoder")

    override fun deserialize(decoder: Decoder): Bundle =
        throw IllegalArgumentException("Cannot deserialize android.os.Bundle with ${decoder::class.simpleName}: it only works with a saved-state decoder")
}
