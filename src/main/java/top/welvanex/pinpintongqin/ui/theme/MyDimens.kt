package top.welvanex.pinpintongqin.ui.theme

import androidx.compose.ui.unit.dp

/**
 * CustomTextFieldHeight is 3dp taller than CustomHeight, at 48 against 45.
 */
object MyDimens {
    val CustomHeight = 45.dp
    //自定义文本框
    val CustomTextFieldHeight = 48.dp //标准高度
}
