/*
 * Turns a typed keyword into a list of address suggestions, published through a StateFlow. Each
 * call cancels the pending search, waits 500 ms, and asks the server first. If the server gives no
 * suggestions, it searches the Tencent map within the saved city and publishes those results. It
 * then uploads them to the server in a separate coroutine. A failed map search is reported through
 * toastMsg.
 */
package top.welvanex.pinpintongqin._comm.ui.viewmodel

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import top.welvanex.pinpintongqin._comm.AppDataStore
import top.welvanex.pinpintongqin._comm.TencentMapHelper
import top.welvanex.pinpintongqin._comm.model.AutoComAddress
import top.welvanex.pinpintongqin.network.RetrofitClient

class AutoComAddressViewModel : ViewModel() {

    /**
     * Holds the latest search so that the next call can cancel it while it is still in its delay
     * or request.
     */
    private var searchJob: Job? = null

    private val apiService: ApiService by lazy {
        RetrofitClient.client.create(ApiService::class.java)
    }

    var toastMsg by mutableStateOf("")

    private val _autoComAddresses = MutableStateFlow<List<AutoComAddress>>(emptyList())
    val autoComAddresses: StateFlow<List<AutoComAddress>> = _autoComAddresses.asStateFlow()

    private val debouncePeriod = 500L  // 延迟 500 毫秒

    fun clearAutoComAddresses() {
        _autoComAddresses.value = emptyList()
    }

    fun getAutoComAddress(keyWord: String, context: Context) {
        // 取消之前的搜索任务
        searchJob?.cancel()

        searchJob = viewModelScope.launch {
            //增加延时，防抖动
            delay(debouncePeriod)

            // The check runs after the delay, so even a short keyword waits 500 ms. For example,
            // "ab" is searched, while "a" or "  " (blank) clears the list.
            if (keyWord.isBlank() || keyWord.length < 2) {
                _autoComAddresses.value = emptyList()
                return@launch
            }

            // 先查询服务器的地址建议
            try {
                val result = apiService.getAddressSuggest(keyWord)
                val gson = Gson()
                // An empty data string, or any exception here other than cancellation (including
                // null data), falls through to the Tencent search.
                if (result.data!!.isNotEmpty()) {
                    _autoComAddresses.value = gson.fromJson(result.data, object : TypeToken<List<AutoComAddress>>() {}.type)
                    return@launch
                }
            } catch (e: Exception) {
                // Rethrowing stops a search cancelled by a newer keystroke from going on to the
                // Tencent search.
                if (e is CancellationException) throw e
            }

            //查询腾讯
            val tencentMapHelper = TencentMapHelper(context)
            // Uses a fixed city when no preferred city is stored.
            val preCity = AppDataStore.getPreCity(context) ?: "北京"
            tencentMapHelper.searchAutoComAddress(keyWord, preCity,
                successCallback = { inputTip ->
                    _autoComAddresses.value = inputTip
                    // 将搜索到的新数据提交到服务器
                    if (inputTip.isNotEmpty()) {
                        // This is launched straight in viewModelScope, not as a child of
                        // searchJob, so a later keystroke does not cancel the upload. Upload
                        // errors are swallowed and never change the shown list.
                        viewModelScope.launch {
                            try {
                                val gson = Gson()
                                apiService.addAddressSuggest(keyWord, gson.toJson(inputTip))
                            } catch (e: Exception) {
                            }
                        }
                    }
                },
                failureCallback = {
                    toastMsg = "关键字查询出错，请手动移动地图"
                }
            )
        }
    }
}
