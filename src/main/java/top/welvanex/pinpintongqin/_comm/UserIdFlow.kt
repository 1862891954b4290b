package top.welvanex.pinpintongqin._comm

import app.location.preferences.b_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 按 USER_ID 键取出上游每次发出的值
class UserIdFlow(private val upstream: Flow<b_2>) : Flow<String?> {
    /**
     * One emission per upstream value, in upstream order; upstream errors reach the collector
     * unchanged.
     */
    override suspend fun collect(collector: FlowCollector<String?>) =
        upstream.collect { value ->
            collector.emit(value.a(AppDataStore.PreferencesKeys.USER_ID))
        }
}
