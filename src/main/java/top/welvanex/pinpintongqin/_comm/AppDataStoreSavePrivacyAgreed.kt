/*
 * Records the privacy-agreement flag as a Boolean under PRIVACY_AGREED, overwriting earlier
 * values.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.savePrivacyAgreed(privacyAgreed: Boolean) {
    this[AppDataStore.PreferencesKeys.PRIVACY_AGREED] = privacyAgreed
}
