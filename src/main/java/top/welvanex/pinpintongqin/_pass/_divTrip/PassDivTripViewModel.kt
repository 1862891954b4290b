/*
 * Holds two pieces of UI state for the passenger trip page as StateFlows: the selected tab,
 * starting at 0, and whether the tab row shows, starting true. The setters overwrite the values
 * without checks.
 */
package top.welvanex.pinpintongqin._pass._divTrip

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 乘客 车主行程页的选项卡状态：0 顺路车主，1 附近行程；选项卡行是否显示。
 */
class PassDivTripViewModel : ViewModel() {
    private val _selectedTab = MutableStateFlow(0)
    val selectedTab: StateFlow<Int> = _selectedTab.asStateFlow()

    fun updSelectedTab(newValue: Int) {
        _selectedTab.value = newValue
    }

    private val _showSelectTab = MutableStateFlow(true)
    val showSelectTab: StateFlow<Boolean> = _showSelectTab.asStateFlow()

    fun updShowSelectTab(newValue: Boolean) {
        _showSelectTab.value = newValue
    }
}
