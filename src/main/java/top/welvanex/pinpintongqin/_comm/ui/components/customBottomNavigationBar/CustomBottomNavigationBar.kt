package top.welvanex.pinpintongqin._comm.ui.components.customBottomNavigationBar

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * Bottom bar of the driver and passenger home screens. A tap navigates to the item's route (back
 * to the graph's start, one copy on top, state kept); the notifications item carries a badge with
 * the unread count while it is above 0.
 */
@Composable
fun CustomBottomNavigationBar(
    navController: NavController,
    items: List<BottomNavItem>,
    unReadNoticeCnt: Int,
) {
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route

    NavigationBar(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest) {
        items.forEach { item ->
            NavigationBarItem(
                selected = currentRoute == item.route,
                onClick = {
                    navController.navigate(item.route) {
                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = {
                    if (item.route == BottomNavItem.DivNotification.route) {
                        BadgedBox(badge = { BadgeBox(unReadNoticeCnt) }) {
                            Icon(imageVector = item.icon, contentDescription = item.title)
                        }
                    } else {
                        Icon(imageVector = item.icon, contentDescription = item.title)
                    }
                },
                label = { Text(text = item.title, style = MaterialTheme.typography.labelSmall) }
            )
        }
    }
}

/**
 * The unread badge; nothing is drawn for 0.
 */
@Composable
private fun BadgeBox(value: Int, modifier: Modifier = Modifier) {
    if (value > 0) {
        Badge(modifier = modifier) { Text(text = value.toString()) }
    }
}
