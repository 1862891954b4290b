/*
 * Defines fixed dp sizes for custom rows and text fields. A MaterialTheme extension exposes them
 * to composables, always returning one shared AppDimens.
 */
package top.welvanex.pinpintongqin.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object MyDimens {
    val CustomHeight = 45.dp
    //自定义文本框
    val CustomTextFieldHeight = 48.dp //标准高度
}

/**
 * The app's dimensions, read as `MaterialTheme.myDimens` inside composables.
 */
class AppDimens(
    val customHeight: Dp = MyDimens.CustomHeight,
    val customTextFieldHeight: Dp = MyDimens.CustomTextFieldHeight,
)

private val appDimens = AppDimens()

val MaterialTheme.myDimens: AppDimens
    /**
     * Read-only because it just returns a top-level value.
     */
    @Composable
    @ReadOnlyComposable
    get() = appDimens
