/*
 * Exposes the stored REG_ID_FOR_PUSH string as a cold flow that reads the value again from each
 * Preferences snapshot the source emits.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegIdForPushFlow(private val source: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect { preferences ->
            val regIdForPush = preferences[AppDataStore.PreferencesKeys.REG_ID_FOR_PUSH]
            // This is null when no id is stored, and it emits on every snapshot, even when the
            // value has not changed.
            collector.emit(regIdForPush)
        }
    }
}
