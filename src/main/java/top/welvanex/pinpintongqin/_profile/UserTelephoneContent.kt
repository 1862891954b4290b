/*
 * Renders one profile row for the user's telephone number inside a Column. The row holds a
 * primary-tinted phone icon, the number in semibold body text and a trailing edit icon button, all
 * centered vertically.
 */
package top.welvanex.pinpintongqin._profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class UserTelephoneContent(private val telephone: String) {

    @Composable
    operator fun ColumnScope.invoke() {
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Rounded.Phone,
                contentDescription = "手机号",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f), from RowScope, gives the text all the width left after the 20dp icon,
            // the 16dp spacer and the 40dp button. This pushes the button to the row's end.
            Text(
                text = telephone, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
            // The button currently has no action
            IconButton(onClick = {}, modifier = Modifier.size(40.dp)) {
                // With contentDescription set to null, accessibility services get no label for the
                // edit icon.
                Icon(imageVector = Icons.Rounded.Edit, contentDescription = null)
            }
        }
    }

}
