/*
 * Shows the create-trip-or-commute screen inside an animated visibility scope and routes its
 * results into the activity's view models. Every completion handler works in the same order: it
 * clears the form view model that produced the result, updates the matching list view model, then
 * sets the main view model's show flag to false. Dismissal picks which form view model to clear
 * from the current user type.
 */
package top.welvanex.pinpintongqin

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import top.welvanex.pinpintongqin._comm.model.UserType
import top.welvanex.pinpintongqin._createCommute.CreateTripOrCommuteScreen
import top.welvanex.pinpintongqin._div._myCommute.retrofit.DivCommuteRoute
import top.welvanex.pinpintongqin._div._mytrip.retrofit.Trip
import top.welvanex.pinpintongqin._pass._myCommute.retrofit.PassCommuteRoute

/**
 * 创建行程或通勤路线动画内容
 */
@Composable
fun AnimatedVisibilityScope.CreateTripOrCommuteContent(
    visible: Boolean,
    activity: MainActivity,
    userType: State<UserType>
) {
    // 处理返回按钮
    BackHandler(visible) {
        // The back key only reaches this handler while visible is true, so a hidden screen does
        // not take back presses meant for other screens.
        dismissCreateTripOrCommute(activity, userType)
    }
    // Reading userType.value here makes this composable recompose with the new flag when the user
    // type changes.
    CreateTripOrCommuteScreen(
        flag = userType.value,
        viewModel = activity.mainViewModel,
        divCreateTripViewModel = activity.divCreateTripOrCommuteViewModel,
        passCreateCommuteViewModel = activity.passCreateCommuteViewModel,
        onDismiss = {
            dismissCreateTripOrCommuteOnBack(activity, userType)
        },
        divCommuteRouteCreated = { newRoute ->
            addDivCommuteRoute(activity, newRoute)
        },
        divCommuteRouteUpdated =  { newRoute, oldRouteId ->
            replaceDivCommuteRoute(activity, newRoute, oldRouteId)
        },
        passCommuteRouteCreated = { passCommuteRoute ->
            addPassCommuteRoute(activity, passCommuteRoute)
        },
        divTripCreated = { trip ->
            addDivTrip(activity, trip)
        },
        passCommuteRouteUpdated =  { newRoute, oldRouteId ->
            replacePassCommuteRoute(activity, newRoute, oldRouteId)
        }
    )
}

/**
 * Edits a driver commute route. The edited route replaces the entry with the old id in the driver
 * list.
 */
private fun replaceDivCommuteRoute(
    activity: MainActivity,
    newRoute: DivCommuteRoute,
    oldRouteId: String
) {
    // Clearing the form comes before the list update and the hide, the same order every handler in
    // this file uses.
    activity.divCreateTripOrCommuteViewModel.returnBackClear()
    // The edit is done as a remove keyed on the old id followed by an add, so the list holds the
    // new route instead of the old one rather than both.
    activity.divMyCommuteViewModel.removeCommuteRoute(oldRouteId)
    activity.divMyCommuteViewModel.addCommuteRoute(newRoute)
    activity.mainViewModel.showCreateTripOrCommuteScreen = false
}

/**
 * Adds a newly created driver commute route to the driver list and closes the screen.
 */
private fun addDivCommuteRoute(activity: MainActivity, newRoute: DivCommuteRoute) {
    activity.divCreateTripOrCommuteViewModel.returnBackClear()
    activity.divMyCommuteViewModel.addCommuteRoute(newRoute)
    activity.mainViewModel.showCreateTripOrCommuteScreen = false
}

private fun replacePassCommuteRoute(
    activity: MainActivity,
    newRoute: PassCommuteRoute,
    oldRouteId: String
) {
    activity.passCreateCommuteViewModel.returnBackClear()
    // Passenger routes get a single update call with the new route, unlike the remove-then-add
    // used for driver routes.
    activity.myCommuteViewModel.updateCommuteRoute(newRoute)
    activity.mainViewModel.showCreateTripOrCommuteScreen = false
}

private fun addPassCommuteRoute(activity: MainActivity, newRoute: PassCommuteRoute) {
    activity.passCreateCommuteViewModel.returnBackClear()
    activity.myCommuteViewModel.addCommuteRoute(newRoute)
    activity.mainViewModel.showCreateTripOrCommuteScreen = false
}

/**
 * Driver trips go into a different list view model from driver commute routes, but the same driver
 * form view model is cleared.
 */
private fun addDivTrip(activity: MainActivity, newTrip: Trip) {
    activity.divCreateTripOrCommuteViewModel.returnBackClear()
    activity.divMyTripComNoViewModel.addTrip(newTrip)
    activity.mainViewModel.showCreateTripOrCommuteScreen = false
}

/**
 * Back-key dismissal hides the screen first and then clears only the form of the current user
 * type. Any other user type leaves both forms untouched.
 */
private fun dismissCreateTripOrCommute(activity: MainActivity, userType: State<UserType>) {
    activity.mainViewModel.showCreateTripOrCommuteScreen = false
    when (userType.value) {
        UserType.DRIVER -> {
            activity.divCreateTripOrCommuteViewModel.returnBackClear()
        }

        UserType.PASSENGER -> {
            activity.passCreateCommuteViewModel.returnBackClear()
        }

        else -> {}
    }
}

/**
 * Used by the screen's own dismiss callback. Its steps match the back-key path, so both ways out
 * leave the same state.
 */
private fun dismissCreateTripOrCommuteOnBack(
    activity: MainActivity,
    userType: State<UserType>
) {
    activity.mainViewModel.showCreateTripOrCommuteScreen = false
    when (userType.value) {
        UserType.DRIVER -> {
            activity.divCreateTripOrCommuteViewModel.returnBackClear()
        }

        UserType.PASSENGER -> {
            activity.passCreateCommuteViewModel.returnBackClear()
        }

        else -> {}
    }
}
