/*
 * Drives a passenger's search for drivers travelling the same way along one of their saved commute
 * routes. It loads the selectable routes, fetches a paged list of matching trips for the chosen
 * route, lets the passenger pick a trip on a map, and sends an application to join it. UI state is
 * exposed as StateFlows backed by private MutableStateFlows, while the spinner, toasts, page size
 * and error handling go through the assigned SharedViewModel. Both lateinit view models must be
 * set before any method that uses them runs. Selecting a trip sets the list rows' isSelected
 * flags, and loadMoreData reuses the route stored by routeSelectedAction.
 */
package top.welvanex.pinpintongqin._pass._divTrip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ApiService
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassDivTrip
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassRoute
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ReqApplyJoinTrip
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ReqForSearchDivTripByRoute
import top.welvanex.pinpintongqin.network.RetrofitClient

class PassDivTripByRouteViewModel: ViewModel() {

    /**
     * Assigned from outside and used for the global loading flag, the toast messages, the page
     * size and exception handling.
     */
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Used here only to hide or show the tab selector when the trip map opens or closes.
     */
    lateinit var passDivTripViewModel: PassDivTripViewModel

    /**
     * Created on first use, so the Retrofit client is touched only when a request is actually
     * made.
     */
    private val apiService by lazy { RetrofitClient.client.create(ApiService::class.java) }

    private val _showTripMap = MutableStateFlow(false)
    val showTripMap = _showTripMap.asStateFlow()

    private var _passDivTripList = MutableStateFlow(listOf<PassDivTrip>())
    val passDivTripList = _passDivTripList.asStateFlow()

    /**
     * The number of the last page merged into the list. It is reset to 1 by routeSelectedAction
     * and advanced only after a load-more response with non-null data.
     */
    private var currentPage = 1
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore = _isLoadingMore.asStateFlow()
    /**
     * Becomes true once a page returns fewer items than sharedViewModel.pageSize, or returns null
     * data.
     */
    private val _noMoreData = MutableStateFlow(false)
    val noMoreData = _noMoreData.asStateFlow()
    private val _isLoadingMoreError = MutableStateFlow(false)
    val isLoadingMoreError = _isLoadingMoreError.asStateFlow()

    // 通知：初始化完成
    private val _isInitialized = MutableStateFlow(false)
    val isInitialized = _isInitialized.asStateFlow()

    // 可选择的通勤路线
    private val _routeOptions = MutableStateFlow(emptyList<PassRoute>())
    val routeOptions = _routeOptions.asStateFlow()
    /**
     * The route whose trips are currently listed. loadMoreData rebuilds its request from these
     * fields for every later page.
     */
    private var _selectedRoute = MutableStateFlow<PassRoute?>(null)
    val selectedRoute = _selectedRoute.asStateFlow()

    // 获取通勤路线的错误提示信息
    private var _getRouteOptionsErrMsg = MutableStateFlow<String?>(null)
    val getRouteOptionsErrMsg = _getRouteOptionsErrMsg.asStateFlow()


    // 路上车主列表中选中的某个行程
    private val _selectedDivTrip = MutableStateFlow<PassDivTrip?>(null)
    val selectedDivTrip = _selectedDivTrip.asStateFlow()

    // 通知：选中出行时的上车点
    private val _showDivTripStartRoute = MutableStateFlow<LatLng?>(null)
    val showDivTripStartRoute = _showDivTripStartRoute.asStateFlow()
    // 通知：选中出行时的下车点
    private val _showDivTripEndRoute = MutableStateFlow<LatLng?>(null)
    val showDivTripEndRoute = _showDivTripEndRoute.asStateFlow()

    // 通知：显示申请向路上车主搭车的弹窗
    private val _showApplyJoinTripDialog = MutableStateFlow(false)
    val showApplyJoinTripDialog = _showApplyJoinTripDialog




