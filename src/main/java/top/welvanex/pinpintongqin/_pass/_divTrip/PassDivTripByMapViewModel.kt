/*
 * ViewModel for a map screen where a passenger finds driver trips whose start points lie inside
 * the visible map area and applies to join one. The screen keeps pushing the visible corners
 * through setMapCorners. getDivTripDistrictCnt freezes those corners and the date, then fetches
 * per-district counts. getDivTripByDistrict loads page 1 for the chosen level and key, opens the
 * panel and selects the first trip; loadMoreData appends later pages, and applyJoinTripAction
 * sends a join request for the selected trip. Both lateinit view models must be assigned before
 * any method that touches them runs.
 */
package top.welvanex.pinpintongqin._pass._divTrip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import top.welvanex.pinpintongqin._comm.ui.components.districtTripCnt.DistrictTripSumData
import top.welvanex.pinpintongqin._comm.ui.viewmodel.SharedViewModel
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ApiService
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassDivTrip
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ReqApplyJoinTrip
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ReqForSearchDivTripByDistrict
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.ReqSearchDivTripCnt
import top.welvanex.pinpintongqin.network.RetrofitClient

/**
 * 旅客主行地图版viewModel
 */
class PassDivTripByMapViewModel : ViewModel() {
    private var mapCorners: List<LatLng>? = null
    /**
     * Snapshot taken at count time. Both trip searches read this rather than mapCorners, so
     * panning after the count does not change the area that later pages are drawn from.
     */
    private var mapCornersForSearch: List<LatLng>? = null   // 用于存储点位搜索主行程起点的corner

    // 共享的viewModel
    lateinit var sharedViewModel: SharedViewModel

    // 导航栏的
    lateinit var passDivTripViewModel: PassDivTripViewModel

    // 状态值 和 状态流
    /** 地图视角截图 **/
    private val _preCenterPoint = MutableStateFlow<LatLng?>(null)
    /**
     * Written only through its setter; nothing in this class reads it, so it serves as storage for
     * the screen's previous camera centre.
     */
    val preCenterPoint: StateFlow<LatLng?> = _preCenterPoint.asStateFlow()
    fun setPreCenterPoint(newValue: LatLng?) {
        _preCenterPoint.value = newValue
    }

    private val _preZoom = MutableStateFlow<Float?>(null)
    val preZoom: StateFlow<Float?> = _preZoom.asStateFlow()
    fun setPreZoom(newValue: Float?) {
        _preZoom.value = newValue
    }

    /** 日期搜索的 **/
    private var searchDate: String = ""

    /** 我的位置 **/
    private val _myLocation = MutableStateFlow<LatLng?>(null)
    val myLocation: StateFlow<LatLng?> = _myLocation.asStateFlow()

    /** 搜索中 **/
    private val _isSearching = MutableStateFlow(false)
    val isSearching: StateFlow<Boolean> = _isSearching.asStateFlow()

    /** 展示行程面板 **/
    private val _showDivTripPanel = MutableStateFlow(false)
    val showDivTripPanel: StateFlow<Boolean> = _showDivTripPanel.asStateFlow()
    /**
     * The panel and the navigation tab bar are kept mutually exclusive: opening hides the tabs,
     * closing shows them and clears the selection. It needs passDivTripViewModel to be assigned,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    fun updShowDivTripPanel(newValue: Boolean) {
        _showDivTripPanel.value = newValue
        if (newValue) {
            passDivTripViewModel.updShowSelectTab(false)
        } else {
            passDivTripViewModel.updShowSelectTab(true)
            _selectedDivTrip.value = null   // 解除选中的行程
        }
    }

    /** 区域行程统计数据 **/
    private val _districtTripSumData: MutableStateFlow<DistrictTripSumData?>
            = MutableStateFlow(null)
    val districtTripSumData: StateFlow<DistrictTripSumData?> = _districtTripSumData.asStateFlow()

    /** 车主行程列表 **/
    private val _passDivTripList: MutableStateFlow<List<PassDivTrip>> = MutableStateFlow(emptyList())
    val passDivTripList: StateFlow<List<PassDivTrip>> = _passDivTripList.asStateFlow()
    /**
     * Concatenates the new page after the current list, keeping earlier items and their order.
     */
    fun addPassDivTripList(newValue: List<PassDivTrip>) {
        _passDivTripList.update { current ->
            current + newValue
        }
    }

