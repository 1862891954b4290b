/*
 * Holds the state for a screen that finds passengers whose routes suit one of the user's trips and
 * invites them. getMyTripListForSelect loads the trips to choose from. onTripSelected loads the
 * first page of matching routes, and loadMoreData appends later pages. toggleRouteChecked marks
 * routes, and invitePassenger sends the ids of the checked ones. setPickedEnRoute and
 * closeViewPassRoute switch between the list and the map and toggle the select tab through
 * divPassRouteViewModel. Both lateinit view models must be assigned before any method that reads
 * them runs.
 */
package top.welvanex.pinpintongqin._div._passRoute

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._div._passRoute.retrofit.ApiService
import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute
import top.welvanex.pinpintongqin._div._passRoute.retrofit.MyTrip
import top.welvanex.pinpintongqin._div._passRoute.retrofit.ReqInvitePassenger
import top.welvanex.pinpintongqin.network.RetrofitClient

class DivPassRouteByTripViewModel: ViewModel() {
    /**
     * Built on first use, so no Retrofit proxy is created until a request is made.
     */
    private val apiService: ApiService by lazy {
        RetrofitClient.client.create(ApiService::class.java)
    }

    // 在类级别声明，让所有方法都能访问
    lateinit var sharedViewModel: SharedViewModel
    lateinit var divPassRouteViewModel: DivPassRouteViewModel
    private val _showRouteMap = MutableStateFlow(false)
    val showRouteMap: StateFlow<Boolean> = _showRouteMap.asStateFlow()

    private val _inviteButtonEnable = MutableStateFlow(false)
    val inviteButtonEnable: StateFlow<Boolean> = _inviteButtonEnable.asStateFlow()

    private val _enPassRouteList = MutableStateFlow<List<EnPassRoute>>(emptyList())
    val enPassRouteList: StateFlow<List<EnPassRoute>> = _enPassRouteList.asStateFlow()

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()

    private val _noMoreData = MutableStateFlow(false)
    val noMoreData: StateFlow<Boolean> = _noMoreData.asStateFlow()

    private val _isLoadingMoreError = MutableStateFlow(false)
    val isLoadingMoreError: StateFlow<Boolean> = _isLoadingMoreError.asStateFlow()

    /**
     * Number of the last page merged into the list. onTripSelected resets it to 1, and
     * loadMoreData raises it only when a page returns items.
     */
    private var currentPage = 1

    fun addEnPassRouteList(newValue: List<EnPassRoute>) {
        _enPassRouteList.update { it + newValue }
    }

    fun loadMoreData() {
        _isLoadingMoreError.value = false
        viewModelScope.launch {
            _isLoadingMore.value = true
            try {
                // With no trip selected, the !! throws inside the try, so the catch reports it as
                // a loading-more error.
                val trip = _selectedMyTrip.value!!
                val response = apiService.getEnPassRoutesByMyTrip(
                    tripId = trip.tripId,
                    currentPage = currentPage + 1
                )
                val newItems = response.data
                // Identity check against the trip captured before the request. If the user picked
                // another trip while the request was in flight, the page is dropped instead of
                // being appended to the new trip's list. The finally block still clears
                // isLoadingMore.
                if (_selectedMyTrip.value !== trip) return@launch
                if (!newItems.isNullOrEmpty()) {
                    // Example: with pageSize 10, a page of 7 items sets noMoreData; a page of 10
                    // leaves it false, and the next call requests currentPage + 1.
                    currentPage++
                    addEnPassRouteList(newItems)
                    // 更新noMoreData标志
                    _noMoreData.value = newItems.size < sharedViewModel.pageSize
                } else {
                    // A null or empty page counts as the end of the data.
                    _noMoreData.value = true
                }
            } catch (e: Exception) {
                _isLoadingMoreError.value = true
            } finally {
                _isLoadingMore.value = false
            }
        }
    }

    fun closeViewPassRoute() {
        _showRouteMap.value = false
        _pickedEnRoute.value = null
        // Clears the picked highlight in the list along with the map state, then shows the select
        // tab again.
        updateEnPassRouteListSelected("")
        divPassRouteViewModel.updShowSelectTab(true)
    }

    fun invitePassenger(unReadNoticeCntAddOne: () -> Unit) {
        sharedViewModel.isLoading = true
        val tripId: String = _selectedMyTrip.value!!.tripId
        // Only checked routes are sent. The list is read before launching, so later toggles don't
        // change this request.
        val routeIds: List<String> = _enPassRouteList.value
            .filter { it.isChecked == true }.map { it.routeId }
        val reqInvitePassenger = ReqInvitePassenger(tripId, routeIds)
        viewModelScope.launch {
            try {
                val response = apiService.invitePassenger(reqInvitePassenger)
                // A non-null message takes precedence and is shown as is. Otherwise data is the
                // number invited, so data 3 gives a toast naming 3 passengers.
                if (response.message != null) {
                    sharedViewModel.topToastMsg = response.message
                }
                else if (response.data != null){
                    // The unread-notice callback runs only on this success branch.
                    unReadNoticeCntAddOne()
                    sharedViewModel.topToastMsg = "成功向" + response.data + "位乘客发送邀请"
                }
                else {
                    sharedViewModel.topToastMsg = "邀请失败，乘客溜走了"
                }
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                sharedViewModel.isLoading = false
            }
        }
    }

