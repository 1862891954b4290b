/*
 * Exposes one preferences DataStore, with the file name app_preferences, on every Context.
 */
@file:JvmName("AppDataStoreKt")

package top.welvanex.pinpintongqin._comm

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The delegate reuses a single instance, and SupervisorJob stops one failing IO task from
 * cancelling the others.
 */
val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "app_preferences",
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
)
