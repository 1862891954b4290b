/*
 * Hosts the app-wide feedback layer that a screen places over its content, driven entirely by
 * fields of a shared view model. A short message becomes a system toast, and a top message becomes
 * a banner that slides down from the top edge, hides after four seconds and can be flicked upward
 * to dismiss. The same view model flags also show a blocking loading dialog, a re-login dialog and
 * a full-screen web view. Each flag is read on every recomposition, so setting a field in the view
 * model is the only call needed to show or hide its overlay.
 */
package top.welvanex.pinpintongqin._comm.ui.components

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import top.welvanex.pinpintongqin._comm.ui.components.dialog.ReLoginDialog
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._webView.WebViewScreen

/**
 * Renders the view model's message, loading, login and web view state; onReLoginClick is passed
 * through unchanged to the re-login dialog's confirm action.
 */
@Composable
fun Alert_Exception_WebViewScreen(
    sharedViewModel: SharedViewModel,
    onReLoginClick: () -> Unit,
) {
    // Captured here because Toast needs a Context and the effect below cannot read composition
    // locals.
    val context = LocalContext.current

    var notificationState
            by remember { mutableStateOf(ToastState.HIDDEN) }

    // Vertical banner displacement in pixels, where 0 is the rest position and negative values
    // move it up.
    var offsetY
            by remember { mutableStateOf(0f) }

    val toastMsg = sharedViewModel.toastMsg
    // Keyed on the message, so the effect reruns on each change; clearing the field after showing
    // lets the same text trigger a toast again.
    LaunchedEffect(toastMsg) {
        if (toastMsg.isNotEmpty()) {
            Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show()
            sharedViewModel.toastMsg = ""
        }
    }
    val topToastMsg = sharedViewModel.topToastMsg
    // Any change of topToastMsg restarts this effect and cancels a pending delay, so a new message
    // restarts the four-second timer, and clearing the message stops it.
    LaunchedEffect(topToastMsg) {
        // 第一次组件组合的时候，也会执行一次，这时候 msg 为空，我们就不process
        if (topToastMsg.isNotEmpty()) {
            // 进场
            notificationState = ToastState.VISIBLE
            // Resets any offset left over from an earlier drag so a new banner starts at its rest
            // position.
            offsetY = 0f

            // 只要是 visible，就 hide 掉
            if (notificationState == ToastState.VISIBLE) {
                delay(4000) // wait for 4s
                // Checked again after the delay. If the user is dragging when the 4 s end, the
                // banner is hidden once the drag ends without dismissing it.
                snapshotFlow { notificationState }.first { it != ToastState.USER_DRAGGING }
                if (notificationState == ToastState.VISIBLE) {
                    notificationState = ToastState.HIDDEN // hide it
                    sharedViewModel.topToastMsg = ""
                }
            }
        }
    }

    // 向上拖动的最大位移
    val maxOffset = -150f
    // Keyed on Unit so the detector is not restarted on recomposition; the callbacks read and
    // write the delegated state directly and so always see current values.
    val gestureModifier = Modifier
        .pointerInput(Unit) {
            // detectVerticalDragGestures
            // 第一个参数：onDragStart, Invoked when a touch slop has been reached and the dragging has been started.
            // 第二个参数：onDragEnd, Invoked when dragging is stopped, passing the velocity of the pointer at the moment of the end as the argument.
            detectVerticalDragGestures (
                onDragStart = {
                    // 手动拖拽也更新状态
                    notificationState = ToastState.USER_DRAGGING
                },
                onDragEnd = {
                    if (offsetY < maxOffset * 0.6f) {
                        // 当上拉距离超过最大位移的一定比例时，手动隐藏
                        sharedViewModel.topToastMsg = ""
                        // Clearing topToastMsg above also cancels the auto-hide coroutine, because
                        // that effect is keyed on the message.
                        notificationState = ToastState.HIDDEN
                    } else {
                        // 否则恢复 Toast 到初始位置
                        offsetY = 0f
                        // 回到 visible 状态
                        notificationState = ToastState.VISIBLE
                    }
                },
            ) { change, dragAmount ->
                if (notificationState != ToastState.HIDDEN) {
                    // dragAmount is negative when moving up. For example, at offsetY -20 a drag of
                    // +30 gives 10, which is clamped to 0, while a drag of -80 gives -100. Only
                    // downward movement is clamped. When the drag ends, -100 is below the -90
                    // threshold (-150 × 0.6), so the banner hides. At -50 it snaps back instead.
                    offsetY = (offsetY + dragAmount).coerceAtMost(0f) // 不允许向下拖动
                }
            }
        }

    // USER_DRAGGING counts as visible, so the banner stays on screen while held.
    val visible = notificationState != ToastState.HIDDEN
    // The banner slides in from one full own height above its rest position and fades in at the
    // same time, both over 500 ms.
    val enterAnim =
        slideInVertically(animationSpec = tween(500), initialOffsetY = { -it }) + fadeIn(
            animationSpec = tween(500)
        )
    // The exit mirrors the entry, sliding up and out by its full height while fading.
    val exitAnim =
        slideOutVertically(animationSpec = tween(500), targetOffsetY = { -it }) + fadeOut(
            animationSpec = tween(500)
        )
    // 主内容
    AnimatedVisibility(
        visible = visible,
        enter = enterAnim,
        exit = exitAnim,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .offset {
                // IntOffset 是 Compose 中用于表示二维坐标的类。
                // 在这里，@Stable 表示 IntOffset 类的实例在 Compose 中是稳定的，也就是说它们的内容不会在重组时发生变化。
                IntOffset(0, offsetY.toInt())
            }
            .then(gestureModifier),
    ) {
        // All corners are zero, so the banner is a square-cornered strip with a shadow.
        Surface(
            shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            ),
            color = MaterialTheme.colorScheme.primaryContainer,
            shadowElevation = 8.dp,
            modifier = Modifier.wrapContentSize(),
        ) {
            Text(
                text = topToastMsg,
                modifier = Modifier
                    .statusBarsPadding()  // 内容可以延伸到状态栏内，但 padding，避免文字被遮挡
                    .fillMaxWidth()
                    .padding(vertical = 20.dp),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }
    }

    // The loading dialog (a spinner on a surface) cannot be dismissed, so it blocks touches and
    // back presses until isLoading becomes false.
    if (sharedViewModel.isLoading) {
        // decorFitsSystemWindows = false lets the dialog window lay out behind the system bars.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                decorFitsSystemWindows = false
            )
        ) {
            ComposableSingletonsAlertExceptionWebViewScreenKt.loadingSpinnerSurface()
        }
    }

    if (sharedViewModel.showLoginDialog) {
        // This function never clears showLoginDialog, so the dialog stays shown until
        // onReLoginClick or the view model resets it.
        ReLoginDialog(onConfirm = onReLoginClick)
    }

    if (sharedViewModel.isShowWebView) {
        // Back presses and the page's own finish callback both close the web view through
        // closeWebView, so either one hides it.
        BackHandler(enabled = sharedViewModel.isShowWebView) {
            sharedViewModel.closeWebView()
        }
        WebViewScreen(
            url = sharedViewModel.webViewUrl,
            onFinish = {
                sharedViewModel.closeWebView()
            }
        )
    }
}
