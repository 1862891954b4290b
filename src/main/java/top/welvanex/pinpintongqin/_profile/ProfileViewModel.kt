/*
 * Holds the profile screen's state as StateFlows: user type, licence plate and three
 * confirmation-dialog flags. It turns user actions into ApiService calls launched in
 * viewModelScope. Most network actions set sharedViewModel.isLoading first, update the flows and
 * AppDataStore on success, post a top toast, and pass any exception to
 * sharedViewModel.handleException. The plate is first read from local storage at construction and
 * can later be refreshed from or pushed to the server.
 */
package top.welvanex.pinpintongqin._profile

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import top.welvanex.pinpintongqin._comm.AppDataStore
import top.welvanex.pinpintongqin._comm.model.UserType
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._profile.retrofit.ApiService
import top.welvanex.pinpintongqin.network.RetrofitClient

class ProfileViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Must be assigned before getLicensePlate, changeUserType, deleteUser, insertSuggest or
     * updLicensePlate runs, since each reads it; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel

    // 获取应用上下文
    private val context: Context
        get() = getApplication<Application>().applicationContext

    // 使用共享的 RetrofitClient
    private val apiService: ApiService by lazy { RetrofitClient.client.create(ApiService::class.java) }

    // 用户类型
    private val _userType = MutableStateFlow(UserType.NO_LOGIN)
    val userType: StateFlow<UserType> = _userType.asStateFlow()

    // 车牌号码
    private val _licensePlate = MutableStateFlow("")
    val licensePlate: StateFlow<String> = _licensePlate.asStateFlow()

    /**
     * Runs after _licensePlate is initialised because initialisers and init blocks execute in
     * declaration order; a missing stored plate becomes the empty string, not the placeholder
     * getLicensePlate writes.
     */
    init {
        // 从本地存储读取车牌号码
        viewModelScope.launch {
            _licensePlate.value = AppDataStore.getLicensePlate(context) ?: ""
        }
    }

    // 控制确定退出登录对话框的显示状态
    private val _isShowLogoutConfirmDialog = MutableStateFlow(false)
    val isShowLogoutConfirmDialog: StateFlow<Boolean> = _isShowLogoutConfirmDialog.asStateFlow()

    // 控制用户类型切换对话框显示状态
    private val _isShowChangeUserTypeConfirmDialog = MutableStateFlow(false)
    val isShowChangeUserTypeConfirmDialog: StateFlow<Boolean> =
        _isShowChangeUserTypeConfirmDialog.asStateFlow()

    // 控制用户删除对话框显示状态
    private val _isShowDeleteConfirmDialog = MutableStateFlow(false)
    val isShowDeleteConfirmDialog: StateFlow<Boolean> = _isShowDeleteConfirmDialog.asStateFlow()

    /**
     * onFinish sits in finally, so it runs once when the request ends, whether it succeeded or
     * threw; a null plate sets a placeholder but is not saved, so local storage keeps its earlier
     * value.
     */
    fun getLicensePlate(onFinish: () -> Unit) {
        viewModelScope.launch {
            try {
                val apiResponse = apiService.getLicensePlate()
                val plate = apiResponse.data
                if (plate == null) {
                    _licensePlate.value = "未设置"
                } else {
                    _licensePlate.value = plate
                    AppDataStore.saveLicensePlate(context, plate)
                }
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                onFinish()
            }
        }
    }

    /**
     * The response body is not checked; the flow, storage and dialog change only if updUserType
     * returns without throwing, and isLoading is reset after either path.
     */
    fun changeUserType(userType: UserType) {
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            try {
                val apiResponse = apiService.updUserType(userType.realValue)

                //更新本地用户类型显示
                sharedViewModel.topToastMsg = "用户类型切换成功"
                _isShowChangeUserTypeConfirmDialog.value = false
                // The string realValue is stored, the form updUserType later maps back to the
                // enum.
                AppDataStore.saveUserType(context, userType.realValue)
                _userType.value = userType
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            }
            sharedViewModel.isLoading = false
        }
    }

    /**
     * The reply's message decides the outcome: non-null is shown as a toast and the dialog stays
     * open, while null counts as success.
     */
    fun deleteUser() {
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            try {
                val apiResponse = apiService.deleteUser()
                val msg = apiResponse.message
                if (msg != null) {
                    sharedViewModel.toastMsg = msg
                } else {
                    _isShowDeleteConfirmDialog.value = false
                    sharedViewModel.topToastMsg = "用户注销成功"
                    // As in logOut: the stored session is cleared, so the login screen does not
                    // restore the deleted account.
                    AppDataStore.clearAllData(context)
                    _userType.value = UserType.NO_LOGIN
                }
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            }
            sharedViewModel.isLoading = false
        }
    }

    /**
     * Only a toast and the loading flag change here; no state flow is touched.
     */
    fun insertSuggest(suggestInfo: String) {
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            try {
                val apiResponse = apiService.insertSuggest(suggestInfo = suggestInfo)
                sharedViewModel.topToastMsg = "反馈提交成功"
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            }
            sharedViewModel.isLoading = false
        }
    }

    /**
     * Makes no server call and skips the loading flag; userType becomes NO_LOGIN only after
     * clearAllData returns.
     */
    fun logOut() {
        viewModelScope.launch {
            AppDataStore.clearAllData(context)
            _isShowLogoutConfirmDialog.value = false
            _userType.value = UserType.NO_LOGIN
        }
    }

    fun updIsShowChangeUserTypeConfirmDialog(newValue: Boolean) {
        _isShowChangeUserTypeConfirmDialog.value = newValue
    }

    fun updIsShowDeleteConfirmDialog(newValue: Boolean) {
        _isShowDeleteConfirmDialog.value = newValue
    }

    fun updIsShowLogoutConfirmDialog(newValue: Boolean) {
        _isShowLogoutConfirmDialog.value = newValue
    }

    /**
     * The flow and storage take the argument as sent, not a value read back from the response.
     */
    fun updLicensePlate(licensePlate: String) {
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            try {
                val apiResponse = apiService.updLicensePlate(licensePlate)
                _licensePlate.value = licensePlate
                sharedViewModel.topToastMsg = "车牌更新成功"
                AppDataStore.saveLicensePlate(context, licensePlate)
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            }
            sharedViewModel.isLoading = false
        }
    }

    /**
     * Compares the string with each realValue in turn; a string matching none leaves userType
     * unchanged.
     */
    fun updUserType(newValue: String) {
        when (newValue) {
            UserType.DRIVER.realValue -> _userType.value = UserType.DRIVER
            UserType.PASSENGER.realValue -> _userType.value = UserType.PASSENGER
            UserType.NO_LOGIN.realValue -> _userType.value = UserType.NO_LOGIN
            UserType.NO_SELECTED_USER_TYPE.realValue -> _userType.value = UserType.NO_SELECTED_USER_TYPE
        }
    }

}
