/*
 * Overwrites the stored user type with the given string under USER_TYPE.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveUserType(newValue: String) {
    this[AppDataStore.PreferencesKeys.USER_TYPE] = newValue
}
