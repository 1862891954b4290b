package top.welvanex.pinpintongqin._comm

import app.location.preferences.b_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegIdForPushFlow(private val source: Flow<b_2>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect { preferences ->
            val regIdForPush = preferences.a(AppDataStore.PreferencesKeys.REG_ID_FOR_PUSH)
            // Each upstream emission is passed on as it is, even when the value is unchanged.
            collector.emit(regIdForPush)
        }
    }
}
