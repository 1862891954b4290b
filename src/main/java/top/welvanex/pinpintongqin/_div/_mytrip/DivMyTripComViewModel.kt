/*
 * Holds the UI state for a paged list of common trips: the list, the scroll position, and flags
 * for initialisation, loading more, end of data and load-more errors. getInitData fetches page 1,
 * replaces the list and resets currentPage. loadMoreData then requests currentPage + 1 and appends
 * it, moving the page forward only when that page is non-empty. Both calls read sharedViewModel,
 * so it must be assigned before either one runs. addTrip, addTripList and removeTrip change the
 * list locally without any request.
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
import top.welvanex.pinpintongqin.network.ApiResponse
import top.welvanex.pinpintongqin.network.RetrofitClient

/**
 * # DivMyTripComViewModel
 *
 * 我的东西bb? 标准话->我的行程 的com(常用行程) ui状态管理
 */
class DivMyTripComViewModel: ViewModel() {
    // 共享视图模型
    lateinit var sharedViewModel: SharedViewModel

    //  网络请求API服务
    private val apiService: ApiService by lazy {
        // The service is created on first use, so building the ViewModel alone does not touch the
        // Retrofit client.
        RetrofitClient.client.create(ApiService::class.java)
    }

    // 滚动状态
    private val _scrollState = mutableStateOf(LazyListState(0, 0))
    /**
     * Reading through the mutableStateOf value means Compose readers recompose when
     * saveScrollState swaps in a new LazyListState.
     */
    val scrollState: LazyListState
        get() = _scrollState.value

    // 行程列表
    private val _tripList = MutableStateFlow<List<Trip>>(emptyList())
    val tripList: StateFlow<List<Trip>> = _tripList.asStateFlow()

    // 是否已初始化
    private val _isInitialized = MutableStateFlow(false)
    val isInitialized: StateFlow<Boolean> = _isInitialized.asStateFlow()

    // 是否正在加载
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()

    // 是否没有更多数据
    private val _noMoreData = MutableStateFlow(false)
    val noMoreData: StateFlow<Boolean> = _noMoreData.asStateFlow()

    // 是否加载更多出错
    private val _isLoadingMoreError = MutableStateFlow(false)
    val isLoadingMoreError: StateFlow<Boolean> = _isLoadingMoreError.asStateFlow()

    // 当前页码
    private var currentPage = 1

    /**
     * 添加一条行程到列表最前面
     * @param newTrip 新行程
     */
    fun addTrip(newTrip: Trip) {
        // update recomputes the lambda if another writer changed the flow meanwhile; for example
        // [A, B] with C added becomes [C, A, B].
        _tripList.update { currentList ->
            listOf(newTrip) + currentList
        }
    }

    /**
     * 添加们一批新行程到列表最后面
     * @param newValue 新行程列表
     */
    fun addTripList(newValue: List<Trip>) {
        _tripList.update { currentList -> currentList + newValue }
    }

    /**
     * 初始化数据
     * 每次进入该页面，默认使用第一页数据
     *
     * @param onFinish 完成回调，用于通知下拉刷新组件停止刷新状态
     */
    fun getInitData(onFinish: () -> Unit = {}) {
        // The error flag is cleared synchronously, before the coroutine starts.
        _isLoadingMoreError.value = false
        // 使用协程执行网络请求
        viewModelScope.launch {
            try {
                // 获取数据
                val response: ApiResponse<MutableList<Trip>> = apiService.getMyTripListCom(1)
                // Null data empties the list, and an empty list also replaces it. With pageSize
                // 10, a 10-item page leaves noMoreData false and a 7-item page sets it true.
                response.data?.let { newData ->
                    // 覆盖数据
                    _tripList.value = newData

                    // 判断是否还有更多数据
                    _noMoreData.value = (newData.size >= sharedViewModel.pageSize) == false
                } ?: let {
                    // 清空数据
                    _tripList.value = emptyList()
                }

                // 更新页码，重新加载第一页数据
                currentPage = 1

            } catch (e: Exception) {
                // On failure the list, currentPage and noMoreData keep their previous values.
                sharedViewModel.handleException(e)
            } finally {
                // Runs on success and on failure, so the refresh indicator always stops and
                // isInitialized becomes true even after an error.
                onFinish()
                _isInitialized.value = true
            }
        }
    }

    /**
     * 加载更多数据
     *
     */
    fun loadMoreData() {
        _isLoadingMoreError.value = false
        // 即将发起更多数据请求
        _isLoadingMore.value = true

        // 加载下一页的数据
        viewModelScope.launch {
            // With currentPage 1 this requests page 2. currentPage becomes 2 only if that page has
            // items. An empty or null page sets noMoreData without advancing. Exceptions only set
            // isLoadingMoreError and do not go through handleException.
            try {
                // 请求数据
                val response: ApiResponse<MutableList<Trip>> = apiService.getMyTripListCom(currentPage + 1)
                // 更新数据
                response.data?.let { newData ->
                    if (newData.isEmpty()) {
                        // 没有更多数据了
                        _noMoreData.value = true
                    } else {
                        // 这里页码需要取当前页
                        currentPage++
                        addTripList(newData)
                        // Same test as the initial load: a page shorter than pageSize marks the
                        // end of the data.
                        _noMoreData.value = (newData.size >= sharedViewModel.pageSize) == false
                    }
                } ?: let {
                    // 没有更多数据了
                    _noMoreData.value = true
                }

            } catch (e: Exception) {
                // 标记更多数据获取完毕（请求出错）
                _isLoadingMoreError.value = true

            } finally {
                // 标记更多数据获取完毕
                _isLoadingMore.value = false
            }
        }
    }

    /**
     * 删除一条行程
     * @param id 行程id
     */
    fun removeTrip(id: String) {
        // Removes every entry with a matching tripId. If none match, the list is unchanged.
        _tripList.update { currentList ->
            currentList.filter { it.tripId != id }
        }
    }

    /**
     * 保存滚动状态
     * @param newState 新的滚动状态
     */
    fun saveScrollState(newState: LazyListState) {
        // The whole LazyListState object is replaced, not copied.
        _scrollState.value = newState
    }

    /**
     * Lets callers set or clear the load-more error flag directly.
     */
    fun updIsLoadingMoreError(newValue: Boolean) {
        _isLoadingMoreError.value = newValue
    }
}
