/*
 * Renders a phone-number login form with a phone field, a verification-code field beside a
 * send-code button, and a login button. Inputs and the sending and counting flags come from
 * LoginViewModel. The countdown value and the login busy flag are local state. Pressing the send
 * button only asks the view model to show a captcha dialog. Once the view model sets
 * isCountingDown, the LaunchedEffect below ticks the displayed seconds down. Login passes
 * ProfileViewModel's updUserType into the view model's login call.
 */
package top.welvanex.pinpintongqin._login.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import top.welvanex.pinpintongqin._comm.ui.components.textField.CustomTextField
import top.welvanex.pinpintongqin._comm.ui.components.textField.PhoneNumberTextField
import top.welvanex.pinpintongqin._login.LoginViewModel
import top.welvanex.pinpintongqin._profile.ProfileViewModel
import top.welvanex.pinpintongqin.ui.theme.myDimens

/**
 * countDownTime and isLoggingIn use remember, not rememberSaveable, so both reset if this
 * composable leaves composition.
 */
@Composable
fun LoginFormContent(loginViewModel: LoginViewModel, profileViewModel: ProfileViewModel) {
    val phoneNumber = loginViewModel.phoneNumber
    val verificationCode = loginViewModel.verificationCode
    // collectAsState recomposes the form whenever the view model emits new sending or counting
    // values, which drives the button's enabled state and label.
    val isVerificationCodeSending by loginViewModel.isVerificationCodeSending.collectAsState()
    val isCountingDown by loginViewModel.isCountingDown.collectAsState()
    // 验证码倒计时
    var countDownTime by remember { mutableIntStateOf(60) }
    // 获取验证码
    val isButtonEnabled = phoneNumber.length == 11 && !isCountingDown && !isVerificationCodeSending
    // 登录
    var isLoggingIn by remember { mutableStateOf(false) }

    // 验证码倒计时
    LaunchedEffect(key1 = isCountingDown, key2 = countDownTime) {
        // Both values are effect keys, so each decrement relaunches the effect for the next
        // one-second tick. For example, 60 becomes 59 after one second, and the countdown stops
        // after 60 ticks at 0. Leaving composition cancels the pending delay.
        if (isCountingDown && countDownTime > 0) {
            delay(1000L)
            countDownTime--
        } else {
            // This branch runs when the count reaches 0 or counting is off. It clears the
            // view-model flag and restores 60. Restoring 60 changes a key, but with counting off
            // the rerun only repeats this branch.
            loginViewModel.updIsCountingDown(false)
            countDownTime = 60
        }
    }

    PhoneNumberTextField(
        value = phoneNumber,
        onValueChange = loginViewModel::updatePhone,
        modifier = Modifier.fillMaxWidth()
    )

    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 15.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        CustomTextField(
            modifier = Modifier.weight(1f),
            label = "验证码",
            value = verificationCode,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            onValueChange = loginViewModel::updateVerificationCode,
        )
        // The button is enabled only when the phone text is exactly 11 characters and no send or
        // countdown is active. A 10-character number leaves it disabled.
        FilledTonalButton(
            modifier = Modifier
                .weight(1f)
                .height(MaterialTheme.myDimens.customTextFieldHeight),
            enabled = isButtonEnabled,
            shape = MaterialTheme.shapes.medium,
            onClick = { loginViewModel.updSHowCaptchaDialog(true) }
        ) {
            // The branches are checked in order, so the spinner takes precedence if sending and
            // counting are both true.
            when {
                isVerificationCodeSending -> {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }

                // The label shows the remaining seconds, such as "42s", while the countdown runs.
                isCountingDown -> {
                    Text(
                        text = "${countDownTime}s",
                        style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                    )
                }

                else -> {
                    Text(
                        text = "获取验证码",
                        style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                    )
                }
            }
        }
    }

    // The busy flag is set before login starts, which disables the button against repeated taps
    // until the completion lambda runs.
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .height(MaterialTheme.myDimens.customHeight),
        enabled = isLoggingIn.not(),
        shape = MaterialTheme.shapes.medium,
        onClick = {
            isLoggingIn = true
            loginViewModel.login(profileViewModel::updUserType) {
                // The login completion callback is the only place the busy flag is cleared, which
                // re-enables the button.
                isLoggingIn = false
            }
        }
    ) {
        // A spinner replaces the label while a login is in flight.
        if (isLoggingIn) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        } else {
            Text(
                text = "登录",
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}
