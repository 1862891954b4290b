/*
 * Renders the driver's start-trip screen as a map area stacked above a pull-to-refresh passenger
 * list, with the height split set by one weight fraction. Trip data comes from
 * DivStartTripViewModel's flows through collectAsState. Button taps go to private helpers that
 * either flip local Compose flags or call the view model. Three dialogs (passenger notice,
 * location tracking, location sharing) are composed only while their flag is true, and each
 * confirm path clears that flag before acting. Tracking and sharing both go through
 * LocationPermissionUtils.checkAndRequestLocation, and sharing first turns tracking on when it is
 * off.
 */
package top.welvanex.pinpintongqin._div._startTrip

import android.Manifest
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState

import top.welvanex.pinpintongqin.R
import top.welvanex.pinpintongqin._comm.LocationPermissionUtils
import top.welvanex.pinpintongqin._comm.ui.components.dialog.LocationTracking
import top.welvanex.pinpintongqin._comm.ui.components.dialog.NoticePassenger
import top.welvanex.pinpintongqin._comm.ui.components.dialog.ShareLocationDialog
import top.welvanex.pinpintongqin._comm.ui.components.divider.MyItemDivider
import top.welvanex.pinpintongqin._div._startTrip.ui.components.MapForDivStartTrip
import top.welvanex.pinpintongqin._div._startTrip.ui.components.PassengerItem

