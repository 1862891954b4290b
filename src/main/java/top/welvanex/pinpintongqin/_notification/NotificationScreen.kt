/*
 * Builds the notification page as a top-aligned column, with a titled app bar above the full
 * notification list.
 */
package top.welvanex.pinpintongqin._notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.ui.components.appBar.MyAppBar
import top.welvanex.pinpintongqin._pass._Invited.InvitedTripViewModel

@Composable
fun NotificationScreen(modifier: Modifier, mainViewModel: MainViewModel, notificationViewModel: NotificationAllViewModel, invitedViewModel: InvitedTripViewModel) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MyAppBar(title = "通知")

        // The screen keeps no state of its own: all three view models pass straight to
        // NotificationAll, so the caller creates and owns them.
        NotificationAll(mainViewModel, notificationViewModel, invitedViewModel)
    }
}
