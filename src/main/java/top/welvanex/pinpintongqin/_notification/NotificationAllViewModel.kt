/*
 * Holds the state behind a notification list screen. It fetches the "ALL" feed from ApiService
 * page by page into a StateFlow list, then rewrites single entries when the user reads, deletes or
 * answers join requests. getInitData loads page 1 and resets paging. loadMoreData then appends
 * page currentPage+1, gated by isLoadingMore, noMoreData and isLoadingMoreError. Each action calls
 * the server in viewModelScope and then patches the matching item by notificationId, so collectors
 * see a new list. sharedViewModel must be assigned before any network method runs, since spinners,
 * toasts and error handling all go through it.
 */
package top.welvanex.pinpintongqin._notification

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._notification.retrofit.ApiService
import top.welvanex.pinpintongqin._notification.retrofit.Notification
import top.welvanex.pinpintongqin.network.RetrofitClient

class NotificationAllViewModel : ViewModel() {
    /**
     * Assigned from outside; reading it before assignment throws
     * UninitializedPropertyAccessException, and every load and action method reads it.
     */
    lateinit var sharedViewModel: SharedViewModel

    /**
     * Built on first use from the shared Retrofit client.
     */
    private val apiService by lazy { RetrofitClient.client.create(ApiService::class.java) }

    /**
     * Keeps the list position across recomposition: the screen stores its state with
     * saveScrollState and reads it back through scrollState.
     */
    private val _scrollState = mutableStateOf(LazyListState(0, 0))
    val scrollState: LazyListState
        get() = _scrollState.value

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()
    private val _noMoreData = MutableStateFlow(false)
    val noMoreData: StateFlow<Boolean> = _noMoreData.asStateFlow()
    private val _isLoadingMoreError = MutableStateFlow(false)
    val isLoadingMoreError: StateFlow<Boolean> = _isLoadingMoreError.asStateFlow()
    /**
     * Last page loaded successfully; getInitData resets it to 1 and loadMoreData advances it only
     * after a non-empty page arrives.
     */
    private var currentPage = 1

    fun saveScrollState(state: LazyListState) {
        _scrollState.value = state
    }

    // 数据和初始化状态
    private val _notificationList = MutableStateFlow<List<Notification>>(emptyList())
    val notificationList: StateFlow<List<Notification>> = _notificationList.asStateFlow()

    private val _isInitialized = MutableStateFlow(false)
    val isInitialized: StateFlow<Boolean> = _isInitialized.asStateFlow()

    /**
     * Compose state read by the screen; deleteNotification sets it false only after the server
     * call returns.
     */
    var showDeleteNotificationDialog by mutableStateOf(false)

    // 申请单购商品状态
    private val _showApplyJoinTripDialog = MutableStateFlow(false)// 添加弹窗控制状态
    /**
     * Exposed as a MutableStateFlow, so callers can write it directly as well as through
     * setShowApplyJoinTripDialog.
     */
    val showApplyJoinTripDialog: MutableStateFlow<Boolean> = _showApplyJoinTripDialog
    private val _preOfferPrice = MutableStateFlow("")
    val preOfferPrice: StateFlow<String> = _preOfferPrice.asStateFlow()
    /**
     * Id that the reapply dialog was opened for; showReapplyJoinTripDialog sets it and
     * reapplyJoinDivTrip sends it.
     */
    private var selectedNotificationId = ""

    /**
     * 获取第一页数据，作为加载完成的标志
     */
    fun getInitData(isFinished: () -> Unit) {
        // 使用 viewModelScope 发起协程
        viewModelScope.launch {
            try {
                // Always requests page 1 and replaces the list rather than appending, so calling
                // it again acts as a refresh.
                val response = apiService.getNotificationList("ALL", 1)
                val newItems = response.data
                // 初始化到第一页
                currentPage = 1
                // A short page ends paging: with pageSize 10, a page of 7 items sets noMoreData
                // true, while a page of exactly 10 leaves it false so loadMoreData may try page 2.
                if (newItems != null) {
                    // 更新数据
                    updateNotificationList(newItems)
                    // 如果没有更多数据则标注没有更多数据
                    _noMoreData.value = newItems.size < sharedViewModel.pageSize
                } else {
                    // 成功但没有数据
                    _notificationList.value = emptyList()
                }
            } catch (e: Exception) {
                // On failure the current list is left as it was.
                sharedViewModel.handleException(e)
            }
            finally {
                // 数据加载完成
                _isInitialized.value = true
                // The finally block runs on success and failure alike, so isInitialized turns true
                // and the callback fires even when the request throws.
                isFinished()
            }
        }
    }

