/*
 * Projects each upstream Preferences snapshot onto its USER_ID string, or null when that key is
 * unset.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 按 USER_ID 键取出上游每次发出的值
class UserIdFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    /**
     * This wrapper caches nothing, so each collect call starts a new upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<String?>) =
        upstream.collect { value ->
            collector.emit(value[AppDataStore.PreferencesKeys.USER_ID])
        }
}
