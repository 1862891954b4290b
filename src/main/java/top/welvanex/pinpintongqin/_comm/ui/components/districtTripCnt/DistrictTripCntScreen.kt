/*
 * Renders a drill-down grid of buttons over trip-count statistics, going from province to city to
 * district. DistrictTripSumScreen reads currentLevel from the shared DistrictTripSumData and shows
 * the matching grid. Each grid's buttons do one of two things. Some move between levels by writing
 * currentLevel, selectedProvince, selectedCity and skipCityLevel on that shared object. Others
 * request a search by calling onSearchDivTrip with a scope key and a name. The CITY grid expects
 * selectedProvince to be set first, and the DISTRICT grid expects both selectedProvince and
 * selectedCity.
 */
package top.welvanex.pinpintongqin._comm.ui.components.districtTripCnt

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import top.welvanex.pinpintongqin._comm.model.StatisticsResponse

/**
 * 各地区行程数量统计查询界面 - 用于展示分层的按钮列表
 * @param districtTripSumData 各地区行程数量统计查询数据处理类
 * @param onSearchDivTrip 触发搜索对应地区行程信息更新的回调
 * @param modifier Modifier
 */
@Composable
fun DistrictTripSumScreen(
    districtTripSumData: DistrictTripSumData,
    onSearchDivTrip: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The level is read once per composition, and only the grid for that level is emitted.
    val currentLevel = districtTripSumData.currentLevel

    when (currentLevel) {
        DistrictTripSumData.DistrictLevel.PROVINCE -> {
            ProvinceButtons(districtTripSumData, onSearchDivTrip)
        }
        DistrictTripSumData.DistrictLevel.CITY -> {
            CityButtons(districtTripSumData, onSearchDivTrip)
        }
        DistrictTripSumData.DistrictLevel.DISTRICT -> {
            DistrictButtons(districtTripSumData, onSearchDivTrip)
        }
    }
}

