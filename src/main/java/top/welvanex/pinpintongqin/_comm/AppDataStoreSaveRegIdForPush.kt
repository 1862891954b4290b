/*
 * Stores the push token under REG_ID_FOR_PUSH, replacing any previously saved value.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveRegIdForPush(tokenForPush: String) {
    this[AppDataStore.PreferencesKeys.REG_ID_FOR_PUSH] = tokenForPush
}
