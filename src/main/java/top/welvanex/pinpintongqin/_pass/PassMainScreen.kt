package top.welvanex.pinpintongqin._pass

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
import top.welvanex.pinpintongqin._createCommute.PassCreateCommuteViewModel
import top.welvanex.pinpintongqin._notification.NotificationAllViewModel
import top.welvanex.pinpintongqin._notification.NotificationScreen
import top.welvanex.pinpintongqin._pass._Invited.InvitedTripViewModel
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripByMapViewModel
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripByRouteViewModel
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripScreen
import top.welvanex.pinpintongqin._pass._divTrip.PassDivTripViewModel
import top.welvanex.pinpintongqin._pass._myCommute.MyCommuteScreen
import top.welvanex.pinpintongqin._pass._myCommute.MyCommuteViewModel
import top.welvanex.pinpintongqin._pass._myTrip.MyTripScreen
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComNoViewModel
import top.welvanex.pinpintongqin._pass._myTrip.PassMyTripComViewModel
import top.welvanex.pinpintongqin._pass._startTrip.PassStartTripViewModel
import top.welvanex.pinpintongqin._profile.ProfileScreen
import top.welvanex.pinpintongqin._profile.ProfileViewModel

@Composable
fun PassMainScreen(
    mainViewModel: MainViewModel,
    passMyTripComNoViewModel: PassMyTripComNoViewModel,
    passMyTripComViewModel: PassMyTripComViewModel,
    passDivTripViewModel: PassDivTripViewModel,
    passDivTripByRouteViewModel: PassDivTripByRouteViewModel,
    passDivTripByMapViewModel: PassDivTripByMapViewModel,
    notificationAllViewModel: NotificationAllViewModel,
    myCommuteViewModel: MyCommuteViewModel,
    profileViewModel: ProfileViewModel,
    invitedTripViewModel: InvitedTripViewModel,
    passStartTripViewModel: PassStartTripViewModel,
    passCreateCommuteViewModel: PassCreateCommuteViewModel,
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
                navController = navController, items = listOf(
                    BottomNavItem.PassMyTrip,
                    BottomNavItem.PassDivTrip,
                    BottomNavItem.PassNotification,
                    BottomNavItem.PassMyCommute,
                    BottomNavItem.PassProfile
                ), unReadNoticeCnt = unReadNoticeCnt
            )
        },
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal)
    ) { innerPadding ->

        Box(modifier = Modifier.padding(innerPadding)) {
            // 从消息打开时进入通知页，否则进入myTrip
            NavHost(
                navController = navController,
                startDestination = if (openFromMsg == null) "myTrip" else "notifications"
            ) {
                composable(
                    route = "myTrip"
                ) {
                    MyTripScreen(
                        modifier = Modifier.fillMaxSize(),
                        mainViewModel = mainViewModel,
                        passMyTripComNoViewModel = passMyTripComNoViewModel,
                        passMyTripComViewModel = passMyTripComViewModel,
                        passStartTripViewModel = passStartTripViewModel,
                        onNavigateToMyCommuteRoute = {
                            navController.navigate(BottomNavItem.PassMyCommute.route) {
                                // Avoid multiple copies of the same destination
                                launchSingleTop = true
                                // Pop up to the start destination of the graph
                                popUpTo(navController.graph.findStartDestination().id) {
                                    saveState = true
                                }
                                // Don't restore previously saved state
                                restoreState = false
                            }
                        }
                    )
                }
                composable(
                    route = "divTrip"
                ) {
                    PassDivTripScreen(
                        passDivTripViewModel = passDivTripViewModel,
                        passDivTripByRouteViewModel = passDivTripByRouteViewModel,
                        passDivTripByMapViewModel = passDivTripByMapViewModel,
                        mainViewModel = mainViewModel
                    )
                }
                composable(
                    route = "myCommute"
                ) {
                    MyCommuteScreen(
                        modifier = Modifier.fillMaxSize(),
                        mainViewModel = mainViewModel, myCommuteViewModel = myCommuteViewModel,
                        passCreateCommuteViewModel = passCreateCommuteViewModel
                    )
                }
                composable(
                    route = "notifications"
                ) {
                    NotificationScreen(
                        modifier = Modifier.fillMaxSize(),
                        mainViewModel = mainViewModel, notificationViewModel = notificationAllViewModel,
                        invitedViewModel = invitedTripViewModel
                    )
                }
                composable(
                    route = "profile"
                ) {
                    ProfileScreen(
                        modifier = Modifier
                            .fillMaxSize()
                            .statusBarsPadding(),
                        profileViewModel = profileViewModel
                    )
                }
            }
        }
    }


}
