/*
 * Stores a city string under PRE_CITY, overwriting any earlier value.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.savePreCity(newValue: String) {
    this[AppDataStore.PreferencesKeys.PRE_CITY] = newValue
}
