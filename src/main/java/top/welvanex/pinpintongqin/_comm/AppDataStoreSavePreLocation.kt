/*
 * Stores a location string under PRE_LOCATION, replacing whatever the edit held before.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.savePreLocation(newValue: String) {
    this[AppDataStore.PreferencesKeys.PRE_LOCATION] = newValue
}
