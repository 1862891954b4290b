/*
 * Defines a fixed set of bottom navigation items, each pairing a route string with a display title
 * and a rounded Material icon, in two groups of five singleton objects prefixed Div and Pass.
 */
package top.welvanex.pinpintongqin._comm.ui.components.customBottomNavigationBar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MyLocation
import androidx.compose.material.icons.rounded.Navigation
import androidx.compose.material.icons.rounded.NearMe
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PersonOutline
import androidx.compose.material.icons.rounded.Route
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Because the class is sealed, a when over these objects can be checked for exhaustiveness.
 */
sealed class BottomNavItem(val route: String, val title: String, val icon: ImageVector) {
    data object DivMyCommute : BottomNavItem("myCommute", "通勤路线", Icons.Rounded.Route)
    data object DivPassRoute : BottomNavItem("passRoute", "顺路乘客", Icons.Rounded.MyLocation)
    data object DivMyTrip : BottomNavItem("myTrip", "待出行", Icons.Rounded.Navigation)
    data object DivNotification : BottomNavItem("notifications", "通知", Icons.Rounded.Notifications)
    data object DivProfile : BottomNavItem("profile", "我的", Icons.Rounded.PersonOutline)

    /**
     * Four of the Pass routes repeat the Div routes exactly, so a route string alone cannot tell
     * the two groups apart; only the second entry differs, divTrip versus passRoute.
     */
    data object PassMyCommute : BottomNavItem("myCommute", "通勤路线", Icons.Rounded.Route)
    data object PassDivTrip : BottomNavItem("divTrip", "顺路车主", Icons.Rounded.MyLocation)
    /**
     * This entry shares its route and title with DivMyTrip and differs only in icon.
     */
    data object PassMyTrip : BottomNavItem("myTrip", "待出行", Icons.Rounded.NearMe)
    data object PassNotification : BottomNavItem("notifications", "通知", Icons.Rounded.Notifications)
    data object PassProfile : BottomNavItem("profile", "我的", Icons.Rounded.Person)
}