    /**
     * 加载更多数据
     */
    fun loadMoreData() {
        // 避免重复加载
        if (_isLoadingMore.value) return
        // 已无更多数据
        if (_noMoreData.value) return
        // 加载失败状态
        if (_isLoadingMoreError.value) return

        // The guards above run before launching, so a call while a page is in flight returns at
        // once; after an error, paging stays blocked until updIsLoadingMoreError(false) clears the
        // flag.
        viewModelScope.launch {
            // 加载中
            _isLoadingMore.value = true
            try {
                // currentPage changes only on success, so after a failure the same page number is
                // requested again.
                val nextPage = currentPage + 1
                val response = apiService.getNotificationList("ALL", nextPage)
                val newItems = response.data
                // A null or empty page ends paging and leaves currentPage unchanged.
                if (newItems.isNullOrEmpty()) {
                    // 没有更多数据了
                    _noMoreData.value = true
                } else {
                    // 更新数据
                    addNotification(newItems)
                    // 页数更新
                    currentPage = nextPage
                    // 如果没有更多数据则标注没有更多数据
                    if (newItems.size < sharedViewModel.pageSize) {
                        _noMoreData.value = true
                    }
                }
            } catch (e: Exception) {
                // 加载失败状态
                _isLoadingMoreError.value = true
            } finally {
                // Clears the in-flight flag whether the request succeeded or threw.
                _isLoadingMore.value = false
            }
        }
    }

    /**
     * 更新数据
     */
    fun updateNotificationList(newList: List<Notification>) {
        _notificationList.value = newList
    }

    /**
     * 更新错误状态
     */
    fun updIsLoadingMoreError(newValue: Boolean) {
        // Calling this with false is the only way shown here to unblock loadMoreData after a
        // failed page.
        _isLoadingMoreError.value = newValue
    }

    /**
     * 添加消息
     */
    fun addNotification(newValue: List<Notification>) {
        // update re-runs the lambda against the latest value, so appends that race with other list
        // edits are not lost.
        _notificationList.update { currentList ->
            currentList + newValue
        }
    }

    /**
     * 更新消息
     */
    fun updateNotification(newValue: Notification) {
        _notificationList.update { currentList ->
            currentList.map { item ->
                if (item.notificationId == newValue.notificationId) {
                    // Replaces every entry with the same id; entries with other ids keep their
                    // object identity.
                    newValue.copy()
                } else {
                    item  // 保持原对象
                }
            }
        }
    }

    /**
     * 点击消息
     */
    fun onNotificationClick(notificationId: String, subtractUnReadCnt: () -> Unit = {}) {
        // Filled inside the update lambda with the item's previous read flag; it stays "" when no
        // id matches, so nothing further runs.
        var isRead = ""
        _notificationList.update { currentList ->
            currentList.map {
                if (it.notificationId == notificationId) {
                    isRead = it.isRead
                    // Marks the clicked item read and toggles its expansion, and collapses every
                    // other expanded item, so at most one stays open.
                    it.copy(isRead = "1", isExpend = !it.isExpend)
                } else if (it.isExpend){
                    it.copy(isExpend = false)
                } else {
                    it
                }
            }
        }
        // Only an item that was unread ("0") decrements the counter and notifies the server; the
        // local read mark is kept even if that call fails.
        if (isRead == "0") {
            subtractUnReadCnt()
            viewModelScope.launch {
                try {
                    apiService.readNotification(notificationId)
                } catch (e: Exception) {
                    sharedViewModel.handleException(e)
                }
            }
        }
    }