    // 分页相关属性
    private var currentPage = 1
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()
    private val _noMoreData = MutableStateFlow(false)
    val noMoreData: StateFlow<Boolean> = _noMoreData.asStateFlow()

    /** 加载更多的时候出错了 **/
    private val _isLoadingMoreError = MutableStateFlow(false)
    val isLoadingMoreError: StateFlow<Boolean> = _isLoadingMoreError.asStateFlow()
    fun updIsLoadingMoreError(newValue: Boolean) {
        _isLoadingMoreError.value = newValue
    }

    /** 选中的detail **/
    private val _selectedDivTrip = MutableStateFlow<PassDivTrip?>(null)
    val selectedDivTrip: StateFlow<PassDivTrip?> = _selectedDivTrip.asStateFlow()
    /**
     * selectedDivTrip holds the object as passed, while the list gets copies with updated flags,
     * so the two can differ in isSelected.
     */
    fun setSelectedDivTrip(newValue: PassDivTrip) {
        _selectedDivTrip.value = newValue

        // detail 刷新选中 状态
        _passDivTripList.update { currentList ->
            // 更新选中状态，最多只有一个selected = true
            currentList.map { trip ->
                when {
                    // Matching is by stationToStationId. Example: the list is [A(selected), B, C]
                    // and C is chosen; C becomes selected, A is cleared by the next branch, and B
                    // is returned unchanged.
                    trip.stationToStationId == newValue.stationToStationId -> {
                        // 找到匹配项，设置为true
                        trip.copy(isSelected = true)
                    }
                    trip.isSelected -> {
                        // 如果原项目是选中的，取消选中
                        trip.copy(isSelected = false)
                    }
                    else -> {
                        // 其他项保持不变
                        trip
                    }
                }
            }
        }
    }

    /** 使用路线 图标控制**/
    private val _showDivTripStart = MutableStateFlow(false)
    val showDivTripStart: StateFlow<Boolean> = _showDivTripStart.asStateFlow()
    fun updShowDivTripStart(newValue: Boolean){
        _showDivTripStart.value = newValue
    }

    private val _showDivTripEnd = MutableStateFlow(false)
    val showDivTripEnd: StateFlow<Boolean> = _showDivTripEnd.asStateFlow()
    fun updShowDivTripEnd(newValue: Boolean){
        _showDivTripEnd.value = newValue
    }

    /** 地图搜索message **/
    private val _mapWarnMessage = MutableStateFlow("搜索起点在视野范围的车主行程")
    val mapWarnMessage: StateFlow<String> = _mapWarnMessage.asStateFlow()
    fun showWarnMsg(msg: String) {
        sharedViewModel.toastMsg = msg
    }

    /** 分页搜索用 **/
    private var level = ""
    private var searchKey = ""

    /** 展示申请弹框 **/
    private val _showApplyJoinTripDialog = MutableStateFlow(false)
    val showApplyJoinTripDialog = _showApplyJoinTripDialog
    fun showApplyJoinTripDialog(newValue: Boolean) {
        _showApplyJoinTripDialog.value = newValue
    }

    /**
     * Created on the first request, so building the view model does no network setup.
     */
    private val apiService: ApiService by lazy {
        RetrofitClient.client.create(ApiService::class.java)
    }

    // 方法
    /**
     * 设置当前地图视野的四角坐标
     */
    fun setMapCorners(newValue: List<LatLng>?) {
        mapCorners = newValue
    }

    /**
     * 设置我的位置
     */
    fun setMyLocation(newValue: LatLng?) {
        _myLocation.value = newValue
    }

    /**
     * 获取地图内的主行程概览
     */
    fun getDivTripDistrictCnt(pSearchDate: String) {
        // 记录本次搜索用的四角坐标
        mapCornersForSearch = mapCorners

        // Kept so that the page-1 search and later page requests reuse the same date as the count.
        searchDate = pSearchDate

        // 请求获取此范围内的 总数
        val cnt = ReqSearchDivTripCnt(mapCorners!!, searchDate)
        _isSearching.value = true
        viewModelScope.launch {
            try {
                val response = apiService.getDivTripDistrictCnt(cnt)

                // A null payload clears the old statistics, so a stale summary is not left on
                // screen.
                if (response.data != null) {
                    val statisticsData = response.data
                    _districtTripSumData.value = DistrictTripSumData(statisticsData)
                    _mapWarnMessage.value = "视野内有 ${statisticsData.total} 条行程起点，目的地如下"
                } else {
                    _districtTripSumData.value = null
                    sharedViewModel.topToastMsg = "没有行程起点在地图视野内"
                }

            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                _isSearching.value = false
            }
        }
    }

