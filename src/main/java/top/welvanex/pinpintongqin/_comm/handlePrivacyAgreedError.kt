/*
 * Decides how a Preferences flow recovers from a read error. It takes the collector to emit into
 * and the caught exception.
 */
package top.welvanex.pinpintongqin._comm

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/** 读取出错时：IOException 改发默认 preferences，其余异常继续抛出 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun handlePrivacyAgreedError(collector: FlowCollector<Preferences>, e: Throwable) {
    if (e is IOException) {
        // With empty preferences, a PRIVACY_AGREED lookup yields null instead of ending the
        // stream.
        collector.emit(emptyPreferences())
    } else {
        throw e
    }
}
