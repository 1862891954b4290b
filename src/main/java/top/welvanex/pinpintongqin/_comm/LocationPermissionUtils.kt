package top.welvanex.pinpintongqin._comm

import f2.a_2
import f2.e_2

class LocationPermissionUtils {
    companion object {
        /**
         * 检查位置权限
         * @param permissionsState 权限状态管理器
         * @param onGranted 权限已授予时的回调
         * @param onDenied 权限未授予时的回调
         */
        fun checkAndRequestLocation(
            permissionsState: a_2,
            onGranted: () -> Unit,
            onDenied: () -> Unit
        ) {
            // Any a_2 that is not an e_2 makes this cast throw instead of reaching either
            // callback.
            if ((permissionsState as e_2).d.value as Boolean) {
                onGranted()
            } else {
                onDenied()
            }
        }
    }
}
