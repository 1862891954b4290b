/*
 * Wraps the activity's default ViewModelProvider.Factory as a no-argument function, reading the
 * property again on every call.
 */
package top.welvanex.pinpintongqin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class `MainActivity$special$$inlined$viewModels$default$58`(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
