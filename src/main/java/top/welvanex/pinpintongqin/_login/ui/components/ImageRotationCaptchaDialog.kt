/*
 * Shows a rotation captcha in a dialog: a circular image starts at a random tilt, and the user
 * turns it back upright with a slider. ImageRotationCaptchaDialog hosts ImageRotationCaptcha in a
 * surface and, on success, calls the success callback and then the dismiss callback. Inside the
 * captcha, each slider move adds to the shared imageRotation state, and releasing the thumb checks
 * the angle. A miss shows an error and animates the image to a fresh random angle and the slider
 * back to its middle.
 */
package top.welvanex.pinpintongqin._login.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.random.Random
import top.welvanex.pinpintongqin.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageRotationCaptchaDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onVerificationSuccess: () -> Unit = {}
) {
    // Turning off the platform default width lets fillMaxWidth with 24dp padding set the dialog
    // width instead.
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .fillMaxWidth()
            .padding(24.dp),
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(
            shape = MaterialTheme.shapes.large
        ) {
            // Success reports first and then asks for dismissal, so the caller sees the result
            // before the dialog closes.
            ImageRotationCaptcha(onVerifySuccess = {
                onVerificationSuccess.invoke()
                onDismissRequest.invoke()
            })
        }
    }
}

@Composable
fun ImageRotationCaptcha(
    onVerifySuccess: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()

    val bigImage = R.drawable.puzzle_image
    // This is the slider's resting value, not an angle; starting at the midpoint of 0..100 allows
    // 50 × 3.6 = 180° of turn either way.
    val rotationTarget = 50f
    // Degrees applied through graphicsLayer; the value is not wrapped, so it can go below 0 or
    // past 360.
    val imageRotation = remember { mutableFloatStateOf(generateRandomAngle()) }
    val sliderValue = remember { mutableFloatStateOf(rotationTarget) }
    val isPassedCalibration = remember { mutableStateOf(false) }
    val errorInfo = remember { mutableStateOf(" ") }

    // Each animatable keeps its own value across retries, and the result is copied into the
    // matching state only after its animation ends.
    val rotationAnimatable = remember { Animatable(initialValue = imageRotation.floatValue) }
    val sliderAnimatable = remember { Animatable(initialValue = sliderValue.floatValue) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = if (isPassedCalibration.value) "验证成功" else "请调整图片至正确角度",
            color = if (isPassedCalibration.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
        )


        Box(
            modifier = Modifier
                .size(120.dp).graphicsLayer {
                    rotationZ = imageRotation.floatValue
                    // Giving the layer a circle shape makes the shadow round, and the clip below
                    // crops the image to the same circle.
                    shadowElevation = 4.dp.toPx()
                    shape = CircleShape
                }
                .clip(CircleShape),
            contentAlignment = Alignment.TopStart,
        ) {

            Image(
                painter = painterResource(id = bigImage),
                contentDescription = "待旋转验证图片",
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // Example: with the image at 90°, sliding from 50 to 25 adds (25 − 50) × 3.6 = −90°,
        // leaving 0° and passing on release.
        Slider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            value = sliderValue.floatValue,
            onValueChange = {
                errorInfo.value = " "
                // The 0..100 slider range spans a full 360° turn
                imageRotation.floatValue += (it - sliderValue.floatValue) * 3.6f
                sliderValue.floatValue = it
            },
            valueRange = 0f..100f,
            onValueChangeFinished = {
                scope.launch {
                    // Passes within 5° of 0 or of 360, about 1.4 slider units either side.
                    val isOnTarget =
                        abs(imageRotation.floatValue - 360f) <= 5f || abs(imageRotation.floatValue) <= 5f
                    if (isOnTarget) {
                        isPassedCalibration.value = true
                        onVerifySuccess.invoke()
                    } else {
                        isPassedCalibration.value = false
                        errorInfo.value = "角度不正确，请重试"
                        // Both animations run at the same time as child coroutines of the launch
                        // above.
                        launch {
                            rotationAnimatable.animateTo(
                                targetValue = generateRandomAngle(),
                                animationSpec = spring()
                            )
                            // The spring's final angle becomes the new puzzle tilt.
                            imageRotation.floatValue = rotationAnimatable.value
                        }
                        launch {
                            sliderAnimatable.animateTo(
                                rotationTarget,
                                animationSpec = tween(
                                    durationMillis = 300,
                                    delayMillis = 0
                                )
                            )
                            // Resets the slider to its midpoint, so the next drag again has ±180°
                            // of range.
                            sliderValue.floatValue = sliderAnimatable.value
                        }
                    }
                }
            },
            colors = SliderDefaults.colors(
                thumbColor = MaterialTheme.colorScheme.primary,
                activeTrackColor = Color.LightGray,
                inactiveTrackColor = Color.LightGray
            )
        )

        // Shows the failure message under the slider until the next slider move clears it.
        Text(
            text = errorInfo.value,
            color = Color.Red,
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
        )

    }
}

/**
 * The upper bound is exclusive, giving 15..344, so every starting angle is at least 15° from
 * upright and outside the 5° pass window.
 */
private fun generateRandomAngle() = Random.nextInt(15, 345).toFloat()
