/*
 * Holds UI state shared across screens: the login dialog flag, bottom and top toast messages, the
 * loading flag and the built-in web view. Two handlers map exceptions onto this state.
 */
package top.welvanex.pinpintongqin._comm.ui.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import retrofit2.HttpException

class SharedViewModel : ViewModel() {

    var pageSize = 10

    // 是否显示登录窗口
    var showLoginDialog by mutableStateOf(false)

    // 底部弹出消息
    var toastMsg by mutableStateOf("")

    // 顶部弹出消息
    var topToastMsg by mutableStateOf("")

    var isLoading by mutableStateOf(false)

    // 全局内置浏览器
    var isShowWebView by mutableStateOf(false)
    var webViewUrl by mutableStateOf("")
    /**
     * closeWebView does not reset this, so the callback runs again on each close until it is
     * replaced.
     */
    var onCloseWebView: () -> Unit = {}
    
    // 关闭内置浏览器
    fun closeWebView() {
        isShowWebView = false
        webViewUrl = ""
        // 执行回调
        onCloseWebView()
    }

    //处理 HTTP 错误
    fun handleException(e: Exception) {
        if (e is HttpException) {
            when (e.code()) {
                500 -> toastMsg = "服务器异常(500)，请稍后重试"
                404 -> toastMsg = "服务器异常(404)，请稍后重试"
                401 -> showLoginDialog = true
                else -> toastMsg = "服务器异常(${e.code()})，请稍后重试"
            }
            return
        }

        toastMsg = "网络异常，请检查网络后重试"
    }

    /**
     * Unlike handleException, a 401 gives a toast here, not the login dialog. Non-HTTP errors
     * leave toastMsg unchanged.
     */
    fun handleGetLocFromRedisException(e: Exception) {
        if (e is HttpException) {
            when (e.code()) {
                500 -> toastMsg = "服务器异常(500)，请稍后重试"
                404 -> toastMsg = "服务器异常(404)，请稍后重试"
                else -> toastMsg = "服务器异常(${e.code()})，请稍后重试"
            }
        }
    }
}
