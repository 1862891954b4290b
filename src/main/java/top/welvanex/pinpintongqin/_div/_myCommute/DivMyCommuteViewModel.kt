/*
 * Holds a list of commute routes in a StateFlow and keeps it in step with the server. getInitData
 * loads the list, while changeRouteDelegate and deleteCommuteRoute call the API first and only
 * then edit the local list through the update helpers, so a failed call leaves the list as it was.
 * Each network method runs in viewModelScope and sends failures to sharedViewModel. The two
 * Compose state flags drive the delete and delegate dialogs.
 */
package top.welvanex.pinpintongqin._div._myCommute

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
import top.welvanex.pinpintongqin._div._myCommute.retrofit.ApiService
import top.welvanex.pinpintongqin._div._myCommute.retrofit.DivCommuteRoute
import top.welvanex.pinpintongqin.network.ApiResponse
import top.welvanex.pinpintongqin.network.RetrofitClient

class DivMyCommuteViewModel : ViewModel() {

	private val apiService by lazy { RetrofitClient.client.create(ApiService::class.java) }

	private val _commuteRouteList = MutableStateFlow<List<DivCommuteRoute>>(emptyList())
	val divCommuteRouteList: StateFlow<List<DivCommuteRoute>> = _commuteRouteList.asStateFlow()

	var isShowDeleteCommuteRouteDialog by mutableStateOf(false)

	var isShowDelegateWarnDialog by mutableStateOf(false)

	/**
	 * Must be assigned before getInitData, changeRouteDelegate or deleteCommuteRoute runs, or the
	 * first access throws UninitializedPropertyAccessException.
	 */
	lateinit var sharedViewModel: SharedViewModel

	/** 更新路线列表*/
	fun updateCommuteRoutes(newList: List<DivCommuteRoute>) {
		_commuteRouteList.value = newList
	}

	fun addCommuteRoute(newRoute: DivCommuteRoute) {
		_commuteRouteList.update { routes -> routes + newRoute }
	}

	fun removeCommuteRoute(id: String) {
		_commuteRouteList.update { routes -> routes.filter { it.routeId != id } }
	}

	/** 更新路线*/
	fun updateCommuteRoute(newValue: DivCommuteRoute) {
		_commuteRouteList.update { routes ->
			routes.map {
				// Every entry whose routeId matches is replaced, and the others keep their
				// position.
				if (it.routeId == newValue.routeId) newValue.copy() else it
			}
		}
	}

	/**
	 * 检查routeList数据是否有类型为routeType的路线
	 */
	fun checkIsHasRouteType(routeType: Int): Boolean {
		_commuteRouteList.value.forEach {
			if (it.routeType == routeType) {
				return true
			}
		}
		return false
	}

	fun getInitData(onFinish: () -> Unit = {}) {
		viewModelScope.launch {
			try {
				val response: ApiResponse<List<DivCommuteRoute>> = apiService.getCommuteRouteList()
				// A response with null data clears the list instead of keeping the old routes.
				response.data?.let {
					_commuteRouteList.value = it
				} ?: run {
					updateCommuteRoutes(emptyList())
				}
			} catch (e: Exception) {
				sharedViewModel.handleException(e)
			} finally {
				onFinish()
			}
		}
	}

	fun changeRouteDelegate(routeId: String) {
		isShowDelegateWarnDialog = false
		sharedViewModel.isLoading = true
		viewModelScope.launch {
			try {
				// If no route has this id, the !! throws and the catch block passes the error to
				// handleException.
				val tempRoute = _commuteRouteList.value.find { it.routeId == routeId }!!.copy()
				// Any value other than 0 counts as set, so both 1 and 2 become 0.
				val changeDelegate: Int = if (tempRoute.isDelegate == 0) 1 else 0
				apiService.updCommuteRouteDelegate(routeId, changeDelegate)
				// The local copy changes only after the server call returns without throwing.
				tempRoute.isDelegate = changeDelegate
				updateCommuteRoute(tempRoute)
			} catch (e: Exception) {
				sharedViewModel.handleException(e)
			} finally {
				sharedViewModel.isLoading = false
			}
		}
	}

	fun deleteCommuteRoute(routeId: String) {
		sharedViewModel.isLoading = true
		viewModelScope.launch {
			try {
				val response: ApiResponse<*> = apiService.deleteCommuteRoute(routeId)
				removeCommuteRoute(routeId)
				isShowDeleteCommuteRouteDialog = false
				sharedViewModel.topToastMsg = "删除成功"
			} catch (e: Exception) {
				sharedViewModel.handleException(e)
			}
			// Reached after success or after a caught exception.
			sharedViewModel.isLoading = false
		}
	}

}
