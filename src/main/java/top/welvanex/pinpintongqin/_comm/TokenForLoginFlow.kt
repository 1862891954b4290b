package top.welvanex.pinpintongqin._comm

import app.location.preferences.b_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 按 TOKEN_FOR_LOGIN 键取出上游每次发出的值
class TokenForLoginFlow(private val upstream: Flow<b_2>) : Flow<String?>  {
    /**
     * Every collect re-collects upstream; the emitted String may be null, so callers must handle
     * it.
     */
    override suspend fun collect(collector: FlowCollector<String?>) =
        upstream.collect { value ->
            collector.emit(value.a(AppDataStore.PreferencesKeys.TOKEN_FOR_LOGIN))
        }
}
