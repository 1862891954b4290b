package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

// Read errors caused by I/O fall back to empty preferences; anything else is rethrown.
internal suspend fun FlowCollector<Preferences>.getUserType(e: Throwable) {
    // Matches the Flow.catch handler shape; after an I/O error every key reads as absent.
    if (e is IOException) emit(emptyPreferences()) else throw e
}
