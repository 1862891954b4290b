package top.welvanex.pinpintongqin

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the producer's extras when present, otherwise the activity's defaults.
class `MainActivity$special$$inlined$viewModels$default$6`(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * A null producer and a producer that returns null both fall back to the activity's defaults.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
