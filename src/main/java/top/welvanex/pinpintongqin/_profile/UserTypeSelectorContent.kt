/*
 * Renders one row that shows the current identity: a tinted icon, the identity label and a
 * trailing button. It must be called inside a Column. The label comes only from userType. The
 * button just forwards taps to onSwitchClick and changes no state itself, so the caller owns the
 * identity and must pass the new value back in for the label to update.
 */
package top.welvanex.pinpintongqin._profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SwitchAccount
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin._comm.model.UserType

// 身份切换内容区
@Composable
internal fun ColumnScope.UserTypeSelectorContent(
    userType: UserType,
    onSwitchClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Rounded.SwitchAccount,
            contentDescription = "身份类型",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.width(16.dp))
        // Any UserType other than DRIVER shows 乘客. weight(1f) gives the label all leftover width,
        // which keeps the 40dp button pinned to the right edge.
        Text(
            text = if (userType == UserType.DRIVER) "车主" else "乘客",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium.copy(
                fontWeight = FontWeight.SemiBold
            )
        )
        IconButton(
            onClick = { onSwitchClick() },
            modifier = Modifier.size(40.dp)
        ) {
            ProfileIconSwitch()
        }
    }
}