@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun DivStartTripScreen(
    divStartTripViewModel: DivStartTripViewModel,
    onArrowBackClick: () -> Unit,
    onLocPermissionDenied: () -> Unit,
) {
    // Starts true and is handed to the map together with a setter lambda, so the map component can
    // write the value back into this screen's state.
    val isSetupLocPermission = remember { mutableStateOf(true) }
    // While this stays false, the one-time launch effect below starts a refresh, which in turn
    // loads the passenger list.
    val isInitialized = remember { mutableStateOf(false) }
    // Used as weight(0.52) for the map and weight(1 - 0.52) = weight(0.48) for the list sheet, so
    // the map takes 52% of the column height and the sheet the other 48%.
    val mapRate = remember { mutableFloatStateOf(0.52f) }

    val homePosition = divStartTripViewModel.myUpdateLocation

    // Each collected flow becomes Compose State, so a new emission from the view model recomposes
    // the parts of the screen that read it.
    val isComplete = divStartTripViewModel.isComplete.collectAsState()
    val stationsForMap = divStartTripViewModel.stationsForMap.collectAsState()
    val passengers = divStartTripViewModel.passengers.collectAsState()
    val passengersLatLng = divStartTripViewModel.passengersLatLng.collectAsState()
    val isNoticed = divStartTripViewModel.isNoticed.collectAsState()

    val isShowInformPassengerDialog = remember { mutableStateOf(false) }
    val showMyLocationDialog = remember { mutableStateOf(false) }
    val showMyShareLocationPromptState = remember { mutableStateOf(false) }
    // Asks for fine and coarse location together, and is shared by the tracking dialog and the
    // sharing dialog when they check permission.
    val multiplePermissionsState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    )
    // Tracking is kept as local UI state and is only set to true from the return value of the view
    // model's myLocationTracking(), never straight from the toggle.
    val isMyLocationTracking = remember { mutableStateOf(false) }
    val isMyShareLocation = divStartTripViewModel.isLocationSharing.collectAsState()
    // This state drives the refresh spinner, the passenger fetch in the effect below and whether
    // the empty-list hint may show.
    val refreshState = rememberPullToRefreshState()

    // Keyed on isRefreshing, so the effect restarts each time the flag flips; it fetches
    // passengers only when a refresh has just begun (by pull gesture or startRefresh), and the
    // fetch callback ends the refresh, which restarts the effect once more with nothing to do.
    LaunchedEffect(refreshState.isRefreshing) {
        if (refreshState.isRefreshing) {
            divStartTripViewModel.getPassengers {
                refreshState.endRefresh()
            }
        }
    }

    // Keyed on Unit, so it runs when the screen enters composition. It posts the fare reminder
    // toast, starts the periodic share-location polling and starts the initial refresh through
    // refreshState, so the first load takes the same path as a user pull.
    LaunchedEffect(Unit) {
        divStartTripViewModel.sharedViewModel.topToastMsg = "别忘了线下收取乘客车费哦"
        divStartTripViewModel.startPeriodicGetShareLocation()
        if (!isInitialized.value) {
            refreshState.startRefresh()
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // zIndex(1f) draws the map box above the sheet where they overlap, and the tap detector
        // with an empty onTap takes taps on this box without doing anything with them.
        Box(
            modifier = Modifier
                .weight(mapRate.floatValue)
                .zIndex(1f)
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {

                    })
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // The arguments are positional, so their order must match MapForDivStartTrip's
            // parameter order.
            MapForDivStartTrip(
                stationsForMap.value,
                isSetupLocPermission.value,
                {
                    isSetupLocPermission.value = it
                },
                homePosition,
                isMyLocationTracking.value,
                passengers.value,
                passengersLatLng.value,
            )

            //返回按钮
            IconButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(
                        start = 16.dp,
                        top = 8.dp
                    )
                    .size(40.dp),
                onClick = onArrowBackClick
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = null
                )
            }
            // Action buttons sit in the map's bottom-right corner.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Once the trip is complete, the notice and share buttons are removed and only the
                // tracking toggle is left.
                if (!isComplete.value) {
                    //通知按钮
                    FilledIconButton(
                        modifier = Modifier
                            .size(40.dp),
                        onClick = {
                            onNoticeSendClick(
                                divStartTripViewModel,
                                isNoticed,
                                isShowInformPassengerDialog
                            )
                        }
                    ) {
                        Icon(
                            Icons.Filled.Notifications,
                            modifier = Modifier.fillMaxSize(),
                            contentDescription = null
                        )
                    }
                }
                // spacedBy also applies around this spacer, so with all three buttons the gap
                // between notice and tracking is 24 + 4 + 24 = 52dp, while tracking to share is
                // 24dp; with the notice button gone, the spacer still adds 4 + 24 = 28dp before
                // the tracking toggle.
                Spacer(modifier = Modifier.width(4.dp))
                //位置共享按钮（是否时时定位）
                FilledIconToggleButton(
                    modifier = Modifier.size(40.dp),
                    checked = isMyLocationTracking.value,
                    onCheckedChange = {
                        onLocationTrackingToggle(
                            divStartTripViewModel,
                            isMyLocationTracking,
                            showMyLocationDialog,
                            it
                        )
                    },
                ) {
                    Icon(
                        modifier = Modifier.fillMaxSize(),
                        painter = painterResource(R.drawable.icon_my_location_share),
                        contentDescription = null
                    )
                }
                // The checked value comes from the view model's isLocationSharing flow, so this
                // toggle only changes when the view model emits a new sharing state, not when it
                // is tapped.
                if (!isComplete.value) {
                    FilledIconToggleButton(
                        modifier = Modifier.size(40.dp),
                        checked = isMyShareLocation.value,
                        onCheckedChange = {
                            onShareMyLocationToggle(
                                divStartTripViewModel,
                                isMyShareLocation,
                                showMyShareLocationPromptState,
                                it
                            )
                        }
                    ) {
                        Image(
                            modifier = Modifier.fillMaxSize(),
                            imageVector = Icons.Filled.Person,
                            contentDescription = null
                        )
                    }
                }
            }
        }

        // The weight is the complement of the map's, so the two weights always add up to 1.
        Surface(
            modifier = Modifier
                .weight(1f - mapRate.floatValue)
                .fillMaxSize(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            tonalElevation = 0.dp,
            shadowElevation = 8.dp
        ) {
            // The nested scroll connection lets an overscroll pull at the top of the list drive
            // refreshState and start a refresh.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(refreshState.nestedScrollConnection),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // LazyColumn needs unique keys, so two passengers with the same
                    // passengerTripId would throw; the keys also keep item state tied to each trip
                    // when the list reorders.
                    items(
                        passengers.value,
                        key = {
                            it.passengerTripId
                        }
                    ) { passengerInfo ->
                        PassengerItem(
                            passengerInfo,
                            stationsForMap.value
                        )
                        // A divider is drawn after every item, including the last one.
                        MyItemDivider(
                            Modifier.padding(horizontal = 12.dp)
                        )
                    }
                }
                PullToRefreshContainer(
                    state = refreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                )

                // The hint waits until refreshing has stopped, so it does not flash during the
                // initial load while the list is still empty.
                if (!refreshState.isRefreshing && passengers.value.isEmpty()) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 50.dp),
                        text = "暂时没有同行乘客，可以去《顺路乘客》页面邀请",
                        style = MaterialTheme.typography.bodySmall,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    // The dismiss and cancel callbacks only hide the dialog; the confirm callback hides it and
    // sends the start notice.
    if (isShowInformPassengerDialog.value) {
        NoticePassenger(
            {
                clearNoticeFlag(isShowInformPassengerDialog)
            },
            {
                isShowInformPassengerDialog.value = false
            },
            {
                sendStartTripNotice(divStartTripViewModel, isShowInformPassengerDialog)
            }
        )
    }
    // The first two callbacks only hide the dialog; the trailing lambda is the confirm action,
    // which goes on to the permission check.
    if (showMyLocationDialog.value) {
        LocationTracking(
            {
                hideLocationPermissionDialog(showMyLocationDialog)
            },
            {
                hideLocationTrackingDialog(showMyLocationDialog)
            }
        ) {
            checkLocationThenTrack(
                multiplePermissionsState,
                onLocPermissionDenied,
                showMyLocationDialog,
                divStartTripViewModel,
                isMyLocationTracking
            )
        }
    }
    // The tracking flag is passed in so that confirming a share can turn tracking on first.
    if (showMyShareLocationPromptState.value) {
        ShareLocationDialog(
            {
                hideShareLocationDialog(showMyShareLocationPromptState)
            },
            {
                hideShareLocationPrompt(showMyShareLocationPromptState)
            },
            {
                onShareLocationClick(
                    multiplePermissionsState,
                    onLocPermissionDenied,
                    showMyShareLocationPromptState,
                    divStartTripViewModel,
                    isMyLocationTracking
                )
            },
            "共享位置给乘客"
        )
    }
}

