/*
 * Holds the state of a paged trip list screen and keeps it in sync with the trip API.
 * getInitDataNoCom loads page 1 and replaces the list, loadMoreData requests the next page and
 * appends it, and cancelMyTrip removes a trip once the server accepts the cancellation. Each list
 * and flag is a private MutableStateFlow exposed read-only to the UI. sharedViewModel must be
 * assigned before any loading or cancelling call, because the loading indicator, toasts and
 * exception handling all go through it.
 */
package top.welvanex.pinpintongqin._div._mytrip

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._div._mytrip.retrofit.ApiService
import top.welvanex.pinpintongqin._div._mytrip.retrofit.Trip
import top.welvanex.pinpintongqin.network.RetrofitClient

class DivMyTripComNoViewModel : ViewModel() {

    companion object {
        /**
         * Default for onFinish in getInitDataNoCom, so callers can omit the callback instead of
         * passing null and checking it.
         */
        private fun returnUnit() = Unit  // 最终什么也不返回

        private fun createApiService(): ApiService =
            RetrofitClient.client.create(ApiService::class.java)
    }

    // 共享ViewModel，获取全局的UI元素和方法
    lateinit var sharedViewModel: SharedViewModel

    // 页面的API服务
    private val apiService: ApiService by lazy { createApiService() }

    // 存储列表滚动位置
    private val _scrollState = mutableStateOf(LazyListState())
    /**
     * The LazyListState lives in the ViewModel so the list position outlasts the screen's
     * composition; saveScrollState swaps in a new instance.
     */
    val scrollState: LazyListState
        get() = _scrollState.value

    // 列表数据
    private val _tripList = MutableStateFlow<List<Trip>>(emptyList())
    val tripList: StateFlow<List<Trip>> = _tripList.asStateFlow()

    // 页面初始化结束
    private val _isInitialized = MutableStateFlow(false)
    val isInitialized: StateFlow<Boolean> = _isInitialized.asStateFlow()

    // 是否正在上拉加载数据
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()

    // 是否加载不到数据了
    private val _noMoreData = MutableStateFlow(false)
    val noMoreData: StateFlow<Boolean> = _noMoreData.asStateFlow()

    // 上拉加载更多是否出错了
    private val _isLoadingMoreError = MutableStateFlow(false)
    val isLoadingMoreError: StateFlow<Boolean> = _isLoadingMoreError.asStateFlow()

    // 页码，下拉获取初始数据后设为1
    private var currentPage = 1

    // 控制是否显示取消行程确认框
    private val _isShowCancelTripDialog = MutableStateFlow(false)
    val isShowCancelTripDialog: StateFlow<Boolean> = _isShowCancelTripDialog.asStateFlow()

    /**
     * 取消行程
     * */
    fun cancelMyTrip(tripId: String, getUnReadNoticeCnt: () -> Unit) {
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            try {
                val response = apiService.cancelMyTrip(tripId)
                // A non-null message counts as a failure: it is shown as a toast, the list is left
                // unchanged and the dialog stays open.
                if (response.message != null) {
                    sharedViewModel.toastMsg = response.message
                } else {
                    removeTrip(tripId)
                    getUnReadNoticeCnt()    // 取消行程需要通知，更新未读通知总数
                    updIsShowCancelTripDialog(false)
                    sharedViewModel.topToastMsg = "取消成功"
                }
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                // Runs on success, on a server message and on an exception, so the loading
                // indicator is always cleared.
                sharedViewModel.isLoading = false
            }
        }
    }

    fun updIsShowCancelTripDialog(newValue: Boolean) {
        _isShowCancelTripDialog.value = newValue
    }

    /**
     * 从列表中删除一条行程
     */
    fun removeTrip(id: String) {
        // Drops every trip with this id; if none matches, the list stays the same.
        _tripList.update { currentList ->
            currentList.filter { it.tripId != id }
        }
    }

    fun updIsLoadingMoreError(newValue: Boolean) {
        _isLoadingMoreError.value = newValue
    }

    fun saveScrollState(newState: LazyListState) {
        _scrollState.value = newState
    }

    /**
     * 添加新行程到行程列表
     * */
    fun addTrip(newTrip: Trip) {
        // Puts the new trip first so it shows at the top of the list.
        _tripList.update { values ->
            listOf(newTrip) + values
        }
    }

    /**
     * 添加新行程列表到行程列表
     * 用于上拉加载更多时添加
     * */
    fun addTripList(newValue: List<Trip>) {
        // Appends the page after the existing trips without removing duplicates.
        _tripList.update { values ->
            values + newValue
        }
    }

    /**
     * 下拉刷新或进入页面时获取初始数据
     *
     * onFinish 默认传递空表达式占位，这样就不用传递null进去再判断
     * */
    fun getInitDataNoCom(onFinish: () -> Unit = ::returnUnit) {
        viewModelScope.launch {
            try {
                // Always requests page 1; null data is shown as an empty list.
                val response = apiService.getMyTripListComNo(1)
                if (response.data != null) {
                    _tripList.value = response.data
                } else {
                    _tripList.value = emptyList()
                }
                // Paging is reset only on success; after an exception, the old list and page
                // number stay.
                currentPage = 1
                _noMoreData.value = false
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                // Set even after a failure so the UI leaves its initial state; onFinish also
                // always runs, for example to stop a refresh indicator.
                _isInitialized.value = true
                onFinish()
            }
        }
    }

    /**
     * 上拉加载更多数据
     * */
    fun loadMoreData() {
        // Clears the previous error before retrying.
        _isLoadingMoreError.value = false
        _isLoadingMore.value = true

        viewModelScope.launch {
            // 这里的异常，不需要处理，设置一下状态就行，静默失败就好
            try {
                // Example: with currentPage at 2, page 3 is requested, and currentPage becomes 3
                // only if that page has items.
                val response = apiService.getMyTripListComNo(currentPage + 1)
                response.data?.let { newItems ->
                    if (newItems.isNotEmpty()) {
                        // With pageSize 10, a page of 7 trips sets noMoreData to true; a full page
                        // of 10 leaves it false.
                        currentPage++   // 中间的请求没有出错，才让页码加一
                        addTripList(newItems)   // 将当前页的数据添加到行程列表中

                        // 加载到的数据行都不够一页的数量，表示没有更多数据了
                        _noMoreData.value = newItems.size < sharedViewModel.pageSize
                    } else {
                        _noMoreData.value = true
                    }
                } ?: run {
                    _noMoreData.value = true
                }
            } catch (e: Exception) {
                // The error is not passed to sharedViewModel. currentPage is unchanged, so a retry
                // asks for the same page.
                _isLoadingMoreError.value = true
            } finally {
                _isLoadingMore.value = false
            }
        }
    }
}