    // 关闭路上车主结果地图时的动作
    fun closeViewRouteTrip() {
        // Clearing the selected trip and then passing an empty id to the list update unmarks every
        // row whose id is not empty.
        _showTripMap.value = false
        _selectedDivTrip.value = null

        // 刷新通知：更新列表中的路线为未选中
        updatePassDivTripListRouteSelected("")

        // Shows the tab bar again after setSelectedDivTrip hid it.
        passDivTripViewModel.updShowSelectTab(true)
    }

    // 用户点击路上车主列表上时的动作：显示路上车主结果地图
    fun setSelectedDivTrip(passDivTrip: PassDivTrip) {
        // Only the first selection made while the map is closed hides the tab bar. Later taps just
        // swap the selected trip.
        if(!_showTripMap.value) {
            _showTripMap.value = true
            passDivTripViewModel.updShowSelectTab(false)
        }


        // The copy gets a fresh timestamp so that reselecting the same trip still produces an
        // unequal value; StateFlow drops values equal to the current one, and collectors would
        // otherwise not react.
        val timestampedTrip = passDivTrip.copy(timestamp = System.currentTimeMillis())
        _selectedDivTrip.value = timestampedTrip

        // 刷新通知：更新列表中的路线为选中
        updatePassDivTripListRouteSelected(passDivTrip.stationToStationId)


    }

    // 通知：显示或隐藏申请搭车的弹窗
    fun showApplyJoinTripDialog(newValue: Boolean) {
        _showApplyJoinTripDialog.value = newValue
    }


    // 获取可选择的通勤路线
    fun getRouteListForSelect(onFinish: () -> Unit = {}) {
        // Null data is treated as a normal "no route set" case, separate from an exception, so the
        // two get different messages.
        viewModelScope.launch {
            try {
                val response = apiService.getPassRouteListForSelect()
                val data = response.data

                if(data != null) {
                    _routeOptions.value = data
                    _getRouteOptionsErrMsg.value = null
                }else{
                    _routeOptions.value = emptyList()
                    // 告知：正常但未设置通勤路线
                    _getRouteOptionsErrMsg.value = "未设置通勤路线，无法查找顺路车主"
                }

            }catch (_:Exception) {
                // 告知：网络或服务器错误
                _routeOptions.value = emptyList()
                _getRouteOptionsErrMsg.value = "获取路线失败，请点击最右侧刷新"
            }finally {
                // Runs on success, on null data and on failure alike, so the caller's refresh
                // indicator stops and isInitialized turns true in every case.
                onFinish()
                _isInitialized.value = true
            }
        }
    }

    // 加载第一页路上车主
    fun routeSelectedAction(passRoute: PassRoute) {
        // The route is stored before the request starts, and any earlier load-more error is
        // cleared.
        _selectedRoute.value = passRoute
        _isLoadingMoreError.value = false

        viewModelScope.launch {
            sharedViewModel.isLoading = true

            try {
                // Always asks for page 1 with the "route" search type. A null startTime or endTime
                // is sent as an empty string.
                val response = apiService.getPassDivTripListByRoute(ReqForSearchDivTripByRoute(
                    "route", passRoute.routeId, passRoute.startTime?: "", passRoute.startLat, passRoute.startLng,  passRoute.endTime?: "", passRoute.endLat, passRoute.endLng, 1))

                val data = response.data
                if(data != null) {
                    _passDivTripList.value = data
                    // A short page means nothing is left. For example, with a pageSize of 10, a
                    // page of 7 trips sets noMoreData, while exactly 10 leaves it false.
                    _noMoreData.value = data.size < sharedViewModel.pageSize
                }else {
                    _passDivTripList.value = emptyList()
                    _noMoreData.value = true
                    // 通知：没有顺路车主
                    sharedViewModel.topToastMsg = "暂时没有顺路车主"
                }

                // currentPage is reset only after a response arrives, whether its data is null or
                // not.
                currentPage = 1
            }catch (e: Exception) {
                sharedViewModel.handleException(e)
            }finally {
                sharedViewModel.isLoading = false
            }
        }
    }

