/*
 * Holds the state for a screen that lists a driver's trips reached through an invite. Trips are
 * fetched page by page using inviteTripId and tomorrow as query values. getStationToStation loads
 * page 1, replaces the list and selects its first item, and loadMoreData appends the pages after
 * it while tracking the loading, error and end-of-data flags. The selected trip is kept in two
 * places at once: in selectedDivTrip and in each list item's isSelected flag. sharedViewModel must
 * be assigned before any request, since results and errors are reported through it.
 */
package top.welvanex.pinpintongqin._pass._Invited

import androidx.compose.runtime.MutableState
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
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ApiService
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassDivTrip
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ReqApplyJoinTrip
import top.welvanex.pinpintongqin.network.RetrofitClient

class InvitedTripViewModel : ViewModel() {

    /**
     * Created on first use from the shared Retrofit client.
     */
    private val apiService: ApiService by lazy {
        RetrofitClient.client.create(ApiService::class.java)
    }

    // 运行时绑定--SharedViewModel
    lateinit var sharedViewModel: SharedViewModel

    /**
     * Sent with tomorrow on every page request; returnBackClear resets it to empty.
     */
    var inviteTripId by mutableStateOf("")

    // 明天
    var tomorrow by mutableStateOf("")

    private var _divTripList = MutableStateFlow<List<PassDivTrip>>(emptyList())
    val divTripList = _divTripList.asStateFlow()

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore = _isLoadingMore.asStateFlow()

    private val _noMoreData = MutableStateFlow(false)
    val noMoreData = _noMoreData.asStateFlow()

    private val _isLoadingMoreError = MutableStateFlow(false)
    val isLoadingMoreError = _isLoadingMoreError.asStateFlow()

    /**
     * Last page loaded with data. loadMoreData asks for currentPage + 1 and increments only after
     * a non-empty page, so a failed or empty request asks for the same page again next time.
     */
    private var currentPage = 1

    private val _selectedDivTrip = MutableStateFlow<PassDivTrip?>(null)
    val selectedDivTrip = _selectedDivTrip.asStateFlow()

    // 行程–展示是否 起点完整
    private val _showDivTripStart = MutableStateFlow(false)
    val showDivTripStart = _showDivTripStart.asStateFlow()

    // 行程–展示是否 终点完整
    private val _showDivTripEnd = MutableStateFlow(false)
    val showDivTripEnd = _showDivTripEnd.asStateFlow()

    private val _showApplyJoinTripDialog = MutableStateFlow(false)
    val showApplyJoinTripDialog = _showApplyJoinTripDialog

    // 申请加入的行程
    private val _applyJoinDivTrip: MutableState<PassDivTrip?> = mutableStateOf(null)

    /**
     * Appends rather than replaces; update applies the concatenation against the list current at
     * that moment.
     */
    fun addDivTripList(newValue: List<PassDivTrip>) {
        _divTripList.update { currentItems ->
            currentItems + newValue
        }
    }


    // 申请加入行程
    fun applyJoinTripAction(bookSeats: Int, offerPrice: Int, unReadNoticeCntAddOne: () -> Unit) {

        // Reads the trip stored by showApplyJoinTripDialogFun, so that call must come first; the
        // request is built before launching, using the trip as it is at call time.
        val applyJoinTrip = ReqApplyJoinTrip(
            _applyJoinDivTrip.value!!.tripId,
            _applyJoinDivTrip.value!!.stationToStationId,
            bookSeats,
            offerPrice
        )

        viewModelScope.launch {
            try {
                val loginRespData = apiService.applyJoinDivTrip(applyJoinTrip)
                // 有问题
                if (loginRespData.message != null) {
                    // A non-null message counts as a rejection: it is shown as a toast, the dialog
                    // stays open and the unread counter is not touched.
                    sharedViewModel.toastMsg = loginRespData.message
                    return@launch
                }
                // 无问题

                // 申请未读 +1
                unReadNoticeCntAddOne()
                // 关闭弹窗
                _showApplyJoinTripDialog.value = false
                sharedViewModel.topToastMsg = "申请成功，通知页面查看申请状态"
            } catch (e: Exception) {
                // Failures go to the shared handler and also leave the dialog open.
                sharedViewModel.handleException(e)
            }
        }
    }

