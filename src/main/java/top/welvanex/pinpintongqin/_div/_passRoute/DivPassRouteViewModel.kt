/*
 * Holds screen UI state, the selected tab index (initially 0) and tab-selector visibility
 * (initially true), each exposed read-only as a StateFlow.
 */
package top.welvanex.pinpintongqin._div._passRoute

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DivPassRouteViewModel : ViewModel() {
    private val _selectedTab = MutableStateFlow(0)
    val selectedTab: StateFlow<Int> = _selectedTab.asStateFlow()

    /**
     * Stores any Int unchecked; setting the current value again emits nothing, since StateFlow
     * skips equal values.
     */
    fun updSelectedTab(newValue: Int) {
        _selectedTab.value = newValue
    }

    private val _showSelectTab = MutableStateFlow(true)
    val showSelectTab: StateFlow<Boolean> = _showSelectTab.asStateFlow()

    fun updShowSelectTab(newValue: Boolean) {
        _showSelectTab.value = newValue
    }
}
