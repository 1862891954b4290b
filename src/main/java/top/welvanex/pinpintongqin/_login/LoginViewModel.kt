/*
 * Drives the login screen. At startup it reads stored values from AppDataStore and decides whether
 * to show the privacy prompt, the privacy-refusal screen, the login form or the user-type picker.
 * Each choice is exposed as a StateFlow that the UI collects. The push and map SDKs are set up
 * only after agreePrivacyPolicy, or when a stored agreement is found. The phone and code fields
 * are Compose state that login and sendVerificationCode read when their coroutines run, and
 * sharedViewModel must be assigned before those methods or submitUserType are called.
 */
package top.welvanex.pinpintongqin._login

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import cn.jpush.android.api.JPushInterface

import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import top.welvanex.pinpintongqin.MyApplication
import top.welvanex.pinpintongqin._comm.AppDataStore
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._login.retrofit.ApiService
import top.welvanex.pinpintongqin.network.RetrofitClient

/**
 * The lint suppression covers the context property, which is a getter that reads the application
 * context on each access instead of storing one.
 */
@SuppressLint("StaticFieldLeak")
class LoginViewModel(application: Application) : AndroidViewModel(application) {
    private val context: Context
        get() = getApplication<Application>().applicationContext

    /**
     * Created on the first API call, so RetrofitClient.client is not touched until a login, code
     * request or type submission happens.
     */
    private val apiService: ApiService by lazy {
        RetrofitClient.client.create(ApiService::class.java)
    }

    /**
     * Stays IsUserChecking until initLoginUiState reads the stored values and replaces it.
     */
    private val _loginUiState = MutableStateFlow<LoginUiState>(LoginUiState.IsUserChecking)
    /**
     * Must be assigned by the caller before login, sendVerificationCode or submitUserType run,
     * since reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel

    val loginUiState: StateFlow<LoginUiState> = _loginUiState.asStateFlow()

    // 控制是否显示隐私政策弹窗
    private val _isShowPrivacyDialog = MutableStateFlow(false)
    val isShowPrivacyDialog: StateFlow<Boolean> = _isShowPrivacyDialog.asStateFlow()

    // 是否有显示用户类型选择页面
    private val _isSHowSelectUserTypeDialog = MutableStateFlow(false)
    val isSHowSelectUserTypeDialog: StateFlow<Boolean> = _isSHowSelectUserTypeDialog.asStateFlow()
    // 是否有显示验证码弹窗
    private val _isSHowCaptchaDialog = MutableStateFlow(false)
    /**
     * Only changed through updSHowCaptchaDialog; nothing else in this class reads or sets it.
     */
    val isSHowCaptchaDialog: StateFlow<Boolean> = _isSHowCaptchaDialog.asStateFlow()

    /**
     * True from the start of sendVerificationCode until its request ends, whether it succeeds or
     * fails.
     */
    private val _isVerificationCodeSending = MutableStateFlow(false)
    val isVerificationCodeSending: StateFlow<Boolean> = _isVerificationCodeSending.asStateFlow()

    /**
     * Set true only when the server reply is neither failure code; updIsCountingDown is the only
     * way here to turn it off.
     */
    private val _isCountingDown = MutableStateFlow(false)
    val isCountingDown: StateFlow<Boolean> = _isCountingDown.asStateFlow()

    // 输入数据
    var phoneNumber by mutableStateOf("")
        /**
         * The private setter routes every edit through updatePhone, and login reads the value when
         * its coroutine runs.
         */
        private set

    var verificationCode by mutableStateOf("")
        private set

    /**
     * The login form appears only in ShowLoginForm; DisAgreePrivacy replaces it with the refusal
     * screen.
     */
    sealed class LoginUiState {
        object IsUserChecking : LoginUiState()
        object ShowLoginForm : LoginUiState()
        object DisAgreePrivacy : LoginUiState()
    }

    // 同意应用隐私政策
    fun agreePrivacyPolicy() {
        // 关闭对话框
        _isShowPrivacyDialog.value = false
        // 判断是什么状态
        if (_loginUiState.value != LoginUiState.ShowLoginForm) {
            _loginUiState.value = LoginUiState.ShowLoginForm
        }

        // 保存同意状态
        viewModelScope.launch {
            // 记住同意隐私协议
            AppDataStore.savePrivacyAgreed(context, true)
            // 用户已同意隐私政策后重新初始化JPush
            (context.applicationContext as MyApplication).initJPush(context)
            // 地图初始化（腾讯定位SDK和腾讯地图SDK）
            TencentLocationManager.setUserAgreePrivacy(true)
            // Consent is passed to both Tencent SDKs before TencentMapInitializer.start is called,
            // and the same order is used in initLoginUiState.
            TencentMapInitializer.setAgreePrivacy(context, true)
            TencentMapInitializer.start(context)
        }
    }

