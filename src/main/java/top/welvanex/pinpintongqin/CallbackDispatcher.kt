/*
 * Wraps three callbacks as function objects: each class keeps its dependencies in constructor
 * fields and, when invoked, forwards them together with its single argument to a helper function.
 * Location updates go to onLocationReceived, permission results go to
 * MainActivity.handlePermissionResult, and a DisposableEffectScope goes to createDisposeEffect.
 * Each class implements a Kotlin function type, so an instance can be passed anywhere a lambda of
 * that shape is expected.
 */
package top.welvanex.pinpintongqin

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import top.welvanex.pinpintongqin._comm.ui.components.icon.onLocationReceived
import top.welvanex.pinpintongqin._pass._Invited.createDisposeEffect

// 1. 位置回调分发器
internal class LocationCallbackDispatcher(
    private val locationResult: Ref.ObjectRef<TencentLocation?>,
    private val onLocationUpdated: (TencentLocation) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val context: Context
) : (TencentLocation) -> Unit {
    override fun invoke(location: TencentLocation) {
        // locationResult is a Ref.ObjectRef, a mutable box, so the helper sees the same box that
        // the creator of this dispatcher holds.
        onLocationReceived(locationResult, onLocationUpdated, coroutineScope, context, location)
    }
}

// 2. 权限回调分发器
internal class PermissionCallbackDispatcher(
        private val activity: MainActivity,
        private val context: Context,
        private val onPermissionResult: () -> Unit,
        private val isRequestingPermission: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        // The captured values are passed first and the granted flag last; isRequestingPermission
        // is Compose state, so any change to it is observable by the UI.
        MainActivity.handlePermissionResult(
            activity,
            context,
            onPermissionResult,
            isRequestingPermission,
            isGranted
        )
    }
}

// 3. 生命周期回调分发器
internal class LifecycleCallbackDispatcher(
        private val tencentLocationManager: MutableState<TencentLocationManager?>,
        private val toLocationListener: MutableState<TencentLocationListener?>,
        private val locationResult: MutableState<TencentLocation?>,
        private val isRequestingPermission: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Compose runs the returned result's dispose action when the effect leaves composition or
        // restarts.
        return createDisposeEffect(
            tencentLocationManager,
            toLocationListener,
            locationResult,
            isRequestingPermission,
            scope
        )
    }
}