    /**
     * 删除消息
     */
    fun deleteNotification(notificationId: String) {
        // The spinner is set before launching and cleared after the try/catch, on failure as well.
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            try {
                val response = apiService.deleteNotification(notificationId)
                // The dialog closes and the item leaves the list only after the server call
                // returns without throwing.
                showDeleteNotificationDialog = false
                removeNotification(notificationId)
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            }
            sharedViewModel.isLoading = false
        }
    }

    /**
     * 移除消息
     */
    fun removeNotification(id: String) {
        // Drops every entry with this id; an unknown id leaves the contents unchanged.
        _notificationList.update { currentList ->
            currentList.filter {
                it.notificationId != id
            }
        }
    }

    /**
     * 显示警告信息
     */
    fun showWarnMsg(msg: String) {
        sharedViewModel.toastMsg = msg
    }

    /**
     * 放弃申请加入单购商品
     */
    fun abandonApplyJoinDivTrip(notificationId: String) {
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            try {
                val response = apiService.abandonApplyJoinDivTrip(notificationId)

                // 修改通知状态
                val item = _notificationList.value.find { it.notificationId == notificationId }!!
                // After the server accepts the call, the local copy's status is set to 4.
                updateNotification(item.copy(status = 4))
                // 显示返回信息
                sharedViewModel.topToastMsg = "操作成功"
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            }
            sharedViewModel.isLoading = false
        }
    }

    /**
     * 接受审核通过加入单购商品申请
     */
    fun acceptPassJoinTripApply(notificationId: String, isRead: Boolean) {
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            try {
                // Shows the server message if there is one, otherwise a default text. If data is
                // returned, its status, feedback and updateTime are copied onto the local item.
                val response = apiService.acceptPassJoinTripApply(notificationId)
                // 显示返回信息
                if (response.message != null) {
                    sharedViewModel.topToastMsg = response.message
                } else {
                    sharedViewModel.topToastMsg = "操作成功"
                }
                // 修改通知状态
                val data = response.data
                if (data != null) {
                    val item = _notificationList.value.find { it.notificationId == notificationId }!!
                    updateNotification(item.copy(
                        status = data.status,
                        feedback = data.feedback,
                        updateTime = data.updateTime
                    ))
                }
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            }
            sharedViewModel.isLoading = false
        }
    }

    /**
     * 重新申请加入单购商品
     */
    fun reapplyJoinDivTrip(offerPrice: Int, applySuccess: () -> Unit) {
        viewModelScope.launch {
            try {
                val response = apiService.reapplyJoinDivTrip(selectedNotificationId, offerPrice)
                // Here a non-null message is treated as a refusal. It is shown as a plain toast,
                // and the dialog and the item stay unchanged. Only a null message counts as
                // success.
                if (response.message != null) {
                    sharedViewModel.toastMsg = response.message
                } else {
                    // 更新通知状态
                    val item = _notificationList.value.find { it.notificationId == selectedNotificationId }!!
                    // Sets the local status to 5 before the success callback runs and the dialog
                    // closes.
                    updateNotification(item.copy(status = 5))
                    // 成功申请
                    applySuccess()
                    _showApplyJoinTripDialog.value = false
                    // 显示成功信息
                    sharedViewModel.topToastMsg = "申请成功，通知页面查看申请状态"
                }
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            }
        }
    }

    /**
     * 重新申请加入单购表单展示
     */
    fun showReapplyJoinTripDialog(notificationId: String) {
        _showApplyJoinTripDialog.value = true
        selectedNotificationId = notificationId
        val item = _notificationList.value.find { it.notificationId == notificationId }!!
        // Prefills the price from the segment between the first and second "@" of
        // notificationInfo, minus its last character; for example, "a@120x@b" gives "120". Text
        // without "@" throws here.
        _preOfferPrice.value = item.notificationInfo.split("@")[1].dropLast(1)
    }

    /**
     * 申请购商品设置弹窗可见
     */
    fun setShowApplyJoinTripDialog(newValue: Boolean) {
        _showApplyJoinTripDialog.value = newValue
    }

    /**
     * 取消重新申请加入单购商品
     */
    fun applyJoinDivTripCancel(notificationId: String) {
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            try {
                // Result handling matches acceptPassJoinTripApply: the message or a default toast,
                // then any returned status, feedback and updateTime are copied onto the item.
                val response = apiService.applyJoinDivTripCancel(notificationId)

                // 显示返回信息
                if (response.message != null) {
                    sharedViewModel.topToastMsg = response.message
                } else {
                    sharedViewModel.topToastMsg = "操作成功"
                }
                // 修改通知状态
                val data = response.data
                if (data != null) {
                    val item = _notificationList.value.find { it.notificationId == notificationId }!!
                    updateNotification(item.copy(
                        status = data.status,
                        feedback = data.feedback,
                        updateTime = data.updateTime
                    ))
                }
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            }
            sharedViewModel.isLoading = false
        }
    }

    /**
     * 拒绝审核失败加入单购商品申请
     */
    fun refusePassJoinTripApply(notificationId: String, reason: String) {
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            try {
                // Sends the refusal reason along with the id; the response is handled the same way
                // as in acceptPassJoinTripApply.
                val response = apiService.refusePassJoinTripApply(notificationId, reason)
                // 显示返回信息
                if (response.message != null) {
                    sharedViewModel.topToastMsg = response.message
                } else {
                    sharedViewModel.topToastMsg = "操作成功"
                }
                // 修改通知状态
                val data = response.data
                if (data != null) {
                    val item = _notificationList.value.find { it.notificationId == notificationId }!!
                    updateNotification(item.copy(
                        status = data.status,
                        feedback = data.feedback,
                        updateTime = data.updateTime
                    ))
                }
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            }
            // Cleared after the try/catch, so the spinner stops even when the request failed.
            sharedViewModel.isLoading = false
        }
    }
}
