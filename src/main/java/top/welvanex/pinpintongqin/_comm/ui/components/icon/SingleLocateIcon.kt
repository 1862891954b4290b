/*
 * Renders a round button that fetches the device location once, spinning its icon while it waits.
 * A click first goes through LocationPermissionUtils with the fine and coarse location
 * permissions. When it allows, the icon starts spinning and TencentLocationService is asked for
 * one fix. The success callback stops the spin, hands the LatLng to onSuccess and stores the
 * location string and city in AppDataStore. The failure callback stops the spin and shows the
 * message as a top toast. The other permission outcome only sets the explanation dialog flag on
 * MainViewModel.
 */
package top.welvanex.pinpintongqin._comm.ui.components.icon

import android.Manifest
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MyLocation
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import kotlinx.coroutines.launch

import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.AppDataStore
import top.welvanex.pinpintongqin._comm.LocationPermissionUtils
import top.welvanex.pinpintongqin._comm.TencentLocationService
import top.welvanex.pinpintongqin._comm.getLatLngStr
import top.welvanex.pinpintongqin._comm.toLatLng

/**
 * 一次性定位按钮
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SingleLocateIcon(
    modifier: Modifier = Modifier,
    mainViewModel: MainViewModel,
    onSuccess: (LatLng) -> Unit = {},
    size: Dp = 40.dp,
    iconSize: Dp = 20.dp,
    containerColor: Color? = null,
    contentColor: Color? = null,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // This flag is the one piece of state shared by the click handler and both service callbacks;
    // it stays true until one of the callbacks clears it.
    var isRotating by remember { mutableStateOf(false) }

    // 无限旋转动画
    val infiniteTransition = rememberInfiniteTransition()
    // The angle goes from 0 to 360 linearly over 1000 ms and restarts from 0, giving one full turn
    // per second. The transition runs all the time; isRotating only decides whether the angle is
    // applied.
    val rotationAngle by infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 360f, animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing)
        )
    )
    val rotation = if (isRotating) rotationAngle else 0f

    // 权限状态管理
    val permissions = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
    )
    // 腾讯定位服务
    val tencentLocationService = remember {
        // remember has no keys, so the service and its callbacks are built once and keep the
        // onSuccess and mainViewModel seen on first composition.
        TencentLocationService(context, { tencentLocation ->
            // 成功获取位置
            isRotating = false
            onSuccess(tencentLocation.toLatLng())
            // 保存定位数据到 DataStore
            scope.launch {
                // Both writes run in order inside one coroutine from rememberCoroutineScope, so
                // they are cancelled if this button leaves the composition first.
                AppDataStore.savePreLocation(context, tencentLocation.toLatLng().getLatLngStr())
                AppDataStore.savePreCity(context, tencentLocation.city)
            }
        }, { warnMsg ->
            // 定位失败
            isRotating = false
            // The failure text is shown through the shared view model's top toast rather than
            // locally.
            mainViewModel.sharedViewModel.topToastMsg = warnMsg
        })
    }

    FilledTonalIconButton(
        modifier = modifier.size(size),
        onClick = {
            // 检查并处理位置权限请求
            LocationPermissionUtils.checkAndRequestLocation(permissions, {
                isRotating = true
                // 启动单次定位
                tencentLocationService.getSingleLocation()
            }, {
                // 显示定位需要说明的对话框
                mainViewModel.showRequestLocExplainDialog = true
            })
        }, colors = if (containerColor == null) {
            // With no containerColor, theme defaults are used and contentColor is ignored.
            IconButtonDefaults.filledTonalIconButtonColors()
        } else {
            // A custom containerColor requires contentColor too, since it is force-unwrapped here.
            IconButtonDefaults.filledTonalIconButtonColors(
                containerColor = containerColor, contentColor = contentColor!!
            )
        }
    ) {
        // Only the icon is rotated, so the button container stays still while the location loads.
        Icon(
            Icons.Rounded.MyLocation,
            contentDescription = "获取位置",
            modifier = Modifier
                .size(iconSize)
                .rotate(if (isRotating) rotationAngle else 0f)
        )
    }
}
