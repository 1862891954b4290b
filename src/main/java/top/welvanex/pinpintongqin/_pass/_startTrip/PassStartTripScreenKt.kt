/*
 * Shows the passenger's screen for a trip that has started. A full-screen map draws the stations,
 * the user's own location and the driver's location, and buttons sit on top of it: back, a
 * licence-plate badge, contact, location tracking and location sharing. Stations, plate,
 * completion, sharing state and driver position come from view-model flows collected as Compose
 * state, while the dialog flags and the tracking flag stay local to this composable. Tracking can
 * only start after a confirmation dialog and a permission check. Sharing needs tracking to be on
 * first, so it either reuses active tracking or starts it.
 */
package top.welvanex.pinpintongqin._pass._startTrip

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

import top.welvanex.pinpintongqin.R
import top.welvanex.pinpintongqin._comm.LocationPermissionUtils
import top.welvanex.pinpintongqin._comm.ToolKit
import top.welvanex.pinpintongqin._comm.ui.components.dialog.ContactUser
import top.welvanex.pinpintongqin._comm.ui.components.dialog.LocationTracking
import top.welvanex.pinpintongqin._comm.ui.components.dialog.ShareLocationDialog
import top.welvanex.pinpintongqin._pass._startTrip.ui.components.MapViewForPassStartTrip