    // getStationToStation
    fun getStationToStation(onFinish: () -> Unit) {
        viewModelScope.launch {
            try {
                // Always asks for page 1 and resets currentPage, so calling this restarts paging
                // from the beginning.
                val loginRespData = apiService.getDivTripByInvited(inviteTripId, tomorrow, 1)
                currentPage = 1
                // On null or empty data the list is cleared, while noMoreData keeps its previous
                // value.
                if (loginRespData.data.isNullOrEmpty()) {
                    // 无数据
                    _divTripList.value = emptyList()
                    sharedViewModel.topToastMsg = "车主行程没有了"
                    return@launch
                }
                // 有数据
                _divTripList.value = loginRespData.data
                // The first trip becomes selected, which also marks it in the list.
                setSelectedDivTrip(_divTripList.value.first())
                // 是否没有更多数据
                _noMoreData.value = loginRespData.data.size < sharedViewModel.pageSize

            } catch (e: Exception) {
                // On failure the previous list is kept, and onFinish still runs in finally, for
                // example to stop a refresh indicator.
                sharedViewModel.handleException(e)
            } finally {
                // 无论成功、失败还是取消，这里都会执行
                onFinish()
            }
        }
    }


    // 加载更多
    fun loadMoreData() {
        // Cleared before launching, so a retry hides the old error at once.
        _isLoadingMoreError.value = false
        viewModelScope.launch {
            _isLoadingMore.value = true
            try {

                val loginRespData =
                    apiService.getDivTripByInvited(inviteTripId, tomorrow, currentPage + 1)
                // 有数据   检测是否加载了所有数据
                if (loginRespData.data != null && loginRespData.data.isNotEmpty()) {
                    // Counted only once the page is known to hold data.
                    currentPage++
                    addDivTripList(loginRespData.data)
                    // 是否没有更多数据
                    _noMoreData.value = loginRespData.data.size < sharedViewModel.pageSize
                    return@launch
                }

                // 无数据
                _noMoreData.value = true
            } catch (e: Exception) {
                // currentPage stays as it was, so the next call retries the same page.
                _isLoadingMoreError.value = true
            } finally {
                // 无论成功、失败还是取消，这里都会执行
                _isLoadingMore.value = false
            }
        }
    }


    // 返回按钮－清理
    fun returnBackClear() {
        inviteTripId = ""
        // Only the id and list are reset; selection and flags keep their values until the next
        // load overwrites them.
        _divTripList.value = emptyList()
    }

    // 选择车次
    fun setSelectedDivTrip(newValue: PassDivTrip?) {
        // 选中状态
        _selectedDivTrip.value = newValue
        // 列表选中状态
        updateDivTripListSelected(newValue?.stationToStationId)
    }

    // 更新列表选中状态
    fun updateDivTripListSelected(stationToStationId: String?) {
        // Marks every item whose stationToStationId matches and unmarks the previously marked
        // ones. Items that need no change keep the same instance, so only the changed entries
        // differ in the new list.
        _divTripList.update { currentList ->
            currentList.map { item ->
                when {
                    // 记录类型true
                    item.stationToStationId == stationToStationId -> item.copy(isSelected = true)
                    // 记录类型false
                    item.isSelected -> item.copy(isSelected = false)
                    // 记录类型没有变化
                    else -> item
                }
            }
        }
    }

    // 行程–展示是否 起点完整
    fun updShowDivTripStart(newValue: Boolean) {
        _showDivTripStart.value = newValue
    }

    // 行程–展示是否 终点完整
    fun updShowDivTripEnd(newValue: Boolean) {
        _showDivTripEnd.value = newValue
    }


    // 更新应用加入行程弹窗
    fun setShowApplyJoinTripDialog(newValue: Boolean) {
        _showApplyJoinTripDialog.value = newValue
    }

    // 展示--应用加入行程弹窗
    fun showApplyJoinTripDialogFun(passDivTrip: PassDivTrip) {
        // The trip is stored before the dialog opens, so applyJoinTripAction has a trip to read.
        _applyJoinDivTrip.value = passDivTrip
        _showApplyJoinTripDialog.value = true
    }


    // 展示告警消息
    fun showWarnMsg(msg: String) {
        // Uses the same toast channel as API rejection messages.
        sharedViewModel.toastMsg = msg
    }

    // 更新IsLoadingMoreError
    fun updIsLoadingMoreError(newValue: Boolean) {
        // Lets the UI clear the load-more error flag.
        _isLoadingMoreError.value = newValue
    }
}
