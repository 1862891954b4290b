package top.welvanex.pinpintongqin._div

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.ui.components.customBottomNavigationBar.BottomNavItem
import top.welvanex.pinpintongqin._comm.ui.components.customBottomNavigationBar.CustomBottomNavigationBar
import top.welvanex.pinpintongqin._createCommute.DivCreateTripOrCommuteViewModel
import top.welvanex.pinpintongqin._div._myCommute.DivMyCommuteViewModel
import top.welvanex.pinpintongqin._div._myCommute.MyCommuteScreen
import top.welvanex.pinpintongqin._div._mytrip.DivMyTripComNoViewModel
import top.welvanex.pinpintongqin._div._mytrip.DivMyTripComViewModel
import top.welvanex.pinpintongqin._div._mytrip.MyTripScreen
import top.welvanex.pinpintongqin._div._passRoute.DivPassNeedStationViewModel
import top.welvanex.pinpintongqin._div._passRoute.DivPassRouteByTripViewModel
import top.welvanex.pinpintongqin._div._passRoute.DivPassRouteViewModel
import top.welvanex.pinpintongqin._div._passRoute.PassRouteScreen
import top.welvanex.pinpintongqin._div._startTrip.DivStartTripViewModel
import top.welvanex.pinpintongqin._notification.NotificationAllViewModel
import top.welvanex.pinpintongqin._notification.NotificationScreen
import top.welvanex.pinpintongqin._pass._Invited.InvitedTripViewModel
import top.welvanex.pinpintongqin._profile.ProfileScreen
import top.welvanex.pinpintongqin._profile.ProfileViewModel

@Composable
fun DivMainScreen(
    mainViewModel: MainViewModel,
    divMyTripComNoViewModel: DivMyTripComNoViewModel,
    divMyTripComViewModel: DivMyTripComViewModel,
    divPassRouteViewModel: DivPassRouteViewModel,
    divPassRouteByTripViewModel: DivPassRouteByTripViewModel,
    divPassNeedStationViewModel: DivPassNeedStationViewModel,
    notificationAllViewModel: NotificationAllViewModel,
    divMyCommuteViewModel: DivMyCommuteViewModel,
    profileViewModel: ProfileViewModel,
    invitedTripViewModel: InvitedTripViewModel,
    divCreateTripOrCommuteViewModel: DivCreateTripOrCommuteViewModel,
    divStartTripViewModel: DivStartTripViewModel,
    openFromMsg: String?
) {
    val navController = rememberNavController()
    val unReadNoticeCnt by mainViewModel.unReadNoticeCnt.collectAsState()

    LaunchedEffect(Unit) {
        mainViewModel.getUnReadNoticeCnt()
    }

    Scaffold(
        bottomBar = {
            CustomBottomNavigationBar(
                navController = navController,
                items = listOf(
                    BottomNavItem.DivMyTrip, BottomNavItem.DivPassRoute,
                    BottomNavItem.DivNotification, BottomNavItem.DivMyCommute,
                    BottomNavItem.DivProfile
                ),
                unReadNoticeCnt = unReadNoticeCnt
            )
        },
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal)
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // Opening from a message lands on the notifications tab.
            NavHost(navController, if (openFromMsg == null) "myTrip" else "notifications") {
                composable("myTrip") {
                    MyTripScreen(
                        Modifier.fillMaxSize(),
                        navController,
                        mainViewModel,
                        divMyTripComNoViewModel,
                        divMyTripComViewModel,
                        divStartTripViewModel,
                        divCreateTripOrCommuteViewModel
                    ) {
                        // Switch to the commute tab, clearing the stack up to the start destination.
                        navController.navigate(BottomNavItem.DivMyCommute.route) {
                            launchSingleTop = true
                            popUpTo(navController.graph.findStartDestination().id) {
                                inclusive = true
                            }
                            restoreState = false
                        }
                    }
                }
                composable("passRoute") {
                    PassRouteScreen(
                        mainViewModel,
                        divPassRouteViewModel,
                        divPassRouteByTripViewModel,
                        divPassNeedStationViewModel
                    )
                }
                composable("myCommute") {
                    MyCommuteScreen(
                        Modifier.fillMaxSize(),
                        mainViewModel,
                        divMyCommuteViewModel,
                        divCreateTripOrCommuteViewModel
                    )
                }
                composable("notifications") {
                    NotificationScreen(
                        Modifier.fillMaxSize(),
                        mainViewModel,
                        notificationAllViewModel,
                        invitedTripViewModel
                    )
                }
                composable("profile") {
                    ProfileScreen(
                        Modifier.fillMaxSize().statusBarsPadding(),
                        profileViewModel
                    )
                }
            }
        }
    }
}