    // 不同意应用隐私政策
    fun disagreePrivacyPolicy() {
        // 隐藏隐私政策对话框
        _isShowPrivacyDialog.value = false
        // 记住不同意隐私协议
        viewModelScope.launch {
            // Storing false makes the next initLoginUiState go straight to DisAgreePrivacy instead
            // of asking again.
            AppDataStore.savePrivacyAgreed(context, false)
        }
        // 不同意的情况下，禁止后续操作（UI状态：不同意隐私政策）
        if (_loginUiState.value != LoginUiState.DisAgreePrivacy) {
            _loginUiState.value = LoginUiState.DisAgreePrivacy
        }
    }

    // 显示应用隐私政策对话框
    fun goAgreePrivacy() {
        // Reopening the dialog lets a user who refused reach agreePrivacyPolicy again.
        _isShowPrivacyDialog.value = true
    }

    /**
     * Suspends while reading five stored values, so it must be called from a coroutine;
     * updProfileVmUserType receives the stored user type only when a session exists and the type
     * is not "3".
     */
    suspend fun initLoginUiState(updProfileVmUserType: (String) -> Unit) {
        val regId = AppDataStore.getRegIdForPush(context)
        val token = AppDataStore.getTokenForLogin(context)
        val userType = AppDataStore.getUserType(context)
        val userId = AppDataStore.getUserId(context)
        val privacyAgreed = AppDataStore.getPrivacyAgreed(context)

        // null means the user never answered, so the form shows with the dialog over it; false
        // means refused; true means agreed, so the SDKs start and the stored session is checked.
        if (privacyAgreed == null) {
            // 从未同意过，显示隐私协议，并进入应用
            _loginUiState.value = LoginUiState.ShowLoginForm
            _isShowPrivacyDialog.value = true
        } else if (privacyAgreed == false) {
            // 不同意，显示全屏隐私协议界面
            _loginUiState.value = LoginUiState.DisAgreePrivacy
        } else {
            // 已同意，继续检测极光推送注册ID、登录Token和用户类型
            // 用户已同意隐私政策后重新初始化JPush
            viewModelScope.launch {
                (context.applicationContext as MyApplication).initJPush(context)
                // 地图初始化（腾讯定位SDK和腾讯地图SDK）
                TencentLocationManager.setUserAgreePrivacy(true)
                TencentMapInitializer.setAgreePrivacy(context, true)
                TencentMapInitializer.start(context)
            }

            // Without both a token and a push registration ID the form is shown; with both, the
            // stored session is reused and no login request is made.
            if (token == null || regId == null) {
                // 缺少重要信息
                _loginUiState.value = LoginUiState.ShowLoginForm
            } else {
                // 重要信息存在，更新拦截器里的令牌
                RetrofitClient.updateAuthToken(token, userId!!)
                // 检查用户类型
                // 如果用户类型为未定义，则显示用户类型选择框
                if (userType!! == "3") {
                    // For example, a stored type "3" opens the picker, while "1" is passed to
                    // updProfileVmUserType.
                    _isSHowSelectUserTypeDialog.value = true
                } else {
                    updProfileVmUserType(userType)
                }
            }
        }
    }

    fun updatePhone(newValue: String) {
        phoneNumber = newValue
    }

    fun updateVerificationCode(newValue: String) {
        verificationCode = newValue
    }

