/*
 * Handler for a catch step: an IOException becomes one empty Preferences snapshot, so every key
 * read downstream gives null.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

internal suspend fun FlowCollector<Preferences>.userIdOnIOException(e: Throwable) {
    when (e) {
        is IOException -> {
            // IO 错误时发出默认值，其他错误继续抛出
            emit(emptyPreferences())
        }
        else -> {
            // Non-IO failures, cancellation included, propagate unchanged.
            throw e
        }
    }
}
