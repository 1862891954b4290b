/*
 * Exposes the activity's ViewModelStore as a no-argument function, reading viewModelStore anew on
 * every call.
 */
package top.welvanex.pinpintongqin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class `MainActivity$special$$inlined$viewModels$default$65`(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
