/*
 * Projects each upstream Preferences snapshot onto its USER_TYPE string, or null when that key is
 * unset.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 按 USER_TYPE 键取出上游每次发出的值
class UserTypeFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    /**
     * Returns only when upstream completes, because the result is upstream.collect's own.
     */
    override suspend fun collect(collector: FlowCollector<String?>) =
        upstream.collect { value ->
            collector.emit(value[AppDataStore.PreferencesKeys.USER_TYPE])
        }
}
