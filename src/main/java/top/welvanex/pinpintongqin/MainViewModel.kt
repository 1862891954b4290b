/*
 * Holds the flags that show dialogs and screens as Compose state and keeps the unread-notification
 * count as a StateFlow, running its network calls in viewModelScope. The license-plate flow reads
 * the local store first and falls back to the API, then opens either the input dialog or the
 * create-trip screen. Saving a plate checks its length, posts it, and closes the dialog.
 * sharedViewModel is lateinit, so it must be assigned before checkLicensePlate or saveLicensePlate
 * runs, because both use it for loading, toasts and errors.
 */
package top.welvanex.pinpintongqin

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import top.welvanex.pinpintongqin._comm.AppDataStore
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin.network.RetrofitClient
import top.welvanex.pinpintongqin.retorfit.ApiService

class MainViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Created on first use from the shared Retrofit client.
     */
    private val apiService by lazy {
        RetrofitClient.client.create(ApiService::class.java)
    }

    private fun getContext(): Context {
        // Uses the application context, so the ViewModel holds nothing tied to an activity.
        return getApplication<Application>().applicationContext
    }

    var showInputLicensePlateDialog by mutableStateOf(false)
    var showCreateTripOrCommuteScreen by mutableStateOf(false)

    var showPassStartTripScreen by mutableStateOf(false)
    var showDivStartTripScreen by mutableStateOf(false)
    var showRequestLocExplainDialog by mutableStateOf(false)
    var showInvitedTripScreen by mutableStateOf(false)

    private val _unReadNoticeCnt = MutableStateFlow(0)
    val unReadNoticeCnt: StateFlow<Int> = _unReadNoticeCnt.asStateFlow()

    /**
     * A plain field rather than Compose state, so setting it triggers no recomposition.
     */
    var notificationNeedRefresh: Boolean = false
    fun getUnReadNoticeCnt() {
        viewModelScope.launch {
            try {
                val res = apiService.getNotificationCnt()
                // If the response or its data is null, the !! throws, the catch swallows it, and
                // the count keeps its old value.
                _unReadNoticeCnt.value = res?.data!!
            } catch (e: Exception) {
                // 获取失败时保留当前计数
            }
        }
    }

    fun checkLicensePlate() {
        // Loading is switched on before the coroutine starts, so the indicator appears at once; it
        // is cleared after either branch finishes.
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            val localValue = AppDataStore.getLicensePlate(getContext())
            if (localValue.isNullOrBlank()) { // 必须检查是否为空，就算空初始值为 null
                try {
                    // 尝试调接口获取
                    val res = apiService.getLicensePlate()
                    if (res.data == null) {
                        // The user is asked for a plate only when neither the local store nor the
                        // server has one.
                        showInputLicensePlateDialog = true
                    } else {
                        // 成功时 保存一下
                        AppDataStore.saveLicensePlate(getContext(), res.data!!)
                        // 继续下一步
                        showCreateTripOrCommuteScreen = true
                    }
                } catch (e: Exception) {
                    sharedViewModel.handleException(e)
                }
            } else {
                showCreateTripOrCommuteScreen = true
            }

            // 隐藏加载
            sharedViewModel.isLoading = false
        }

    }

    fun saveLicensePlate(licensePlate: String) {
        // Only 7 or 8 characters pass: a 6-character entry gets a toast and no request is sent.
        if (licensePlate.length != 7 && licensePlate.length != 8) {
            sharedViewModel.toastMsg = "车牌格式错误"
            return
        }
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            try {
                apiService.addLicensePlate(licensePlate)
                // The dialog closes only after the request returns without throwing. The plate is
                // not written locally here, so a later checkLicensePlate fetches it from the API.
                showInputLicensePlateDialog = false
                sharedViewModel.topToastMsg = "车牌保存成功，请继续操作"
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            }

            // 隐藏加载
            sharedViewModel.isLoading = false
        }
    }

    fun subtractUnReadNoticeCnt() {
        // Changes only the local count; the next getUnReadNoticeCnt replaces it with the server
        // value, e.g. 3 becomes 2 until the next refresh.
        _unReadNoticeCnt.value--
    }

    fun unReadNoticeCntAddOne() {
        _unReadNoticeCnt.value++
    }
}
