// Stand-in helpers for Compose members whose JVM names are Kotlin-mangled (Dp.box-impl, Dp.toString-impl,
// Color.toString-impl, Updater.set-impl, Measurable.measure-BRTryo0, DrawContext.setSize-uvyYCjk), which the
// decompiled unnamed/ComposeUtils.java calls and Java cannot name: each calls the same public Kotlin API.
@file:JvmName("ComposeMangled")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

fun boxDp(value: Float): Any = Dp(value)

fun dpToString(value: Float): String = Dp(value).toString()

fun colorToString(value: Long): String = Color(value.toULong()).toString()

fun <T, V> updaterSet(composer: Composer, value: V, block: (T, V) -> Unit) = Updater<T>(composer).set(value, block)

fun measure(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))

/** [size] is a packed Size: the width's float bits in the high 32 bits, the height's in the low. */
fun setSize(drawContext: DrawContext, size: Long) {
    drawContext.size = Size(Float.fromBits((size ushr 32).toInt()), Float.fromBits(size.toInt()))
}
