package top.welvanex.pinpintongqin._comm

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object AppDataStore {
    /**
     * These string names are what is stored on disk. Renaming one leaves earlier saved values out
     * of reach. PRE_LOCATION and PRE_CITY are stored as "location" and "city".
     */
    object PreferencesKeys {
        val USER_ID = stringPreferencesKey("user_id")
        val USER_TYPE = stringPreferencesKey("user_type")
        val TOKEN_FOR_LOGIN = stringPreferencesKey("token_for_login")
        val TELEPHONE = stringPreferencesKey("telephone")
        val LICENSE_PLATE = stringPreferencesKey("license_plate")
        val REG_ID_FOR_PUSH = stringPreferencesKey("reg_id_for_push")
        val PRIVACY_AGREED = booleanPreferencesKey("privacy_agreed")
        val PRE_LOCATION = stringPreferencesKey("location")
        val PRE_CITY = stringPreferencesKey("city")
    }

    suspend fun saveUserType(context: Context, newValue: String) {
        context.appDataStore.edit {
            it.set(PreferencesKeys.USER_TYPE, newValue)
        }
    }

    suspend fun setUserInfo(
        context: Context,
        userId: String,
        telephone: String,
        userType: String,
        licensePlate: String,
        tokenForLogin: String
    ) {
        // All five fields are written in one edit, so a reader never sees a login that is only
        // partly updated.
        context.appDataStore.edit {
            it[PreferencesKeys.USER_ID] = userId
            it[PreferencesKeys.USER_TYPE] = userType
            it[PreferencesKeys.TELEPHONE] = telephone
            it[PreferencesKeys.LICENSE_PLATE] = licensePlate
            it[PreferencesKeys.TOKEN_FOR_LOGIN] = tokenForLogin
        }
    }

    /**
     * Only the five login fields are removed. The push registration id, privacy consent, saved
     * location and saved city all survive a clear.
     */
    suspend fun clearAllData(context: Context) {
        context.appDataStore.edit {
            it.remove(PreferencesKeys.USER_ID)
            it.remove(PreferencesKeys.USER_TYPE)
            it.remove(PreferencesKeys.TELEPHONE)
            it.remove(PreferencesKeys.LICENSE_PLATE)
            it.remove(PreferencesKeys.TOKEN_FOR_LOGIN)
        }
    }

    ////////////////// USER_ID START//////////////
    suspend fun getUserId(context: Context): String? {
        // first() takes one snapshot and then stops collecting, so this returns the value at call
        // time and does not follow later edits. The other suspend getters work the same way.
        return context.appDataStore.data
            .catch() {
                // A disk read failure becomes an empty snapshot, so the getter returns null
                // instead of throwing. Any other error still reaches the caller. The catch sits
                // before map so that map sees the empty snapshot.
                if (it is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw it
                }
            }
            .map {
                it[PreferencesKeys.USER_ID]
            }
            .first()
    }
    ////////////////// USER_ID END //////////////


    ////////////////// USER_TYPE START//////////////
    suspend fun getUserType(context: Context): String? {
        return context.appDataStore.data
            .catch() {
                if (it is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw it
                }
            }
            .map {
                it[PreferencesKeys.USER_TYPE]
            }
            .first()
    }
    ////////////////// USER_TYPE END //////////////


    ////////////////// TOKEN_FOR_LOGIN START  //////////////
    suspend fun getTokenForLogin(context: Context): String? {
        return context.appDataStore.data
            .catch {
                if (it is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw it
                }
            }
            .map {
                it[PreferencesKeys.TOKEN_FOR_LOGIN]
            }
            .first()
    }
    ////////////////// TOKEN_FOR_LOGIN END //////////////


    ////////////////// REG_ID_FOR_PUSH START  //////////////
    suspend fun saveRegIdForPush(context: Context, tokenForPush: String) {
        context.appDataStore.edit {
            it.set(PreferencesKeys.REG_ID_FOR_PUSH, tokenForPush)
        }
    }

    suspend fun getRegIdForPush(context: Context): String? {
        return context.appDataStore.data
            .catch() {
                if (it is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw it
                }
            }
            .map {
                it[PreferencesKeys.REG_ID_FOR_PUSH]
            }
            .first()
    }
    ////////////////// REG_ID_FOR_PUSH END //////////////


    ////////////////// LICENSE_PLATE START  //////////////
    suspend fun saveLicensePlate(context: Context, newValue: String) {
        context.appDataStore.edit {
            it.set(PreferencesKeys.LICENSE_PLATE, newValue)
        }
    }

    suspend fun getLicensePlate(context: Context): String? {
        return context.appDataStore.data
            .catch {
                if (it is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw it
                }
            }
            .map {
                it[PreferencesKeys.LICENSE_PLATE]
            }
            .first()
    }
    ////////////////// LICENSE_PLATE END //////////////


    ////////////////// PRIVACY_AGREED START  //////////////
    suspend fun savePrivacyAgreed(context: Context, privacyAgreed: Boolean) {
        context.appDataStore.edit {
            it.set(PreferencesKeys.PRIVACY_AGREED, privacyAgreed)
        }
    }

    suspend fun getPrivacyAgreed(context: Context): Boolean {
        return context.appDataStore.data
            .catch {
                if (it is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw it
                }
            }
            .map {
                // A flag that was never saved and a store that could not be read both give false,
                // so callers cannot tell these two cases apart.
                it[PreferencesKeys.PRIVACY_AGREED] ?: false
            }
            .first()
    }
    ////////////////// PRIVACY_AGREED END //////////////


    ////////////////// PRE_LOCATION START  //////////////
    suspend fun savePreLocation(context: Context, newValue: String) {
        context.appDataStore.edit {
            it.set(PreferencesKeys.PRE_LOCATION, newValue)
        }
    }

    /**
     * Unlike the suspend getters, this flow stays open and emits again on every change to the
     * store, even when another key is the one that changed.
     */
    fun getPreLocationFlow(context: Context): Flow<String?> {
        return context.appDataStore.data
            .catch {
                if (it is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw it
                }
            }
            .map {
                it[PreferencesKeys.PRE_LOCATION]
            }
    }
    ////////////////// PRE_LOCATION END //////////////


    ////////////////// PRE_CITY START  //////////////
    suspend fun savePreCity(context: Context, newValue: String) {
        context.appDataStore.edit {
            it.set(PreferencesKeys.PRE_CITY, newValue)
        }
    }

    suspend fun getPreCity(context: Context): String? {
        return context.appDataStore.data
            .catch {
                if (it is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw it
                }
            }
            .map {
                it[PreferencesKeys.PRE_CITY]
            }
            .first()
    }
    ////////////////// PRE_CITY END  //////////////


    ////////////////// TELEPHONE START  //////////////
    fun getTelephoneFlow(context: Context): Flow<String?> {
        // Like getPreLocationFlow, this emits on every store change, and after a read failure it
        // emits null once and then completes.
        return context.appDataStore.data
            .catch {
                if (it is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw it
                }
            }
            .map {
                it[PreferencesKeys.TELEPHONE]
            }
    }
}
    ////////////////// TELEPHONE END //////////////
