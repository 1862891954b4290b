package top.welvanex.pinpintongqin._div._passRoute

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute
import top.welvanex.pinpintongqin._div._passRoute.ui.components.MapForEnRouteDetail

/**
 * Full-screen map of the selected route, with a back button and buttons that focus the route's
 * start or end.
 */
private class FindEnPassByTripContent(
    private val divPassRouteByTripViewModel: DivPassRouteByTripViewModel,
    val selectedEnRouteState: State<EnPassRoute?>,
    val showEnRouteStartState: State<LatLng?>,
    val showEnRouteEndState: State<LatLng?>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // These are read through delegates, so the click handlers get the current state value when
        // tapped, not when composed.
        val selectedEnRoute by selectedEnRouteState
        val showEnRouteStart by showEnRouteStartState
        val showEnRouteEnd by showEnRouteEndState

        // Box children are drawn in order, so the buttons sit on top of the map.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            // Both callbacks only reset the focused point to null, whatever the map passes.
            MapForEnRouteDetail(
                enPassRoute = selectedEnRoute,
                from = showEnRouteStart,
                setFrom = { divPassRouteByTripViewModel.updShowEnRouteStart(null) },
                to = showEnRouteEnd,
                setTo = { divPassRouteByTripViewModel.updShowEnRouteEnd(null) }
            )

            // 🔙 返回按钮（左上角）
            IconButton(
                onClick = {
                    divPassRouteByTripViewModel.closeViewPassRoute()
                },
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(start = 16.dp, top = 8.dp)
                    .size(40.dp)
            ) {
                // contentDescription is what screen readers announce for each icon button.
                Icon(Icons.Default.ArrowBack, contentDescription = "返回")
            }

            // 右下角地图控制按钮
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp), // 控制按钮之间的间距
                verticalAlignment = Alignment.Top
            ) {
                // 起点定位按钮
                FilledTonalIconButton(
                    onClick = {
                        divPassRouteByTripViewModel.updShowEnRouteStart(
                            LatLng(selectedEnRoute!!.startLat, selectedEnRoute!!.startLng)
                        )
                    },
                    modifier = Modifier.size(36.dp)
                ) {
                    Icon(Icons.Default.MyLocation, contentDescription = "起点定位")
                }

                // 终点定位按钮
                FilledTonalIconButton(
                    onClick = {
                        divPassRouteByTripViewModel.updShowEnRouteEnd(
                            LatLng(selectedEnRoute!!.endLat, selectedEnRoute!!.endLng)
                        )
                    },
                    modifier = Modifier.size(36.dp)
                ) {
                    Icon(Icons.Default.Flag, contentDescription = "终点定位")
                }
            }
        }
    }
}
