/*
 * Routes a location permission check to one of two callbacks based on a MultiplePermissionsState;
 * it only reads the state and launches no request itself.
 */
package top.welvanex.pinpintongqin._comm

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

class LocationPermissionUtils {
    companion object {
        /**
         * 检查位置权限
         * @param permissionsState 权限状态管理器
         * @param onGranted 权限已授予时的回调
         * @param onDenied 权限未授予时的回调
         */
        @OptIn(ExperimentalPermissionsApi::class)
        fun checkAndRequestLocation(
            permissionsState: MultiplePermissionsState,
            onGranted: () -> Unit,
            onDenied: () -> Unit
        ) {
            // True only when every permission in the state is granted; one missing permission
            // calls onDenied.
            if (permissionsState.allPermissionsGranted) {
                onGranted()
            } else {
                onDenied()
            }
        }
    }
}
