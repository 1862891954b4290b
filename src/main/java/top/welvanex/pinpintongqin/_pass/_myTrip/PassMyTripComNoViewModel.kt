/*
 * Holds the state for a paged list of PassTrip records: getInitData loads page 1 and replaces the
 * list, loadMoreData appends later pages, and StateFlows expose the list plus loading, error,
 * end-of-data and initialized flags. cancelMyTrip calls the API and, on success, closes the cancel
 * dialog and drops the trip from the list through removeTrip. sharedViewModel must be assigned
 * before getInitData, loadMoreData or cancelMyTrip run, because they read it for pageSize, toasts,
 * the loading flag or error handling.
 */
package top.welvanex.pinpintongqin._pass._myTrip

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._pass._myTrip.retrofit.ApiService
import top.welvanex.pinpintongqin._pass._myTrip.retrofit.PassTrip
import top.welvanex.pinpintongqin.network.RetrofitClient

class PassMyTripComNoViewModel(application: Application) : AndroidViewModel(application) {

    //SharedViewModel
    lateinit var sharedViewModel: SharedViewModel

    /**
     * This is the application context, not an Activity, so contactUser has to add
     * FLAG_ACTIVITY_NEW_TASK to start an activity from it.
     */
    private val context: Context get() = getApplication<Application>().applicationContext

    //网络相关API
    private val apiService: ApiService by lazy { RetrofitClient.client.create(ApiService::class.java) }

    //页面滚动状态
    private val _scrollState = mutableStateOf(LazyListState())
    /**
     * Backed by Compose state, so a composable reading scrollState sees the new object when
     * saveScrollState replaces it.
     */
    val scrollState: LazyListState get() = _scrollState.value

    fun saveScrollState(newState: LazyListState) {
        _scrollState.value = newState
    }

    // 行程列表数据
    private val _tripList: MutableStateFlow<List<PassTrip>> = MutableStateFlow(emptyList())
    val tripList: StateFlow<List<PassTrip>> = _tripList.asStateFlow()

    // 当前页码
    private var currentPage = 1

    //正在加载更多
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()

    //是否没有更多数据了
    private val _noMoreData = MutableStateFlow(false)
    val noMoreData: StateFlow<Boolean> = _noMoreData.asStateFlow()

    //加载更多失败
    private val _isLoadingMoreError = MutableStateFlow(false)
    val isLoadingMoreError: StateFlow<Boolean> = _isLoadingMoreError.asStateFlow()

    //是否初始化数据完成
    private val _isInitialized = MutableStateFlow(false)
    val isInitialized: StateFlow<Boolean> = _isInitialized.asStateFlow()

    //是否显示取消行程弹窗
    private val _isShowCancelTripDialog = MutableStateFlow(false)
    val isShowCancelTripDialog: StateFlow<Boolean> = _isShowCancelTripDialog.asStateFlow()

    /**
     * Prepends, so a newly added trip appears at the top, while addTripList appends pages at the
     * bottom.
     */
    fun addTrip(newTrip: PassTrip) {
        _tripList.update { currentValue -> listOf(newTrip) + currentValue }
    }

    fun addTripList(newValue: List<PassTrip>) {
        _tripList.update { currentValue -> currentValue + newValue }
    }

    //取消我的行程
    fun cancelMyTrip(tripId: String, unReadNoticeCntAddOne: () -> Unit) {
        // Set before launching and cleared in finally, so the loading flag also resets after the
        // early return on an error message or an exception.
        sharedViewModel.isLoading = true
        viewModelScope.launch {
            try {
                val resp = apiService.cancelMyTrip(tripId)
                // A non-null message means the server refused: it is shown as a toast, the dialog
                // stays open, the notice count is unchanged and the trip stays listed.
                resp.message?.let {
                    sharedViewModel.toastMsg = it
                    return@launch
                }

                //增加通知数量
                unReadNoticeCntAddOne()

                //关闭弹出页
                _isShowCancelTripDialog.value = false
                //提示信息
                sharedViewModel.topToastMsg = "取消成功"

                //移除列表中的行程
                removeTrip(tripId)
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                sharedViewModel.isLoading = false
            }
        }
    }

    fun updIsShowCancelTripDialog(newValue: Boolean) {
        _isShowCancelTripDialog.value = newValue
    }

    fun contactUser(divTelephone: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$divTelephone")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    /**
     * Always requests page 1 and resets currentPage, even if more pages were loaded. onFinish and
     * isInitialized run in finally, so they fire on failure too, e.g. to end a pull-to-refresh.
     */
    fun getInitData(onFinish: () -> Unit = {}) {
        //设置加载更多错误状态为false
        _isLoadingMoreError.value = false
        viewModelScope.launch {
            try {
                val resp = apiService.getMyTripListComNo(1)
                resp.data?.let { list ->
                    _tripList.value = list //更新列表
                    // With pageSize 10, a first page of 7 trips sets noMoreData to true; exactly
                    // 10 leaves it false. When data is null the list is cleared but noMoreData
                    // keeps its old value.
                    _noMoreData.value = list.size < sharedViewModel.pageSize//如果不足一页则表示已无更多数据
                } ?: run {
                    _tripList.value = emptyList() //如果无数据，清空列表
                }

                //重置当前页码
                currentPage = 1
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                onFinish()
                _isInitialized.value = true
            }
        }
    }

    /**
     * currentPage only advances after a non-empty page, so an empty result or an exception leaves
     * it unchanged and a retry asks for the same page. For example, at currentPage 2 it requests
     * page 3, and 10 trips with pageSize 10 move currentPage to 3 and keep noMoreData false.
     */
    fun loadMoreData() {
        //设置加载更多错误状态为false
        _isLoadingMoreError.value = false
        //设置正在加载更多状态为true
        _isLoadingMore.value = true
        viewModelScope.launch {
            try {
                val resp = apiService.getMyTripListComNo(currentPage + 1)
                val newList = resp.data
                if (newList.isNullOrEmpty()) {
                    //如果返回的数据为空，表示已没有更多数据
                    _noMoreData.value = true
                    return@launch
                }
                // 更新页码
                currentPage++
                addTripList(newList)
                // 如果不足一页，表示已经加载完所有数据
                _noMoreData.value = newList.size < sharedViewModel.pageSize
            } catch (e: Exception) {
                // Errors here only set the retry flag and are not passed to
                // sharedViewModel.handleException, so no shared error message is raised.
                _isLoadingMoreError.value = true
            } finally {
                _isLoadingMore.value = false
            }
        }
    }

    fun removeTrip(id: String) {
        // Removes every entry with this tripId; if none match, the list is unchanged.
        _tripList.update { currentValue -> currentValue.filter { it.tripId != id } }
    }
}
