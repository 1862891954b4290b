/*
 * Shows a full-screen map of station demand, with a one-shot locate icon and a fetch button
 * layered over it, all driven by DivPassNeedStationViewModel. The view model's location, zoom,
 * center point and station list are collected as state and passed into MapForStationNeed. The
 * map's camera callback writes the center, zoom and visible corners back into the view model, so
 * the stored values follow the current viewport. The button calls getPassNeedStationByMap and
 * relies on its completion callback to clear a local busy flag.
 */
package top.welvanex.pinpintongqin._div._passRoute

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.ui.components.icon.SingleLocateIcon
import top.welvanex.pinpintongqin._div._passRoute.ui.components.MapForStationNeed

/**
 * 地图模式更找附近站点请求
 * */
@Composable
fun FindPassNeedByMap(
    mainViewModel: MainViewModel,
    divPassNeedStationViewModel: DivPassNeedStationViewModel
) {
    // Each collected flow recomposes this screen when the view model emits, so the map receives
    // the latest stored values.
    val myLocation by divPassNeedStationViewModel.myLocation.collectAsState()
    val preZoom by divPassNeedStationViewModel.preZoom.collectAsState()
    val preCenterPoint by divPassNeedStationViewModel.preCenterPoint.collectAsState()
    val needStationList by divPassNeedStationViewModel.passNeedStation.collectAsState()
    // This busy flag lives only in this composition: it disables the button and swaps the label
    // for a spinner until the fetch callback resets it, and it is lost if the composable leaves
    // the tree.
    var needStationRefresh by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        MapForStationNeed(
            preZoom, preCenterPoint, myLocation,
            { divPassNeedStationViewModel.setMyLocation(null) },
            { cameraPosition, visibleRegion ->
                cameraPosition?.let {
                    // Center and zoom are stored only when a camera position is present; with null
                    // they keep their previous values.
                    divPassNeedStationViewModel.setPreCenterPoint(it.target)
                    divPassNeedStationViewModel.setPreZoom(it.zoom)
                }
                // Corners are stored on every camera callback, including one with a null camera
                // position.
                divPassNeedStationViewModel.setMapCorners(visibleRegion)
            },
            needStationList,
            { divPassNeedStationViewModel.setPassNeedStation(null) }
        )

        // 单次定位
        SingleLocateIcon(
            modifier = Modifier.statusBarsPadding().align(Alignment.TopEnd).padding(top = 4.dp, end = 16.dp),
            mainViewModel = mainViewModel,
            onSuccess = { divPassNeedStationViewModel.setMyLocation(it) }
        )

        // 获取附近站点按钮
        Button(
            onClick = {
                needStationRefresh = true
                divPassNeedStationViewModel.getPassNeedStationByMap { needStationRefresh = false }
            }, modifier = Modifier.wrapContentWidth().align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 12.dp).height(40.dp),
            enabled = !needStationRefresh, shape = MaterialTheme.shapes.medium, contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // While the flag is true the spinner replaces the label; if the fetch never invokes
            // its callback, the button stays disabled.
            if (needStationRefresh) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            } else {
                Text(
                    text = "站点需求",
                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                )
            }
        }
    }
}