// 省级按钮
@Composable
private fun ProvinceButtons(
    data: DistrictTripSumData,
    onSearchDivTrip: (String, String) -> Unit
) {
    // Provinces are shown busiest first. For example, counts 12, 30 and 5 come out as 30, 12, 5.
    // sortedByDescending is stable, so ties keep the map's iteration order.
    val provinces = data.data.provinces.entries.sortedByDescending { it.value.count }

    LazyVerticalGrid(
        columns = GridCells.Adaptive(128.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
    ) {
        // 展示全部统计信息
        item {
            // The first cell shows the overall total. It searches with an empty scope key and the
            // label "全部" instead of drilling down.
            val total = data.data.total
            FilledTonalButton(
                onClick = { onSearchDivTrip("", "全部") },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                Text(
                    text = "查看全部${total}条",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // 各省统计信息
        items(provinces.size) { index ->
            val (provinceName, province) = provinces[index]
            // The "未知" province has no drill-down. Clicking it searches at province scope right
            // away, and none of the navigation fields change.
            FilledTonalButton(
                onClick = {
                    if (provinceName == "未知") onSearchDivTrip("province", "未知")
                    else {
                        // The province is stored before the level changes, because both the CITY
                        // and DISTRICT grids look their data up through selectedProvince.
                        data.selectedProvince = provinceName
                        // 如果这个省只有自己（比如北京只有北京），就直接跳过市层级
                        if (shouldSkipCityLevel(provinceName, province)) {
                            // In the skip case, the province name also becomes the city name. The
                            // province's only city key equals that name, so the DISTRICT grid's
                            // lookup succeeds. The flag tells the DISTRICT back button to return
                            // straight to PROVINCE.
                            data.skipCityLevel = true
                            data.selectedCity = provinceName
                            data.currentLevel = DistrictTripSumData.DistrictLevel.DISTRICT
                        } else {
                            // Reset here so that a skip left over from an earlier province does
                            // not send the back button to the wrong level.
                            data.skipCityLevel = false
                            data.currentLevel = DistrictTripSumData.DistrictLevel.CITY
                        }
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                Text(
                    text = "去${provinceName}${province.count}条",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

// 判断是否应该跳过市层级（直辖市、特别行政区）
private fun shouldSkipCityLevel(provinceName: String, province: StatisticsResponse.Province): Boolean {
    // True when every city key equals the province name. For example, a city map with the single
    // key "北京" under "北京" skips, while "广州" and "深圳" under a different province do not. all() is
    // also true for an empty city map, so a province with no cities skips too. Its DISTRICT grid
    // then shows no districts and a total of 0.
    return province.cities.keys.all { it == provinceName }
}

// 市级按钮
@Composable
private fun CityButtons(
    data: DistrictTripSumData,
    onSearchDivTrip: (String, String) -> Unit
) {
    val province = data.selectedProvince
    // If selectedProvince is null or absent from the map, cities is empty. The grid then holds
    // only the back and total cells.
    val cities = province?.let { data.data.provinces[it] }?.cities?.entries?.sortedByDescending { it.value.count } ?: emptyList()

    LazyVerticalGrid(
        columns = GridCells.Adaptive(128.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
    ) {
        // 返回省级按钮
        item {
            // Going back clears selectedProvince, so returning to the city grid requires choosing
            // a province again.
            FilledTonalButton(
                onClick = {
                    data.currentLevel = DistrictTripSumData.DistrictLevel.PROVINCE
                    data.selectedProvince = null
                },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
            }
        }
        // 显示省下全部统计信息
        item {
            // The province total is taken from the statistics, not summed from its cities. It
            // falls back to 0 when the province is missing.
            val total = data.data.provinces[data.selectedProvince]?.count ?: 0

            // Searches at province scope using the currently selected province name.
            FilledTonalButton(
                onClick = { onSearchDivTrip("province", data.selectedProvince!!) },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                Text(
                    text = "查看全部${total}条",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // 各市统计信息
        items(cities.size) { index ->
            val (cityName, city) = cities[index]
            // Only selectedCity and the level change. selectedProvince stays set, because the
            // DISTRICT grid resolves the city through it.
            FilledTonalButton(
                onClick = {
                    data.selectedCity = cityName
                    data.currentLevel = DistrictTripSumData.DistrictLevel.DISTRICT
                },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                Text(
                    text = "去${cityName}${city.count}条",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

// 县级按钮
@Composable
private fun DistrictButtons(
    data: DistrictTripSumData,
    onSearchDivTrip: (String, String) -> Unit
) {
    // Both selections are read here. The district list needs both, since city maps are nested
    // under their province.
    val city = data.selectedCity
    val province = data.selectedProvince
    // Resolves province, then city, then districts, sorted by count descending. A null or missing
    // step at any point gives an empty list.
    val districts = city?.let { province?.let { p -> data.data.provinces[p] }?.cities?.get(it) }?.districts?.entries?.sortedByDescending { it.value.count } ?: emptyList()

    LazyVerticalGrid(
        columns = GridCells.Adaptive(128.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
    ) {
        // 返回省级或市级
        item {
            // The back target depends on skipCityLevel. A skipped province returns to PROVINCE and
            // clears the city that was copied from the province name. Otherwise it returns to CITY
            // and leaves selectedCity set until another city is chosen.
            FilledTonalButton(
                onClick = {
                    if (data.skipCityLevel) {
                        data.currentLevel = DistrictTripSumData.DistrictLevel.PROVINCE
                        data.selectedCity = null
                    } else data.currentLevel = DistrictTripSumData.DistrictLevel.CITY
                },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
            }
        }

        // 显示市下全部统计信息
        item {
            // The city's own count, looked up under the selected province. It is 0 if either key
            // is missing.
            val total = data.data.provinces[data.selectedProvince]?.cities?.get(data.selectedCity)?.count ?: 0
            // Searches at city scope. For a skipped province, the name sent is the province name
            // that was stored as the city.
            FilledTonalButton(
                onClick = { onSearchDivTrip("city", data.selectedCity!!) },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                Text(
                    text = "查看全部${total}条",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // 显示各市下的区县统计信息
        items(districts.size) { index ->
            val (districtName, district) = districts[index]
            // Districts are the deepest level, so clicking one only searches at district scope and
            // changes no navigation state.
            FilledTonalButton(
                onClick = {
                    onSearchDivTrip("district", districtName)
                },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                // The label joins the district name and its count. For example, a district with 7
                // trips reads "去" + name + "7条".
                Text(
                    text = "去${districtName}${district.count}条",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
