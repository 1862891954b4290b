// Stand-in for a renamed internal of androidx.savedstate (its serializer for android.util.Size) that the
// decompiled serialization/AndroidSerializers.java registers; only INSTANCE, a KSerializer<Size>.
// Here the size is written as the text "WIDTHxHEIGHT" (Size.toString) and read back with Size.parseSize.
package serializers

import android.util.Size
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SizeSerializer : KSerializer<Size> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("android.util.Size", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Size) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): Size = Size.parseSize(decoder.decodeString())
}
