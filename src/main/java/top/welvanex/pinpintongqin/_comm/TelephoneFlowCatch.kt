package top.welvanex.pinpintongqin._comm

import app.location.f3_2
import app.location.preferences.b_2
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * The receiver is the b_2 collector, so the fallback is emitted in place of the failed value.
 */
internal suspend fun FlowCollector<b_2>.telephoneOnIOException(e: Throwable) {
    when (e) {
        is IOException -> {
            // IO 错误时发出默认值，其他错误继续抛出
            emit(f3_2.v())
        }
        else -> {
            // Rethrowing also passes CancellationException on, so cancelling the collector still
            // stops the flow.
            throw e
        }
    }
}
