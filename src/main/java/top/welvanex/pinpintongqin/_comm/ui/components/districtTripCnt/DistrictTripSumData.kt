/*
 * Holds drill-down state for district trip statistics as Compose snapshot state, so any composable
 * reading the level, selected province or city, or skip flag recomposes when one changes.
 */
package top.welvanex.pinpintongqin._comm.ui.components.districtTripCnt

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import top.welvanex.pinpintongqin._comm.model.StatisticsResponse

class DistrictTripSumData(initialData: StatisticsResponse) {

    var currentLevel by mutableStateOf(DistrictLevel.PROVINCE)
    var selectedProvince by mutableStateOf<String?>(null)
    var selectedCity by mutableStateOf<String?>(null)

    var skipCityLevel by mutableStateOf(false)
    /**
     * Read-only delegate with no setter, so data always stays initialData.
     */
    val data by mutableStateOf(initialData)

    // 区县级别枚举
    enum class DistrictLevel {
        PROVINCE,   // 省级
        CITY,       // 市级
        DISTRICT    // 区县级
    }
}
