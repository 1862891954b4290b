/*
 * Writes the given license plate into the preferences being edited, replacing any stored value.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveLicensePlate(newValue: String) {
    this[AppDataStore.PreferencesKeys.LICENSE_PLATE] = newValue
}
