/*
 * Adds one lazy-list item showing the user's telephone, passing a null value on as an empty
 * string.
 */
package top.welvanex.pinpintongqin._profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

internal fun LazyListScope.ProfileScreenTelephoneItem(
    telephone: State<String?>,
) {
    item {
        UserTelephone(telephone.value ?: "")
    }
}