/**
 * The first callback of the tracking dialog; it only hides the dialog and leaves tracking
 * unchanged.
 */
private fun hideLocationPermissionDialog(state: MutableState<Boolean>) {
    state.value = false
}

/**
 * Whatever toggle value is passed in, an active tracking session is switched off at once;
 * otherwise tracking is not started here, and the confirmation dialog is opened instead.
 */
private fun onLocationTrackingToggle(
    model: DivStartTripViewModel,
    isMyLocationTracking: MutableState<Boolean>,
    showMyLocationDialog: MutableState<Boolean>,
    isChecked: Boolean
) {
    if (isMyLocationTracking.value) {
        isMyLocationTracking.value = false
        model.closeLocationTracking()
        return
    }
    showMyLocationDialog.value = true
}

@OptIn(ExperimentalPermissionsApi::class)
private fun checkLocationThenTrack(
    multiplePermissionsState: MultiplePermissionsState,
    onLocPermissionDenied: () -> Unit,
    showMyLocationDialog: MutableState<Boolean>,
    model: DivStartTripViewModel,
    isMyLocationTracking: MutableState<Boolean>,
) {
    // The dialog is hidden before the permission check, whether or not permission is then granted.
    showMyLocationDialog.value = false
    // When permission is granted, tracking is started through refreshMyLocationTracking; when it
    // is refused, the screen's onLocPermissionDenied callback runs instead.
    LocationPermissionUtils.checkAndRequestLocation(
        multiplePermissionsState,
        { refreshMyLocationTracking(model, isMyLocationTracking) },
        onLocPermissionDenied
    )
}

