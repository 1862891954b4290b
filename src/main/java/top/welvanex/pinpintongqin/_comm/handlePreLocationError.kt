package top.welvanex.pinpintongqin._comm

import app.location.f3_2
import app.location.preferences.b_2
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/** 读取出错时：IOException 改发默认 preferences，其余异常继续抛出 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun handlePreLocationError(collector: FlowCollector<b_2>, e: Throwable) {
    if (e is IOException) {
        collector.emit(f3_2.v())
    } else {
        // Rethrowing keeps non-IO failures visible downstream. Cancellation is not an IOException,
        // so it passes through too.
        throw e
    }
}
