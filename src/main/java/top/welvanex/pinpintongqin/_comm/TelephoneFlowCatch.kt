package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * The receiver is the Preferences collector, so the fallback is emitted in place of the failed value.
 */
internal suspend fun FlowCollector<Preferences>.telephoneOnIOException(e: Throwable) {
    when (e) {
        is IOException -> {
            // IO 错误时发出默认值，其他错误继续抛出
            emit(emptyPreferences())
        }
        else -> {
            // Rethrowing also passes CancellationException on, so cancelling the collector still
            // stops the flow.
            throw e
        }
    }
}
