/*
 * Returns the held activity's ViewModelStore, read anew on each invoke rather than captured at
 * construction.
 */
package top.welvanex.pinpintongqin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivitySpecialInlinedViewModelsDefault29(
    private val thisViewModels: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}
