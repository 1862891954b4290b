/*
 * Writes five user fields to one MutablePreferences, so a single DataStore edit commits them
 * together.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setUserInfo(
    userId: String,
    userType: String,
    telephone: String,
    licensePlate: String,
    tokenForLogin: String
) {
    this[AppDataStore.PreferencesKeys.USER_ID] = userId
    // USER_TYPE and LICENSE_PLATE are the same keys that saveUserType and saveLicensePlate write.
    this[AppDataStore.PreferencesKeys.USER_TYPE] = userType
    this[AppDataStore.PreferencesKeys.TELEPHONE] = telephone
    this[AppDataStore.PreferencesKeys.LICENSE_PLATE] = licensePlate
    this[AppDataStore.PreferencesKeys.TOKEN_FOR_LOGIN] = tokenForLogin
}
