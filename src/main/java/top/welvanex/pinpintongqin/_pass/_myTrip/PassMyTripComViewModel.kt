/*
 * Keeps a paged list of PassTrip items fetched from ApiService, with StateFlow flags for loading,
 * end of data, load errors and first-load completion. getInitData replaces the list with page 1,
 * and loadMoreData appends the page after currentPage. Both calls read sharedViewModel, so it must
 * be assigned before either runs. A LazyListState is also held so the list's scroll position can
 * be restored later, and contactUser opens the phone dialer.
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

class PassMyTripComViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var sharedViewModel: SharedViewModel

    /**
     * Built on first use, so the Retrofit service is only created when a page is requested.
     */
    private val apiService: ApiService by lazy {
        RetrofitClient.client.create(ApiService::class.java)
    }

    // 滚动状态（可变状态）
    private val _scrollState = mutableStateOf(LazyListState(0, 0))
    val scrollState: LazyListState
        get() = _scrollState.value

    private val _tripList = MutableStateFlow<List<PassTrip>>(emptyList())
    val tripList: StateFlow<List<PassTrip>> = _tripList.asStateFlow()

    /**
     * Last page successfully loaded. It only changes after a successful response.
     */
    private var currentPage = 1
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()

    private val _noMoreData = MutableStateFlow(false)
    val noMoreData: StateFlow<Boolean>  = _noMoreData.asStateFlow()

    private val _isLoadingMoreError = MutableStateFlow(false)
    val isLoadingMoreError: StateFlow<Boolean>  = _isLoadingMoreError.asStateFlow()

    private val _isInitialized = MutableStateFlow(false)
    val isInitialized: StateFlow<Boolean>  = _isInitialized.asStateFlow()

    private val context : Context
        get() = getApplication<Application>().applicationContext

    /**
     * Prepends the trip, so a newly added trip shows at the top of the list.
     */
    fun addTripCom(newTrip: PassTrip){
        _tripList.update { currentList ->
            listOf(newTrip) + currentList
        }
    }

    fun addTripList(newValue: List<PassTrip>) {
        _tripList.update { currentList ->
            currentList + newValue
        }
    }

    fun contactUser(divTelephone: String){
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:${divTelephone}")
            // Needed because the activity is started from the application context rather than from
            // an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    fun getInitData( onFinish: () -> Unit = {} ){
        _isLoadingMoreError.value = false
        viewModelScope.launch {
            val firstPage = 1
            try{
                val response = apiService.getMyTripListCom(firstPage)
                val newItems = response.data

                if(newItems != null){
                    _tripList.value = newItems
                    // A short first page ends paging. For example, with pageSize 10 and 7 items
                    // returned, noMoreData becomes true.
                    _noMoreData.value = newItems.size < sharedViewModel.pageSize
                }else{
                    _tripList.value = emptyList()
                }
                // Reset to 1 only on success. After an exception currentPage keeps its old value.
                currentPage = firstPage
            }catch (e: Exception) {
                sharedViewModel.handleException(e)
            }finally {
                // Runs on success and on failure, so a caller's refresh indicator always stops and
                // isInitialized turns true even when the load failed.
                onFinish()
                _isInitialized.value = true
            }
        }
    }

    fun loadMoreData(){
        _isLoadingMoreError.value = false
        viewModelScope.launch {
            _isLoadingMore.value = true
            try {
                val nextPage = currentPage + 1

                val response = apiService.getMyTripListCom(nextPage)
                val newItems = response.data

                // An empty or null page ends paging without advancing currentPage.
                if(newItems != null && newItems.isEmpty()){
                    _noMoreData.value = true

                }else  if (newItems != null){
                    // For example, with pageSize 10, a full page 3 of 10 items advances
                    // currentPage to 3 and keeps paging on. A page of 4 items sets noMoreData.
                    addTripList(newItems)
                    currentPage++

                    // 更新无更多数据状态
                    _noMoreData.value = newItems.size < sharedViewModel.pageSize

                }else{
                    _noMoreData.value = true
                }
            } catch (e: Exception) {
                // 处理错误
                _isLoadingMoreError.value = true
            } finally {
                // Cleared in finally, so the loading flag drops even after an error.
                _isLoadingMore.value = false
            }
        }
    }

    /**
     * Drops every item whose tripId matches, so duplicates are removed too.
     */
    fun removeTripCom(id: String){
        _tripList.update { currentList ->
            currentList.filter{ it.tripId !=id}
        }
    }

    // 保存滚动状态
    fun saveScrollState(newState: LazyListState) {
        _scrollState.value = newState
    }

    /**
     * Lets the UI clear or set the load-more error flag directly, for example before a retry.
     */
    fun updIsLoadingMoreError(newValue: Boolean){
        _isLoadingMoreError.value = newValue
    }
}