private fun refreshMyLocationTracking(
    model: DivStartTripViewModel,
    isMyLocationTracking: MutableState<Boolean>
) {
    // The toggle shows what the view model reports, so if myLocationTracking() returns false the
    // button stays unchecked.
    isMyLocationTracking.value = model.myLocationTracking()
}

/**
 * The second callback of the tracking dialog, which also only hides it.
 */
private fun hideLocationTrackingDialog(state: MutableState<Boolean>) {
    state.value = false
}

/**
 * The isNoticed flag from the view model blocks a second notice. A repeat tap shows a toast
 * instead of opening the dialog again.
 */
private fun onNoticeSendClick(
    model: DivStartTripViewModel,
    isNoticed: State<Boolean>,
    isShowInformPassengerDialog: MutableState<Boolean>
) {
    isNoticed.value.let { noticed ->
        if (noticed) {
            model.sharedViewModel.topToastMsg = "您已经发送过出发通知"
        } else {
            isShowInformPassengerDialog.value = true
        }
    }
}

/**
 * Dismiss path of the notice dialog; no notice is sent.
 */
private fun clearNoticeFlag(state: MutableState<Boolean>) {
    state.value = false
}

private fun sendStartTripNotice(
    model: DivStartTripViewModel,
    isShowInformPassengerDialog: MutableState<Boolean>
) {
    // The dialog is closed before the request is made, and the completion callback passed to the
    // view model is empty.
    isShowInformPassengerDialog.value = false
    model.sendStartTripNotice {}
}

/**
 * When sharing is already on, it stops right away without a prompt; when it is off, the
 * confirmation prompt opens, and the sharing starts only from that prompt.
 */
private fun onShareMyLocationToggle(
    model: DivStartTripViewModel,
    isMyShareLocation: State<Boolean>,
    showMyShareLocationPromptState: MutableState<Boolean>,
    isChecked: Boolean
) {
    if (isMyShareLocation.value) {
        model.stopShareMyLocation()
    } else {
        showMyShareLocationPromptState.value = true
    }
}

/**
 * Dismiss path of the share dialog; sharing is left as it was.
 */
private fun hideShareLocationDialog(state: MutableState<Boolean>) {
    state.value = false
}

/**
 * Cancel path of the share dialog, with the same effect as dismissing it.
 */
private fun hideShareLocationPrompt(state: MutableState<Boolean>) {
    state.value = false
}

@OptIn(ExperimentalPermissionsApi::class)
private fun onShareLocationClick(
    multiplePermissionsState: MultiplePermissionsState,
    onLocPermissionDenied: () -> Unit,
    showMyShareLocationPromptState: MutableState<Boolean>,
    model: DivStartTripViewModel,
    isMyLocationTracking: MutableState<Boolean>,
) {
    showMyShareLocationPromptState.value = false
    // Sharing needs tracking on: request location first if it is off
    if (!isMyLocationTracking.value) {
        // When tracking is off, sharing waits for the permission result and for tracking to start,
        // and the return keeps shareMyLocation from running before tracking is on.
        LocationPermissionUtils.checkAndRequestLocation(
            multiplePermissionsState,
            { onLocationTrackingChanged(model, isMyLocationTracking) },
            onLocPermissionDenied
        )
        return
    }
    // Tracking is already on, so sharing starts straight away without another permission check.
    model.shareMyLocation()
}

private fun onLocationTrackingChanged(
    model: DivStartTripViewModel,
    isMyLocationTracking: MutableState<Boolean>
) {
    // Sharing starts only when the view model reports that tracking began, so if
    // myLocationTracking() returns false, neither the tracking toggle nor sharing is turned on.
    isMyLocationTracking.value = model.myLocationTracking()
    if (isMyLocationTracking.value) {
        model.shareMyLocation()
    }
}
