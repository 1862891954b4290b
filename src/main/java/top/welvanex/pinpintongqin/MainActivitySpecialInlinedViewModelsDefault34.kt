/*
 * Returns the held activity's default ViewModelProvider.Factory, read anew on each invoke rather
 * than captured at construction.
 */
package top.welvanex.pinpintongqin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivitySpecialInlinedViewModelsDefault34(
    private val thisViewModels: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = thisViewModels.defaultViewModelProviderFactory
}
