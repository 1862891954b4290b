/*
 * Renders the profile screen as a scrolling column whose rows depend on the current user type.
 * ProfileScreenBody sets the column's padding and spacing, then passes every state and the view
 * model to buildProfileList. That builder adds rows in a fixed order: telephone, user type, a
 * plate editor for drivers only, feedback, and finally a card of legal links. Plate edits,
 * feedback, the legal pages and account deletion all go through ProfileViewModel. The legal links
 * open nothing themselves; they set a web view flag and address on its shared view model.
 */
package top.welvanex.pinpintongqin._profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin._comm.model.UserType

@Composable
fun ProfileScreenBody(
    telephone: State<String?>,
    userType: State<UserType>,
    profileViewModel: ProfileViewModel,
    licensePlate: State<String>,
    isEditingPlate: MutableState<Boolean>
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(top = 24.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        buildProfileList(
            telephone = telephone,
            profileViewModel = profileViewModel,
            userType = userType,
            licensePlate = licensePlate,
            isEditingPlate = isEditingPlate,
        )
    }
}

private fun LazyListScope.buildProfileList(
    telephone: State<String?>,
    profileViewModel: ProfileViewModel,
    userType: State<UserType>,
    licensePlate: State<String>,
    isEditingPlate: MutableState<Boolean>
) {
    ProfileScreenTelephoneItem(telephone)
    ProfileScreenUserTypeItem(profileViewModel, userType)
    // The licence plate editor is only shown to drivers
    if (userType.value == UserType.DRIVER) {
        // The driver check reads userType.value while the list is built, so switching to or from
        // driver re-runs the builder and adds or drops this row.
        item {
            // Edit mode lives in the caller's MutableState, so the editor only reports changes
            // through onEditMode. Confirming hands its value to updLicensePlate, and refresh calls
            // getLicensePlate.
            LicensePlateEditor(
                licensePlate = licensePlate.value,
                isEditing = isEditingPlate.value,
                onEditMode = { isEditingPlate.value = it },
                onConfirm = { profileViewModel.updLicensePlate(it) },
                onRefresh = profileViewModel::getLicensePlate
            )
        }
    }
    item { FeedbackSection(profileViewModel) }
    item {
        // The top padding adds to the 16dp item spacing, so this card sits 32dp below the feedback
        // row.
        ElevatedCard(
            modifier = Modifier.padding(top = 16.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = MaterialTheme.colorScheme.surface
            )
        ) {
            // Each legal link sets isShowWebView and picks one of four pages as webViewUrl. Delete
            // account only asks the view model to show a confirm dialog rather than deleting
            // straight away.
            LegalSettingsSection(
                onPrivacy = { profileViewModel.sharedViewModel.apply {
                    isShowWebView = true
                    webViewUrl = "https://docs.example/pinpintongqin/privacyHtml/privacy-policy.html"
                } },
                onPrivacySummary = { profileViewModel.sharedViewModel.apply {
                    isShowWebView = true
                    webViewUrl = "https://docs.example/pinpintongqin/privacyHtml/privacy-summary.html"
                } },
                onShareList = { profileViewModel.sharedViewModel.apply {
                    isShowWebView = true
                    webViewUrl = "https://docs.example/pinpintongqin/privacyHtml/third-party-sdks.html"
                } },
                onTerms = { profileViewModel.sharedViewModel.apply {
                    isShowWebView = true
                    webViewUrl = "https://docs.example/pinpintongqin/privacyHtml/terms-of-service.html"
                } },
                onDeleteAccount = { profileViewModel.updIsShowDeleteConfirmDialog(true) }
            )
        }
    }
}
