/*
 * Holds four composable icon blocks that callers can pass as content slots without creating a new
 * lambda on each recomposition. Each block is built once, when the object is first used, with
 * composableLambdaInstance under its own fixed integer key. Each one draws a rounded Material icon
 * at 24 dp with a Chinese description for accessibility services.
 */
package top.welvanex.pinpintongqin._pass._startTrip

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material.icons.rounded.MyLocation
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.ShareLocation
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:backing-property-naming")
@OptIn(ComposeCompilerApi::class)
object ComposableSingletonsPassStartTripScreenKt {
    /**
     * Back arrow. With tracked set to false, the runtime does not track reads for this instance,
     * and its block reads no state.
     */
    internal val backIcon: ComposableLambda =
        composableLambdaInstance(
            key = 347514887,
            tracked = false,
            block = @Composable {
                // The description means "back"; the size is fixed at 24 dp inside the block.
                Icon(
                    imageVector = Icons.Rounded.ArrowBackIosNew,
                    contentDescription = "返回",
                    modifier = Modifier.size(24.dp)
                )
            }
        )
    /**
     * Phone icon whose description means "contact the car owner".
     */
    internal val contactDriverIcon: ComposableLambda =
        composableLambdaInstance(
            key = -766289700,
            tracked = false,
            block = @Composable {
                Icon(
                    imageVector = Icons.Rounded.Phone,
                    contentDescription = "联系车主",
                    modifier = Modifier.size(24.dp)
                )
            }
        )
    /**
     * Location-target icon whose description means "keep getting location".
     */
    internal val keepLocatingIcon: ComposableLambda =
        composableLambdaInstance(
            key = -309497,
            tracked = false,
            block = @Composable {
                Icon(
                    imageVector = Icons.Rounded.MyLocation,
                    contentDescription = "持续获取位置",
                    modifier = Modifier.size(24.dp)
                )
            }
        )
    /**
     * Share-location icon whose description means "share location"; its key differs from the other
     * three.
     */
    internal val shareLocationIcon: ComposableLambda =
        composableLambdaInstance(
            key = 1134110540,
            tracked = false,
            block = @Composable {
                Icon(
                    imageVector = Icons.Rounded.ShareLocation,
                    contentDescription = "共享位置",
                    modifier = Modifier.size(24.dp)
                )
            }
        )
}
