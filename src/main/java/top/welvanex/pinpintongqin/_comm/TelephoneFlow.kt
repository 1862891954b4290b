/*
 * Projects each upstream Preferences snapshot onto its TELEPHONE string, or null when that key is
 * unset.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 按 TELEPHONE 键取出上游每次发出的值
class TelephoneFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    /**
     * Emits once for each upstream value, so an unchanged value is emitted again rather than
     * filtered.
     */
    override suspend fun collect(collector: FlowCollector<String?>) =
        upstream.collect { value ->
            collector.emit(value[AppDataStore.PreferencesKeys.TELEPHONE])
        }
}
