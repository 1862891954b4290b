/*
 * Builds the full-screen map view used while creating a commute. It stacks three things in one
 * Box: the MapForCreateTrip map, an address search box on top, and two groups of buttons along the
 * bottom. Three pieces of state are kept locally. The first is a pending map target, which the
 * search box writes and the map clears. The second is a flag for a demand refresh that is in
 * progress. The third is whether the demand markers are shown. Everything else is owned by the
 * caller and passed in. StationActionButtons switches between a single add button and a
 * cancel/confirm pair, depending on the caller's isSelecting flag, and slides the pair into view.
 */
package top.welvanex.pinpintongqin._createCommute.components.map

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.rounded.AddLocation
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.model.StationForMap
import top.welvanex.pinpintongqin._comm.model.StationType

/**
 * The caller drives the add-station flow through isAddEnabled, isSelecting and the three
 * callbacks, and this composable only reflects them. The same applies to the map data:
 * stationsForMap, selectedStation, cameraPoints and the zoom flag are passed straight through to
 * the map and are never changed here.
 */
@Composable
fun MapWithAddStationControls(
    modifier: Modifier = Modifier,
    isAddEnabled: Boolean,          // 地图是否可添加停靠站
    stationType: StationType = StationType.NONE,
    isSelecting: Boolean,           // 是否处于地图选择位置状态
    onAddStnClick: () -> Unit,                      // 添加停靠站按钮点击
    onShowConfirmAddStnDlg: () -> Unit,          // 确认添加停靠站对话框显示调用
    onCancelAddStation: () -> Unit,                      // 取消添加停靠站按钮点击
    /** 类型: (onDismissCallback: () -> Unit) -> Unit */
    showConfirmSheet: (() -> Unit) -> Unit = {},
    isMapVisible: Boolean,
    stationsForMap: List<StationForMap>,
    selectedStation: StationForMap?,
    isInitialZoom: Boolean,
    updIsInitialZoom: (Boolean) -> Unit,
    onCameraChangeFinished: (CameraPosition, List<LatLng>?) -> Unit,
    cameraPoints: List<LatLng>? = null,
    onMapClick: () -> Unit = {},
    mainViewModel: MainViewModel,
    onArrowBackIconClick: () -> Unit,
) {
    // Pending target for moving the map. The search box sets it when an address is picked or the
    // locate icon finds the position. The map clears it to null through clearQuickMovePosition, so picking
    // the same LatLng again still counts as a change. Null means nothing is pending.
    var curMapCenterForMovedMarkerTo by remember { mutableStateOf<LatLng?>(null) }
    //---------------------------
    // 站点需求是否正在刷新
    var needStationRefresh by remember {
        // This uses plain remember, so the flag lasts across recompositions but starts again at
        // false whenever this composable leaves the composition and comes back.
        mutableStateOf(false)
    }
    //---------------------------
    // 是否已展开底部站点列表
    var showLocationList by remember {
        // Starts expanded. It is passed to the map as isShowNeedStationMarker. The demand button forces it
        // to true, and the arrow button toggles it.
        mutableStateOf(true)
    }
    //---------------------------
    Box(
        modifier = modifier
            .fillMaxSize()  // 确保占满全部空间
            .pointerInput(Unit) {
                // The tap detector has an empty body. A tap that reaches this Box's own pointer
                // handler is recognised but runs no action.
                detectTapGestures { /* 忽略所有点击事件，阻止事件传递到地图 */ }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The second argument is passed by position, which Kotlin allows only because the named
        // argument before it sits in its own slot. If MapForCreateTrip's parameters are reordered,
        // this call breaks. The caller's onMapClick is what the map receives as
        // setNeedStnLatLngNull, so whatever the map invokes under that name reaches the caller's
        // handler.
        MapForCreateTrip(
            isShowCenterMarker = isMapVisible,
            curMapCenterForMovedMarkerTo,
            clearQuickMovePosition = { curMapCenterForMovedMarkerTo = null },
            stationsForMap = stationsForMap,
            editStation = selectedStation,
            isInitialZoom = isInitialZoom,   // 初始缩放状态由父组件控制
            updIsInitialZoom = updIsInitialZoom,
            stationType = stationType,
            onCameraChangeFinished = onCameraChangeFinished,
            needStationLatLng = cameraPoints,
            setNeedStnLatLngNull = onMapClick,
            isShowNeedStationMarker = showLocationList,
        )
        //---------------------------
        // 地址搜索框
        AddressAutoCompleteSearchBox(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 16.dp, top = 4.dp, end = 16.dp),
            onArrowBackIconClick = onArrowBackIconClick,
            mainViewModel = mainViewModel,
            onAutoComAddressClick = { lng: LatLng ->
                curMapCenterForMovedMarkerTo = lng
            },
            onLocationSuccess = { lng: LatLng ->
                curMapCenterForMovedMarkerTo = lng
            },
        )
        //---------------------------
        // 站点需求按钮
        if (stationType == StationType.NONE) {
            // The demand controls exist only for StationType.NONE, so they are hidden while a
            // start point or an end point is being set. The Row is fixed at 40dp to match its two
            // buttons. The zero corners on the facing sides make the two buttons look like one
            // split control.
            Row(
                modifier = Modifier
                    .wrapContentWidth()            // 组件宽度自适应内容
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp, bottom = 12.dp)
                    .height(40.dp),                 // 初始最小高度
                horizontalArrangement = Arrangement.spacedBy(1.dp),  // 按钮间距为1dp
                verticalAlignment = Alignment.Top,                  // 垂直顶部对齐，允许按钮独立扩展
            ) {
                //------------
                // 站点的乘客需求
                val demandButtonShape =
                    MaterialTheme.shapes.medium.copy(
                        topEnd = CornerSize(0.dp),       // 右上尖角，与箭头按钮相接
                        bottomEnd = CornerSize(0.dp),    // 右下尖角，与箭头按钮相接
                    )
                // A tap does three things in order. It shows the demand markers, marks the refresh
                // as running, and hands showConfirmSheet a callback that ends the refresh. Because
                // enabled is tied to the flag, a second tap cannot start another refresh until
                // that callback runs. The caller's showConfirmSheet must invoke the callback it is
                // given, or the button stays disabled. The default {} never invokes it.
                FilledTonalButton(
                    onClick = {
                        showLocationList = true
                        needStationRefresh = true
                        // 回调完成后结束刷新状态
                        showConfirmSheet { needStationRefresh = false }
                    },
                    modifier = Modifier
                        .wrapContentWidth()              // 按钮宽度自适应内容
                        .height(40.dp),                 // 按钮最小高度
                    enabled = !needStationRefresh,  // 刷新期间禁用按钮
                    shape = demandButtonShape,
                    contentPadding = PaddingValues(horizontal = 12.dp),
                ) {
                    // While the refresh runs, the label is swapped for a 20dp spinner. The button
                    // keeps its 40dp height and its horizontal padding, so the row does not jump.
                    if (needStationRefresh) {
                        // The spinner is tinted onSurfaceVariant so it reads against the tonal
                        // container of the button.
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    } else {
                        Text(
                            text = "站点需求",
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold  // 设置字体加粗，帮助一眼识别按钮
                            ),
                        )
                    }
                }
                //------------
                // 站点需求列表显示收起按钮
                val expandButtonShape =
                    MaterialTheme.shapes.medium.copy(
                        topStart = CornerSize(0.dp),     // 左上尖角，与需求按钮相接
                        bottomStart = CornerSize(0.dp),  // 左下尖角，与需求按钮相接
                    )
                // Flips showLocationList, which the map receives as isShowNeedStationMarker, so
                // this button hides or shows the demand markers. The demand button beside it can
                // only set the value to true.
                FilledTonalIconButton(
                    onClick = { showLocationList = !showLocationList },  // 展开/折叠操作
                    modifier = Modifier
                        .wrapContentWidth()   // 自适应宽度，适应图标尺寸
                        .height(40.dp),
                    shape = expandButtonShape,
                ) {
                    // The icon is always the up arrow, whatever the value of showLocationList.
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowUp,
                        contentDescription = "Expand",
                        modifier = Modifier.size(20.dp),
                    )
                }
            }
        }
        //------------------------------------------
        // 底部按钮组
        // 添加停靠站和确认添加按钮组件
        // isAddEnabled：是否启用添加停靠站，即是否显示“添加停靠站”按钮
        // isSelecting：是否处于地图选择位置状态
        // onAddStnClick：添加停靠站按钮点击事件
        // onShowConfirmAddStnDlg：确认添加停靠站对话框显示事件
        // onCancelAddStation：取消添加停靠站按钮点击事件
        StationActionButtons(
            modifier = Modifier
                .padding(end = 16.dp, bottom = 12.dp)
                .align(Alignment.BottomEnd),
            isAddEnabled = isAddEnabled,
            stationType = stationType,
            isSelecting = isSelecting,
            onAddStnClick = onAddStnClick,
            onShowConfirmAddStnDlg = onShowConfirmAddStnDlg,
            onCancelAddStation = onCancelAddStation,
        )
    }
}


