/*
 * Exposes the stored PRE_LOCATION string as a cold flow that reads the value again from each
 * Preferences snapshot the source emits.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreLocationFlow(private val source: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect { preferences ->
            val preLocation = preferences[AppDataStore.PreferencesKeys.PRE_LOCATION]
            // This is null when the key is unset, and it emits on every snapshot, even when the
            // value has not changed.
            collector.emit(preLocation)
        }
    }
}
