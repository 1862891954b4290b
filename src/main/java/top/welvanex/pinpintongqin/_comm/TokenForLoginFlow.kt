/*
 * Projects each upstream Preferences snapshot onto its TOKEN_FOR_LOGIN string, or null when that
 * key is unset.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 按 TOKEN_FOR_LOGIN 键取出上游每次发出的值
class TokenForLoginFlow(private val upstream: Flow<Preferences>) : Flow<String?>  {
    /**
     * Upstream errors reach the collector unchanged, because this class adds no catch or fallback.
     */
    override suspend fun collect(collector: FlowCollector<String?>) =
        upstream.collect { value ->
            collector.emit(value[AppDataStore.PreferencesKeys.TOKEN_FOR_LOGIN])
        }
}
