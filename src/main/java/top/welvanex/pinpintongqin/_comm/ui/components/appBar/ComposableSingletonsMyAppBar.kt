/*
 * Holds one shared composable lambda that draws nothing, for use as an empty slot.
 */
package top.welvanex.pinpintongqin._comm.ui.components.appBar

import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object ComposableSingletonsMyAppBarKt {
  internal val emptyContent: @Composable () -> Unit = { }
}