    /**
     * 地图内的 车主行程搜索
     */
    fun getDivTripByDistrict(level: String, searchKey: String) {
        // 先重置状态
        _isSearching.value = true
        // Clears any paging error from an earlier search before a new page-1 load.
        _isLoadingMoreError.value = false
        // Stored so that loadMoreData repeats the same filters.
        this.level = level
        this.searchKey = searchKey

        viewModelScope.launch {
            try {
                val district = ReqForSearchDivTripByDistrict(
                    mapCorners = mapCornersForSearch!!,
                    page = 1,
                    level = level,
                    searchKey = searchKey,
                    searchDate = searchDate
                )
                val response = apiService.getDivTripByDistrict(district)

                // An empty list is treated like a null payload: the list is emptied and the panel
                // is not opened.
                if (response.data != null && response.data.isNotEmpty()) {
                    // 展示出搜索页
                    updShowDivTripPanel(true)

                    _passDivTripList.value = response.data

                    // first() cannot throw here, because the branch already checked that the list
                    // is non-empty; this also marks that item in the list just assigned.
                    setSelectedDivTrip(_passDivTripList.value.first())  // 默认选中第一个item

                    // A short page means the end. Example: with pageSize 10, 7 results set
                    // noMoreData to true. With exactly 10 results it stays false, and the next
                    // loadMoreData may then come back empty, which sets it true.
                    _noMoreData.value = response.data.size < sharedViewModel.pageSize
                } else {
                    _passDivTripList.value = emptyList()
                    sharedViewModel.topToastMsg = "车主行程已不存在"
                }

                // Reset only after a response arrives; if the request throws, currentPage keeps
                // its earlier value.
                currentPage = 1
            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                _isSearching.value = false
            }
        }
    }

    /**
     * 地图内的 车主行程分页搜索
     */
    fun loadMoreData() {
        // Clears the previous error so the footer can show loading again on retry.
        _isLoadingMoreError.value = false
        _isLoadingMore.value = true
        viewModelScope.launch {
            try {
                val district = ReqForSearchDivTripByDistrict(
                    mapCorners = mapCornersForSearch!!,
                    page = currentPage + 1,
                    level = level,
                    searchKey = searchKey,
                    searchDate = searchDate
                )
                val response = apiService.getDivTripByDistrict(district)

                if (response.data != null && response.data.isNotEmpty()) {
                    // Raised only after a non-empty page, so an empty or failed request is retried
                    // with the same page number. Example: currentPage 1 requests page 2, and a
                    // successful result moves it to 2.
                    currentPage++
                    addPassDivTripList(response.data)
                    // 检查是否已加载全部数据
                    _noMoreData.value = response.data.size < sharedViewModel.pageSize
                } else {
                    // 没有更多数据了
                    _noMoreData.value = true
                }
            } catch (e: Exception) {
                // 仍然处于加载更多状态，但是出错了
                _isLoadingMoreError.value = true
            } finally {
                _isLoadingMore.value = false
            }
        }
    }

    /**
     * 申请车主行程
     */
    fun applyJoinTripAction(
        bookSeats: Int,
        offerPrice: Int,
        unReadNoticeCntAddOne: () -> Unit
    ) {
        sharedViewModel.isLoading = true

        //从选中的车主行程中获取id
        val tripId = _selectedDivTrip.value!!.tripId
        val stationToStationId = _selectedDivTrip.value!!.stationToStationId
        val trip = ReqApplyJoinTrip(tripId, stationToStationId, bookSeats, offerPrice)

        viewModelScope.launch {
            try {
                val response = apiService.applyJoinDivTrip(trip)

                // 处理业务响应
                if (response.message != null) {
                    sharedViewModel.toastMsg = response.message
                } else {
                    // 通知未读数量 + 1
                    unReadNoticeCntAddOne()
                    // 申请框关闭
                    _showApplyJoinTripDialog.value = false
                    sharedViewModel.topToastMsg = "申请成功，通知页面查看申请状态"
                }

            } catch (e: Exception) {
                sharedViewModel.handleException(e)
            } finally {
                // Cleared in finally, so the global loading state ends on success, on refusal and
                // on an exception alike.
                sharedViewModel.isLoading = false
            }
        }
    }
}
