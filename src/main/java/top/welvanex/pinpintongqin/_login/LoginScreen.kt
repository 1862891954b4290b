/*
 * Renders the login entry screen: a title, then one of three bodies chosen by the login view
 * model's UI state, with privacy, user-type and rotation-captcha dialogs shown on top whenever
 * their flags are set. State comes in from LoginViewModel flows collected as Compose state, and
 * user actions go back out as view-model calls. When the screen first appears it starts the
 * login-state check. Whenever a user type is resolved, either at startup or after the selection
 * dialog confirms, it is passed to ProfileViewModel. Tapping the privacy link hides the dialog,
 * opens the shared web view, and brings the dialog back when that view closes.
 */
package top.welvanex.pinpintongqin._login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import top.welvanex.pinpintongqin._login.ui.components.AutoUserCheckContent
import top.welvanex.pinpintongqin._login.ui.components.DisagreePrivacyContent
import top.welvanex.pinpintongqin._login.ui.components.ImageRotationCaptchaDialog
import top.welvanex.pinpintongqin._login.ui.components.LoginFormContent
import top.welvanex.pinpintongqin._login.ui.components.PrivacyPolicyDialog
import top.welvanex.pinpintongqin._login.ui.components.SelectUserTypeDialog
import top.welvanex.pinpintongqin._profile.ProfileViewModel

@Composable
fun LoginScreen(
    loginViewModel: LoginViewModel,
    profileViewModel: ProfileViewModel,
) {

    // 观察 UI 状态
    val loginUiState =
        loginViewModel.loginUiState.collectAsState().value
    // Each dialog flag is collected as state, so flipping it in the view model recomposes this
    // screen and adds or removes the matching dialog below.
    val isSHowSelectUserTypeDialog = loginViewModel.isSHowSelectUserTypeDialog.collectAsState().value
    val isShowPrivacyDialog = loginViewModel.isShowPrivacyDialog.collectAsState().value
    val isSHowCaptchaDialog = loginViewModel.isSHowCaptchaDialog.collectAsState().value

    // 初始化登录状态检查
    LaunchedEffect(Unit) {
        // With the key Unit this runs once per entry into composition. The callback receives the
        // resolved user type, which the profile view model then stores.
        loginViewModel.initLoginUiState {
            profileViewModel.updUserType(it)
        }
    }

    // 显示隐私政策弹窗
    if (isShowPrivacyDialog) {
        // The dialog is hidden before the web view opens so it does not cover the page. The close
        // callback turns the flag back on.
        PrivacyPolicyDialog(
            onAgree = { loginViewModel.agreePrivacyPolicy() },
            onDisagree = { loginViewModel.disagreePrivacyPolicy() },
            onPrivacyTextClick = { url ->
                loginViewModel.setIsShowPrivacyDialog(false)
                loginViewModel.sharedViewModel.isShowWebView = true
                loginViewModel.sharedViewModel.webViewUrl = url
                // 关键：为WebView设置关闭回调，以便返回后能重新显示隐私弹窗
                loginViewModel.sharedViewModel.onCloseWebView = {
                    loginViewModel.setIsShowPrivacyDialog(true)
                }
            }
        )
    }

    // 显示用户身份选择对话框
    if (isSHowSelectUserTypeDialog) {
        SelectUserTypeDialog(
            onDismiss = { loginViewModel.updIsSHowSelectUserTypeDialog(false) },
            onConfirm = { userType ->
                loginViewModel.submitUserType(userType) {
                    profileViewModel.updUserType(it)
                }
            },
        )
    }

    // 显示图片旋转验证码弹窗
    if (isSHowCaptchaDialog) {
        // Dismissing only hides the dialog. A verified rotation also hides it and then requests
        // the verification code.
        ImageRotationCaptchaDialog(
            onDismissRequest = { loginViewModel.updSHowCaptchaDialog(false) },
            onVerificationSuccess = {
                loginViewModel.updSHowCaptchaDialog(false)
                loginViewModel.sendVerificationCode()
            },
        )
    }



    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 顶部标题
        Text(
            text = "欢迎使用\r\n拼拼通勤",
            modifier = Modifier.padding(top = 110.dp, bottom = 25.dp),
            style = TextStyle(
                color = MaterialTheme.colorScheme.primary,
                fontSize = 25.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 2.sp,
                shadow = Shadow(
                    color = Color.Black.copy(alpha = 0.2f),
                    offset = Offset(2f, 2f),
                    blurRadius = 4f
                )
            )
        )
        // This zero-height spacer still adds a 24.dp gap on each side, because the column uses
        // spacedBy(24.dp).
        Spacer(Modifier.height(0.dp))
        // IsUserChecking and ShowLoginForm get their own content. Every other state falls through
        // to else, which shows the privacy-refused content with a way back to agreeing.
        @Suppress("NON_EXHAUSTIVE_WHEN")
        when (loginUiState) {
            is LoginViewModel.LoginUiState.IsUserChecking -> {
                AutoUserCheckContent()
            }

            is LoginViewModel.LoginUiState.ShowLoginForm -> {
                LoginFormContent(loginViewModel, profileViewModel)
            }

            else -> {
                DisagreePrivacyContent { loginViewModel.goAgreePrivacy() }
            }
        }


        // Weight 1f takes up all leftover height, so the title and body stay at the top.
        Spacer(Modifier.weight(1f))
    }
}