    // 加载更多路上车主
    fun loadMoreData() {
        _isLoadingMoreError.value = false

        viewModelScope.launch {
            _isLoadingMore.value = true

            try {
                // Requests currentPage + 1 with the stored route. If no route is stored, the !!
                // throws inside try and the call ends as a load-more error.
                val response = apiService.getPassDivTripListByRoute(ReqForSearchDivTripByRoute(
                    "route", _selectedRoute.value!!.routeId, _selectedRoute.value!!.startTime?: "", _selectedRoute.value!!.startLat, _selectedRoute.value!!.startLng,  _selectedRoute.value!!.endTime?: "", _selectedRoute.value!!.endLat, _selectedRoute.value!!.endLng, currentPage+1))

                val data = response.data
                if(data != null) {
                    // The counter moves only when data is non-null, so a retry after an exception
                    // asks for the same page again.
                    currentPage++

                    addPassDivTripList(data)
                    _noMoreData.value = data.size < sharedViewModel.pageSize
                }else {
                    // 无数据
                    _noMoreData.value = true
                }
            }catch (_: Exception) {
                // Errors here bypass sharedViewModel and only raise isLoadingMoreError for the
                // list footer, which updIsLoadingMoreError can clear.
                _isLoadingMoreError.value = true
            }finally {
                _isLoadingMore.value = false
            }
        }
    }

    // 申请加入
    fun applyJoinTripAction(
        bookSeats: Int, offerPrice: Int,
        unReadNoticeCntAddOne: () -> Unit
    ) {


        // The global loading flag is cleared in finally on every path inside the coroutine,
        // including the early return on a server message.
        sharedViewModel.isLoading = true
        // Reads the trip chosen through setSelectedDivTrip.
        val tripId = _selectedDivTrip.value!!.tripId
        val stationToStationId = _selectedDivTrip.value!!.stationToStationId

        val trip = ReqApplyJoinTrip( tripId, stationToStationId, bookSeats, offerPrice )
        viewModelScope.launch {
            try {
                val response = apiService.applyJoinDivTrip(trip)

                // Any non-null message counts as a failure. It is shown as a toast, the dialog
                // stays open and the notice counter is not increased.
                response.message?.let {
                    // 有异常
                    sharedViewModel.toastMsg = it
                    return@launch
                }

                // 此司机当前 待处理的申请加入通知数加1
                unReadNoticeCntAddOne()

                _showApplyJoinTripDialog.value = false
                sharedViewModel.topToastMsg = "申请成功，通知页面查看申请状态"

            }catch ( e: Exception) {
                sharedViewModel.handleException(e)
            }finally {
                sharedViewModel.isLoading = false
            }
        }
    }

    // 通知：显示提示信息
    fun showWarnMsg(msg: String) {
        // Routes the warning to the shared toast channel instead of a local flow.
        sharedViewModel.toastMsg = msg
    }

    // 更新状态：加载更多时出错
    fun updIsLoadingMoreError(newValue: Boolean) {
        _isLoadingMoreError.value = newValue
    }


    // 更新：上车点
    fun updShowDivTripStartRoute( newValue: LatLng? ) {
        _showDivTripStartRoute.value = newValue
    }
    // 更新：下车点
    fun updShowDivTripEndRoute( newValue: LatLng? ) {
        _showDivTripEndRoute.value = newValue
    }





    // 刷新路上车主列表中的路线
    fun updatePassDivTripListRouteSelected(stationToStationId: String?) {
        // update applies the mapping to the latest list value, and only rows whose flag changes
        // are copied. For example, selecting B in [A selected, B, C] yields [A unselected, B
        // selected, C as the same instance]. Every row sharing the given id is marked selected.
        _passDivTripList.update { current ->
            current.map { route ->
                when {
                    route.stationToStationId == stationToStationId -> route.copy(isSelected = true)
                    route.isSelected -> route.copy(isSelected = false)
                    else -> route
                }
            }
        }
    }

    // 加载更多时的处理
    fun addPassDivTripList(newValue: List<PassDivTrip>) {
        // Appends each page in arrival order with no de-duplication, so overlapping pages would
        // repeat trips.
        _passDivTripList.update { current ->
            current + newValue
        }
    }
}