    private val _isInitialized = MutableStateFlow(false)
    val isInitialized: StateFlow<Boolean> = _isInitialized.asStateFlow()

    fun updIsInitialized(newValue: Boolean) {
        _isInitialized.value = newValue
    }

    fun updIsLoadingMoreError(newValue: Boolean) {
        _isLoadingMoreError.value = newValue
    }

    private val _myTripListForSelect = MutableStateFlow<List<MyTrip>>(emptyList())
    val myTripListForSelect: StateFlow<List<MyTrip>> = _myTripListForSelect.asStateFlow()

    fun setMyTripListForSelect(newValue: List<MyTrip>) {
        _myTripListForSelect.value = newValue
    }

    private val _selectedMyTrip = MutableStateFlow<MyTrip?>(null)
    val selectedMyTrip: StateFlow<MyTrip?> = _selectedMyTrip.asStateFlow()

    private val _errMsgGetRoutes = MutableStateFlow<String?>(null)
    val errMsgGetRoutes: StateFlow<String?> = _errMsgGetRoutes.asStateFlow()

    fun getMyTripListForSelect(
        onFinish: () -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response = apiService.getMyTripListForSelect()
                // Null data means there is no trip to search from. It clears the list and sets a
                // message, while an exception sets a different message asking the user to refresh.
                if (response.data != null) {
                    _errMsgGetRoutes.value = null
                    setMyTripListForSelect(response.data)
                } else {
                    setMyTripListForSelect(emptyList())
                    _errMsgGetRoutes.value = "未发布行程，无法查找顺路乘客"
                }
            } catch (e: Exception) {
                setMyTripListForSelect(emptyList())
                _errMsgGetRoutes.value = "获取行程失败，请点击最右侧刷新"
            } finally {
                // Runs after success, null data or exception alike.
                onFinish()
            }
        }
    }

    fun onTripSelected(myTrip: MyTrip) {
        // Set before the request so that loadMoreData's identity check can tell that earlier pages
        // belong to an older trip.
        _selectedMyTrip.value = myTrip
        _isLoadingMoreError.value = false
        // Disabled because the list is about to be replaced; toggleRouteChecked turns it back on.
        _inviteButtonEnable.value = false
        viewModelScope.launch {
            sharedViewModel.isLoading = true
            try {
                // Reset inside the coroutine before the request, so a failed load still leaves
                // paging at page 1.
                currentPage = 1
                // 调用API根据选中的行程获取对应的乘客的路线
                val response = apiService.getEnPassRoutesByMyTrip(myTrip.tripId, 1)

                if (response.data != null) {
                    val items = response.data
                    _enPassRouteList.value = items
                    // A first page shorter than pageSize means nothing more to load.
                    _noMoreData.value = items.size < sharedViewModel.pageSize
                } else {
                    _enPassRouteList.value = emptyList()
                    sharedViewModel.topToastMsg = "暂时没有顺路乘客"
                }
            } catch (e: Exception) {
                _enPassRouteList.value = emptyList()
                sharedViewModel.handleException(e)
            } finally {
                sharedViewModel.isLoading = false
            }
        }
    }

    fun toggleRouteChecked(routeId: String) {
        // Flips isChecked on the matching route by copying it. The invite button is enabled while
        // at least one route in the resulting list is checked.
        _enPassRouteList.update { curList ->
            curList.map { route ->
                if (route.routeId == routeId) {
                    route.copy(isChecked = !route.isChecked)
                } else {
                    route
                }
            }.also { newList ->
                _inviteButtonEnable.value = newList.any { it.isChecked }
            }
        }
    }

    private val _pickedEnRoute = MutableStateFlow<EnPassRoute?>(null)
    val pickedEnRoute: StateFlow<EnPassRoute?> = _pickedEnRoute.asStateFlow()

    fun setPickedEnRoute(newValue: EnPassRoute) {
        // Only the first pick switches to the map and hides the select tab. Later picks just
        // change the shown route.
        if (!_showRouteMap.value) {
            _showRouteMap.value = true
            divPassRouteViewModel.updShowSelectTab(false)
        }
        _pickedEnRoute.value = newValue
        updateEnPassRouteListSelected(newValue.routeId)
    }

    //上车点，下车点坐标
    private val _showEnRouteStart = MutableStateFlow<LatLng?>(null)
    val showEnRouteStart: StateFlow<LatLng?> = _showEnRouteStart.asStateFlow()
    fun updShowEnRouteStart(newValue: LatLng?) {
        _showEnRouteStart.value = newValue
    }

    private val _showEnRouteEnd = MutableStateFlow<LatLng?>(null)
    val showEnRouteEnd: StateFlow<LatLng?> = _showEnRouteEnd.asStateFlow()
    fun updShowEnRouteEnd(newValue: LatLng?) {
        _showEnRouteEnd.value = newValue
    }

    /**
     * Marks the route with the given id as picked and un-picks any other, so at most one route
     * stays picked when ids are unique. Routes whose flag doesn't change are kept as the same
     * instance. An id that matches no route clears every pick.
     */
    fun updateEnPassRouteListSelected( routeId: String?) {
        _enPassRouteList.update { currentList ->
            currentList.map { route ->
                when {
                    // 将当前路线设置为选中
                    route.routeId == routeId -> route.copy(isPicked = true)
                    // 取消其他路线的选中
                    route.isPicked -> route.copy(isPicked = false)
                    // 其他路线保持不变
                    else -> route
                }
            }
        }
    }

}
