package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/**
 * Only IOException is swallowed; the fallback comes from emptyPreferences(), not from upstream.
 */
internal suspend fun FlowCollector<Preferences>.tokenForLoginOnIOException(e: Throwable) {
    when (e) {
        is IOException -> {
            // IO 错误时发出默认值，其他错误继续抛出
            emit(emptyPreferences())
        }
        else -> {
            throw e
        }
    }
}