    /**
     * onFinish runs once on every path: directly when a field is empty, otherwise from finally,
     * including after a "MISS" return. onSuccess runs only for a type other than "3".
     */
    fun login(onSuccess: (String) -> Unit, onFinish: () -> Unit) {
        viewModelScope.launch {
            // 验证
            if (phoneNumber.isEmpty() || verificationCode.isEmpty()) {
                onFinish()
                sharedViewModel.topToastMsg = "手机号或验证码格式不对"
                return@launch
            } else {
                // 最多尝试4次
                var regIdTimes = 0
                // Polls for the push registration ID up to four times, 500 ms apart, so the wait
                // is at most about two seconds. If the ID appears after the second delay, the loop
                // ends with regIdTimes at 2.
                while (JPushInterface.getRegistrationID(context).isNullOrEmpty() && regIdTimes < 4) {
                    delay(500)
                    regIdTimes++
                }
                // If the ID is still empty, an empty string is sent but not saved, so the next
                // start still finds no stored ID and shows the form.
                val regId = JPushInterface.getRegistrationID(context) ?: ""
                // 尝试登录
                try {
                    val response = apiService.loginForAndroid(
                        phoneNumber,
                        verificationCode,
                        regId,
                        1
                    )

                    // A "MISS" message ends the attempt with a mismatch toast and skips saving
                    // anything.
                    if (response.message == "MISS") {
                        sharedViewModel.topToastMsg = "手机号和验证码不匹配"
                        return@launch
                    } else {
                        // 记录下注册ID
                        if (regId != "") {
                            AppDataStore.saveRegIdForPush(context, regId)
                        }
                    }
                    // Any other message is read as success; a missing data field throws and is
                    // reported through handleException.
                    val data = response.data!!
                    // 更新拦截器里的令牌
                    RetrofitClient.updateAuthToken(data.tokenForLogin, data.userId)
                    // 如果用户类型为未定义，则显示用户类型选择框
                    if (data.userType == "3") {
                        // Both branches store the same fields. Type "3" opens the picker instead
                        // of calling onSuccess, leaving submitUserType to finish the flow.
                        AppDataStore.setUserInfo(
                            context,
                            data.userId,
                            phoneNumber,
                            "3",
                            "",
                            data.tokenForLogin
                        )
                        _isSHowSelectUserTypeDialog.value = true
                    } else {
                        AppDataStore.setUserInfo(
                            context,
                            data.userId,
                            phoneNumber,
                            data.userType,
                            "",
                            data.tokenForLogin
                        )
                        onSuccess(data.userType)
                    }
                } catch (e: Exception) {
                    sharedViewModel.handleException(e)
                } finally {
                    onFinish()
                }
            }
        }
    }

    /**
     * If no registration ID is stored yet, it waits once for two seconds and then sends whatever
     * it has, using an empty string if the ID is still null.
     */
    fun sendVerificationCode() {
        viewModelScope.launch {
            _isVerificationCodeSending.value = true
            // 尝试取下registrationID，第一次获取为空的话延迟2秒后再试
            var registrationID = AppDataStore.getRegIdForPush(context)
            if (registrationID == null) {
                delay(2000)
                registrationID = AppDataStore.getRegIdForPush(context)
            }
            try {
                // The inner catch reports errors, and the outer finally clears the sending flag
                // even if that reporting throws.
                try {
                    val response = apiService.getVerificationCode(
                        phoneNumber,
                        registrationID ?: ""
                    )
                    // 在这里处理 response
                    val sendCodeMsg: String
                    val data = response.data
                    // "SMS_SEND_FAILED" and "ABOVE" leave the countdown off; any other data,
                    // including null, starts it.
                    if (data == "SMS_SEND_FAILED") {
                        sendCodeMsg = "验证码发送失败"
                    } else if (data == "ABOVE") {
                        sendCodeMsg = "今日获取验证码已达20次，请明天再试"
                    } else {
                        _isCountingDown.value = true
                        sendCodeMsg = "验证码已发送，请注意查收"
                    }
                    sharedViewModel.topToastMsg = sendCodeMsg
                } catch (e: Exception) {
                    // 处理错误
                    sharedViewModel.handleException(e)
                }
            } finally {
                _isVerificationCodeSending.value = false
            }
        }
    }

    // 依据用户从用户类型选择器做出的选择，更新服务端用户类型信息，并返回应用
    fun submitUserType(selectedUserType: Int, onSuccess: (String) -> Unit) {
        // The loading flag is set before the coroutine starts and cleared after the try/catch, so
        // it resets on success and on a caught failure.
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            try {
                // The user type is saved locally and the dialog closed only after the server call
                // returns without throwing, so a failed request keeps the picker open.
                apiService.setUserType(selectedUserType)
                AppDataStore.saveUserType(
                    context,
                    selectedUserType.toString()
                )
                _isSHowSelectUserTypeDialog.value = false
                onSuccess(selectedUserType.toString())
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            }
            sharedViewModel.isLoading = false

        }
    }

    /**
     * These setters let the UI write the flows directly, for example to close a dialog or end the
     * countdown.
     */
    fun updIsSHowSelectUserTypeDialog(newValue: Boolean) {
        _isSHowSelectUserTypeDialog.value = newValue
    }

    fun updSHowCaptchaDialog(newValue: Boolean) {
        _isSHowCaptchaDialog.value = newValue
    }

    fun setIsShowPrivacyDialog(newValue: Boolean) {
        _isShowPrivacyDialog.value = newValue
    }

    fun updIsCountingDown(newValue: Boolean) {
        _isCountingDown.value = newValue
    }
}
