package top.welvanex.pinpintongqin._comm

import app.location.f3_2
import app.location.preferences.b_2
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * A fallback is emitted only for IOException; any other Throwable leaves without an emission.
 */
internal suspend fun FlowCollector<b_2>.userIdOnIOException(e: Throwable) {
    when (e) {
        is IOException -> {
            // IO 错误时发出默认值，其他错误继续抛出
            emit(f3_2.v())
        }
        else -> {
            // Non-IO failures, cancellation included, keep propagating to the collector.
            throw e
        }
    }
}