/**
 * Draws the bottom-end controls, which have two shapes decided by the flags. When not selecting
 * and isAddEnabled is true, it shows one add button whose label follows stationType. When
 * selecting, it shows a Row holding the cancel and confirm buttons, and this Row fades and slides
 * in as isSelecting becomes true. When not selecting and isAddEnabled is false, neither is
 * visible. No state is kept here beyond the animation, and every click goes straight to the
 * caller.
 */
@Composable
fun StationActionButtons(
    modifier: Modifier = Modifier,
    isAddEnabled: Boolean,    // isAddEnabled：是否启用添加停靠站，即是否显示“添加停靠站”按钮
    stationType: StationType,
    isSelecting: Boolean,     // isSelecting：是否处于用户选择停靠站位置(地图移动)状态
    onAddStnClick: () -> Unit,
    onCancelAddStation: () -> Unit,
    onShowConfirmAddStnDlg: () -> Unit,
) {
    // Both animated values come from one transition keyed on isSelecting, so they start together.
    // For example, when isSelecting changes from false to true, the alpha goes from 0 to 1 over a
    // 300ms tween. At the same time the x offset springs from 100dp to 0 with low stiffness, so
    // the pair drifts in from the right while fading in.
    val transition = updateTransition(targetState = isSelecting, label = "fabTransition")  // label用于解释当前动画的作用，方便调试动画状态
    // 定义进入状态 button1 和 button2 的透明度
    val buttonAlpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 300) },
        label = "buttonAlpha"
    ) { state ->
        if (state) 1f else 0f
    }
    // 定义进入状态 button2 的平移动画
    val buttonOffset by transition.animateDp(
        transitionSpec = {
            spring(
                stiffness = Spring.StiffnessLow                 // 调低刚度，使过渡更柔和
            )
        },
        label = "buttonOffset"
    ) { state ->
        if (state) 0.dp else 100.dp  // 定义 button2 的位移
    }
    // The add button and the Row share the same TopStart spot in this Box. They never overlap on
    // screen, because one needs isSelecting to be false and the other isSelecting to be true.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart // 默认对齐，确保按钮初始布局居左
    ) {
        //--------------------------------------
        // 添加停靠站按钮
        // 选择地点状态隐藏
        // isAddEnabled：是否启用添加停靠站，isAddEnabled = false 时隐藏“添加停靠站”按钮
        if (!isSelecting && isAddEnabled) {
            // The add button is shown only when both conditions hold, so setting isAddEnabled to
            // false hides it outright rather than drawing it disabled.
            Button(
                onClick = onAddStnClick,
                modifier = Modifier
                    .height(40.dp),
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(horizontal = 16.dp),  // 最小水平内边距
            ) {
                // fillMaxHeight inside the 40dp button lets CenterVertically line the 20dp icon up
                // with the text.
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon has no content description, because the label beside it already
                    // names the action.
                    Icon(
                        imageVector = Icons.Rounded.AddLocation,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    // The when is used as an expression, so it must cover every StationType.
                    // Adding a new enum constant will not compile until this gets a branch. For
                    // example, StationType.END gives the label 设置目的地.
                    Text(
                        text = when (stationType) {
                            StationType.START -> "设置出发地"
                            StationType.END -> "设置目的地"
                            StationType.NONE -> "添加停靠站"
                        },
                        style = MaterialTheme.typography.bodySmall.copy(
                            fontWeight = FontWeight.SemiBold  // 设置字体加粗，帮助一眼识别按钮
                        )
                    )
                }
            }
        }
        //--------------------------------------
        // button1 和 button2 水平排列，使用同一个 Transition 控制进入和退出
        Row(
            modifier = Modifier
                .offset(x = buttonOffset)
                .alpha(buttonAlpha),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The cancel and confirm buttons are composed only while isSelecting is true. The Row
            // around them carries the offset and the alpha, so the two buttons move as a unit,
            // 16dp apart.
            if (isSelecting) {
                //------------------------
                // 取消添加停靠站按钮
                FilledTonalButton(
                    onClick = onCancelAddStation,
                    modifier = Modifier
                        .height(40.dp),
                    shape = MaterialTheme.shapes.medium,
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceDim,
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                    contentPadding = PaddingValues(horizontal = 12.dp),  // 最小水平内边距
                ) {
                    // This has the same inner layout as the add button, but with an 18dp icon and
                    // 12dp padding, so the two buttons fit side by side.
                    Row(
                        modifier = Modifier.fillMaxHeight(),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The Close icon is decorative, and the text label carries the meaning.
                        Icon(
                            imageVector = Icons.Rounded.Close,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp))
                        // Tapping this only calls onCancelAddStation. Leaving the selecting state
                        // is up to the caller.
                        Text(
                            text = "取消添加",
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold  // 设置字体加粗，帮助一眼识别按钮
                            ),
                        )
                    }
                }
                //------------------------
                // 确认添加停靠站按钮
                Button(
                    onClick = onShowConfirmAddStnDlg,
                    modifier = Modifier
                        .height(40.dp),
                    shape = MaterialTheme.shapes.medium,
                    contentPadding = PaddingValues(horizontal = 12.dp),  // 最小水平内边距
                ) {
                    // The confirm button uses the filled Button style, so it stands out against
                    // the tonal cancel button beside it.
                    Row(
                        modifier = Modifier.fillMaxHeight(),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The Check icon is decorative. The label 确认添加 beside it carries the
                        // meaning for accessibility.
                        Icon(
                            imageVector = Icons.Rounded.Check,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                        // Tapping this only calls onShowConfirmAddStnDlg. Any dialog and the end
                        // of the selecting state are handled by the caller.
                        Text(
                            text = "确认添加",
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.SemiBold  // 设置字体加粗，帮助一眼识别按钮
                            )
                        )
                    }
                }
            }
        }
    }
}
