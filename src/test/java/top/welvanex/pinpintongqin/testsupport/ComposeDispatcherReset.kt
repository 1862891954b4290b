package top.welvanex.pinpintongqin.testsupport

import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor

/**
 * Before each test (registered in META-INF/services): Robolectric empties the main looper between
 * tests, and with it a dispatch that Compose's main dispatcher (AndroidUiDispatcher.Main, one per
 * JVM) had posted at the end of the test before. Its "posted" flags would then stay set, nothing
 * dispatched to it would run again, global snapshot changes would never be applied and Compose would
 * never get idle; a frame it had asked the Choreographer for would never come, so the next screen
 * would never be composed. Run what it still holds now, on this (the main) thread, and clear the flags.
 */
class ComposeDispatcherReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val dispatch = field("dispatchCallback").get(dispatcher) as Runnable
        val trampolined = field("toRunTrampolined").get(dispatcher) as Collection<*>
        repeat(10) { if (trampolined.isNotEmpty() || field("scheduledTrampolineDispatch").getBoolean(dispatcher)) dispatch.run() }
        synchronized(field("lock").get(dispatcher)!!) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            // a frame it asked for went with the looper too: the next request must ask again
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
    }
}