/**
 * The opt-in is required because rememberMultiplePermissionsState from Accompanist is marked
 * experimental.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PassStartTripScreen(
    passStartTripViewModel: PassStartTripViewModel,
    onArrowBackClick: () -> Unit,
    onLocPermissionDenied: () -> Unit
) {

    // This starts as true and is handed to the map as isInitialZoom, and the map can write it back
    // through updIsInitialZoom, so the map controls this value after the first frame.
    var isMapMovedByMyself by remember { mutableStateOf(true) }
    val stations by passStartTripViewModel.stationsForMap.collectAsState()
    val licensePlate by passStartTripViewModel.divLicensePalate.collectAsState()
    val isComplete by passStartTripViewModel.isComplete.collectAsState()
    // This is read directly from the view model rather than collected, so the map receives the
    // object itself and not a Compose state snapshot of it.
    val myUpdateLocation = passStartTripViewModel.myUpdateLocation
    val driverLatLng by passStartTripViewModel.driverLatLng.collectAsState()

    // Each flag shows one dialog further down, and every path out of a dialog clears its own flag,
    // so a dialog never stays open after it is handled.
    var isOpenLocationTrackingDialog by remember { mutableStateOf(false) }
    var isOpenShareLocationDialog by remember { mutableStateOf(false) }
    var isOpenContactUserDialog by remember { mutableStateOf(false) }

    // 请求定位权限
    val multiplePermissionsState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    )

    // Tracking state is held only in this composable and not in the view model. It becomes true
    // only when startMyLocationTracking returns true, and it is lost when the screen leaves
    // composition.
    var isTracking by remember { mutableStateOf(false) }
    val isLocationSharing by passStartTripViewModel.isLocationSharing.collectAsState()

    // With a Unit key this runs once when the screen enters composition and does not run again on
    // recomposition.
    LaunchedEffect(Unit) {
        passStartTripViewModel.startPeriodicGetShareLocation()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures(onTap = { }) }
    ) {
        // The map is declared first in the Box, so the buttons declared after it are drawn on top.
        MapViewForPassStartTrip(
            stationsForMap = stations,
            isInitialZoom = isMapMovedByMyself,
            updIsInitialZoom = { isMapMovedByMyself = it },
            myUpdateLocation = myUpdateLocation,
            enableMyAnimation = isTracking,
            driverLocation = driverLatLng
        )

        // The status-bar padding keeps the back button below the system status bar at the
        // top-start corner.
        IconButton(
            onClick = onArrowBackClick,
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(start = 16.dp, top = 8.dp)
                .size(40.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.baseline_arrow_back_ios_24),
                contentDescription = "返回"
            )
        }

        // With SpaceBetween across the full width, the plate badge goes to the left edge and the
        // group of action buttons goes to the right.
        Row(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(
                    start = 12.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.error,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                // The plate comes from the divLicensePalate flow and is formatted by
                // ToolKit.getForViewPlate before display.
                Text(
                    text = ToolKit.getForViewPlate(licensePlate),
                    color = MaterialTheme.colorScheme.onError,
                    style = MaterialTheme.typography.labelLarge
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FilledIconButton(
                    onClick = { isOpenContactUserDialog = true },
                    modifier = Modifier.size(40.dp)
                ) {
                    Icon(
                        Icons.Filled.Phone,
                        contentDescription = "联系车主"
                    )
                }
                // The handler ignores the value it is given and branches on isTracking. Turning
                // tracking off takes effect at once, but turning it on only opens a dialog, so the
                // button shows checked only after the user confirms and permission is granted.
                FilledIconToggleButton(
                    checked = isTracking,
                    onCheckedChange = {
                        if (isTracking) {
                            isTracking = false
                            passStartTripViewModel.closeMyLocationTracking()
                        } else {
                            isOpenLocationTrackingDialog = true
                        }
                    },
                    modifier = Modifier.size(40.dp)
                ) { Icon(Icons.Filled.MyLocation, contentDescription = "导航") }
                // Once isComplete is true the sharing button is removed from the row. Its checked
                // state follows the view-model flow and not local state.
                if (!isComplete) {
                    FilledIconToggleButton(
                        checked = isLocationSharing,
                        onCheckedChange = {
                            if (isLocationSharing) {
                                // Stopping sharing goes straight to the view model without any
                                // confirmation.
                                passStartTripViewModel.stopShareMyLocation()
                            } else {
                                isOpenShareLocationDialog = true
                            }
                        },
                        modifier = Modifier.size(40.dp)
                    ) { Icon(Icons.Filled.LocationOn, contentDescription = "共享位置") }
                }
            }
        }
    }

    if (isOpenLocationTrackingDialog) {
        // The three lambdas are passed by position. The first two only close the dialog, and only
        // the third goes on to request location.
        LocationTracking(
            {
                isOpenLocationTrackingDialog = false
            },
            {
                isOpenLocationTrackingDialog = false
            },
            {
                isOpenLocationTrackingDialog = false
                // On grant, isTracking takes the return value of startMyLocationTracking, and a
                // denial is passed up to the caller through onLocPermissionDenied.
                LocationPermissionUtils.checkAndRequestLocation(
                    permissionsState = multiplePermissionsState,
                    onGranted = {
                        isTracking = passStartTripViewModel.startMyLocationTracking()
                    },
                    onDenied = onLocPermissionDenied
                )
            }
        )
    }

    if (isOpenShareLocationDialog) {
        ShareLocationDialog(
            {
                isOpenShareLocationDialog = false
            },
            {
                isOpenShareLocationDialog = false
            },
            {
                isOpenShareLocationDialog = false
                // If tracking is already on, sharing starts with no permission check. Otherwise
                // the same permission path as tracking is used first.
                if (isTracking) {
                    passStartTripViewModel.startShareMyLocation()
                } else {
                    LocationPermissionUtils.checkAndRequestLocation(
                        permissionsState = multiplePermissionsState,
                        onGranted = {
                            // 共享位置前需先开启定位
                            isTracking = passStartTripViewModel.startMyLocationTracking()
                            if (isTracking) {
                                // Sharing starts only if tracking actually started. For example,
                                // if permission is granted but startMyLocationTracking returns
                                // false, isTracking stays false and startShareMyLocation is never
                                // called.
                                passStartTripViewModel.startShareMyLocation()
                            }
                        },
                        onDenied = onLocPermissionDenied
                    )
                }
            },
            "共享位置给车主"
        )
    }

    if (isOpenContactUserDialog) {
        ContactUser(
            {
                isOpenContactUserDialog = false
            },
            {
                // contactUser is called before the flag is cleared, so the action is issued while
                // the dialog is still shown, and then the dialog closes.
                passStartTripViewModel.contactUser()
                isOpenContactUserDialog = false
            },
            "车主"
        )
    }
}
