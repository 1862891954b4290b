package top.welvanex.pinpintongqin._comm

import app.location.f3_2
import app.location.preferences.b_2
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * Only IOException is swallowed; the fallback comes from f3_2.v(), not from upstream.
 */
internal suspend fun FlowCollector<b_2>.tokenForLoginOnIOException(e: Throwable) {
    when (e) {
        is IOException -> {
            // IO 错误时发出默认值，其他错误继续抛出
            emit(f3_2.v())
        }
        else -> {
            throw e
        }
    }
}
