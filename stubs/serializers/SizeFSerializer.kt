// Stand-in for a renamed internal of androidx.savedstate (its serializer for android.util.SizeF) that the
// decompiled serialization/AndroidSerializers.java registers; only INSTANCE, a KSerializer<SizeF>.
// Here the size is written as the text "WIDTHxHEIGHT" (SizeF.toString) and read back with SizeF.parseSizeF.
package serializers

import android.util.SizeF
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SizeFSerializer : KSerializer<SizeF> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("android.util.SizeF", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SizeF) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): SizeF = SizeF.parseSizeF(decoder.decodeString())
}
