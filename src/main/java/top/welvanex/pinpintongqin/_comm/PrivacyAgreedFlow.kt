/*
 * Exposes the stored PRIVACY_AGREED flag as a cold flow that reads the value again from each
 * Preferences snapshot the source emits.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrivacyAgreedFlow(private val source: Flow<Preferences>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect { preferences ->
            val agreed = preferences[AppDataStore.PreferencesKeys.PRIVACY_AGREED]
            // This is null when the flag was never written, so callers must tell "unset" apart
            // from false.
            collector.emit(agreed)
        }
    }
}
