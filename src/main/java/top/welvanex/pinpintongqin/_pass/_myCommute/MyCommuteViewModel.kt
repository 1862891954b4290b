/*
 * Holds a passenger's list of commute routes as observable state and keeps it in sync with a paged
 * server API. getInitData loads page 1 and replaces the list, and loadMoreData appends later pages
 * while tracking the page number and end-of-data state. changeRouteInvite and deleteCommuteRoute
 * call the API and then patch the local list through the update helpers. Loading indicators, error
 * handling and toast messages go through sharedViewModel, so it must be assigned before any
 * network method runs.
 */
package top.welvanex.pinpintongqin._pass._myCommute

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
import top.welvanex.pinpintongqin._pass._myCommute.retrofit.ApiService
import top.welvanex.pinpintongqin._pass._myCommute.retrofit.PassCommuteRoute
import top.welvanex.pinpintongqin.network.RetrofitClient

class MyCommuteViewModel : ViewModel() {

    /**
     * Supplies pageSize, the global loading flag, the toast text and exception handling. Accessing
     * it before assignment throws.
     */
    lateinit var sharedViewModel: SharedViewModel

    // 构造网络请求
    internal val apiService: ApiService by lazy {
        // Created on first use, so the client is only built when a request is made.
        RetrofitClient.client.create(ApiService::class.java)
    }

    // 页面数据
    private val _commuteRouteList = MutableStateFlow<List<PassCommuteRoute>>(emptyList())
    val commuteRouteList: StateFlow<List<PassCommuteRoute>> = _commuteRouteList.asStateFlow()
    // 当前页数
    private var currentPage = 1
    // 加载更多
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()
    // 没有更多数据
    private val _noMoreData = MutableStateFlow(false)
    val noMoreData: StateFlow<Boolean> = _noMoreData.asStateFlow()
    // 加载更多出错
    private val _isLoadingMoreError = MutableStateFlow(false)
    val isLoadingMoreError : StateFlow<Boolean> = _isLoadingMoreError .asStateFlow()

    // 弹窗
    var isShowDeleteCommuteRouteDialog by mutableStateOf(false)
    var isShowInviteWarnDialog by mutableStateOf(false)

    // ========= 数据操作区域 =========

    fun updIsLoadingMoreError(newValue: Boolean) {
        _isLoadingMoreError.value = newValue
    }

    // 记录添加报名顺风车路线
    fun addCommuteRoute(newRoute: PassCommuteRoute) {
        // update performs an atomic read-modify-write on the flow. It appends without checking for
        // an existing routeId.
        _commuteRouteList.update { current ->
            current + newRoute
        }
    }

    // 批量添加
    fun addCommuteRouteList(newValue: List<PassCommuteRoute>) {
        _commuteRouteList.update { current ->
            current + newValue
        }
    }

    // 更新报名顺风车路线
    fun updateCommuteRoute(newValue: PassCommuteRoute) {
        // Every entry with the same routeId is replaced by a copy of newValue. Other entries keep
        // their identity.
        _commuteRouteList.update { current ->
            current.map { route ->
                if (route.routeId == newValue.routeId) newValue.copy() else route
            }
        }
    }

    // 删除
    fun removeCommuteRoute(id: String) {
        // Removes every entry whose routeId matches. An unknown id leaves the list unchanged.
        _commuteRouteList.update { current ->
            current.filter { it.routeId != id }
        }
    }

    // ========== 网络请求 ==========

    // 初始化数据
    fun getInitData(
        onFinish: () -> Unit = {}
    ) {
        // 清除错误信息
        _isLoadingMoreError.value = false

        viewModelScope.launch {
            try {
                // 获取当前用户他的顺风车记录
                val response = apiService.getCommuteRouteList(1)
                response.data?.let {
                    _commuteRouteList.value = it
                    // A short page means the end is reached. With pageSize 10, a page of 7 sets
                    // this to true. A null page leaves the flag as it was.
                    _noMoreData.value = it.size < sharedViewModel.pageSize
                } ?: run {
                    _commuteRouteList.value = emptyList() // 处理数据为 null 的情况
                }
                // The page is reset only when the request does not throw. onFinish runs in every
                // case, so callers can stop a refresh spinner.
                currentPage = 1
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                onFinish()
            }
        }
    }

    // 加载更多
    fun loadMoreData() {
        // 清除错误信息
        _isLoadingMoreError.value = false

        viewModelScope.launch {
            _isLoadingMore.value = true
            try {
                val response = apiService.getCommuteRouteList(currentPage = currentPage + 1)

                val newPosts = response.data
                // The page counter only advances on a non-empty result, so an empty page ends
                // paging without skipping a page number.
                if (!newPosts.isNullOrEmpty()) {
                    addCommuteRouteList(newPosts)
                    currentPage++
                    _noMoreData.value = newPosts.size < sharedViewModel.pageSize
                } else {
                    _noMoreData.value = true
                }
            } catch (e: Exception) {
                // Failures here only raise the inline error flag. They do not reach
                // sharedViewModel.handleException.
                _isLoadingMoreError.value = true
            } finally {
                _isLoadingMore.value = false
            }
        }
    }

    // 切换顺风车路线的转发状态
    fun changeRouteInvite(
        routeId: String,
        onSuccess: () -> Unit
    ) {
        sharedViewModel.isLoading = true

        // 1. 先从当前列表中找到要操作的临时顺风记录
        var tempRoute : PassCommuteRoute = _commuteRouteList.value.find {
            it.routeId == routeId
        }!!.copy()

        viewModelScope.launch {
            try {
                // 临时赋值
                val newIsInvite = if (tempRoute.isInvite == 0) { // 未上架->转发
                    1
                } else {
                    0
                }

                // 调用 API 更新转发状态
                apiService.updCommuteRouteInvite(routeId, newIsInvite)

                // 保存推广信息记录
                tempRoute.isInvite = newIsInvite

                // 回调操作
                onSuccess()
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                // 无论请求成功与否都用临时记录刷新界面
                updateCommuteRoute(tempRoute)

                sharedViewModel.isLoading = false
            }
        }
    }

    // 删除
    fun deleteCommuteRoute(routeId: String) {
        sharedViewModel.isLoading = true

        viewModelScope.launch {
            try {
                // 调用 API 删除路线
                val response = apiService.deleteCommuteRoute(routeId)

                // 从列表中移除该路线
                removeCommuteRoute(routeId)
                // 取消弹窗
                isShowDeleteCommuteRouteDialog = false
                // 弹出一条文字消息
                sharedViewModel.topToastMsg = "删除成功"
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                sharedViewModel.isLoading = false
            }
        }
    }
}
