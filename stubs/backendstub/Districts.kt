// Stand-in for the app's backend: the small district table it counts and filters by
// (province, city, district with their codes and lat/lng bounds). A point outside every entry
// belongs to "未知".
package backendstub

class District(
    val provinceCode: String, val province: String,
    val cityCode: String, val city: String,
    val code: String, val name: String,
    val minLat: Double, val maxLat: Double, val minLng: Double, val maxLng: Double,
) {
    fun contains(lat: Double, lng: Double) = lat in minLat..maxLat && lng in minLng..maxLng
}

object Districts {
    // municipalities use the province name as their city name, as the app's district grid expects
    val table = listOf(
        District("110000", "北京", "110100", "北京", "110101", "东城区", 39.86, 39.97, 116.37, 116.45),
        District("110000", "北京", "110100", "北京", "110102", "西城区", 39.86, 39.97, 116.30, 116.37),
        District("110000", "北京", "110100", "北京", "110105", "朝阳区", 39.80, 40.10, 116.45, 116.65),
        District("110000", "北京", "110100", "北京", "110108", "海淀区", 39.90, 40.16, 116.05, 116.30),
        District("110000", "北京", "110100", "北京", "110106", "丰台区", 39.78, 39.86, 116.10, 116.45),
        District("110000", "北京", "110100", "北京", "110111", "房山区", 39.45, 39.78, 115.40, 116.20),
        District("310000", "上海", "310100", "上海", "310101", "黄浦区", 31.19, 31.25, 121.46, 121.51),
        District("310000", "上海", "310100", "上海", "310104", "徐汇区", 31.12, 31.22, 121.40, 121.46),
        District("310000", "上海", "310100", "上海", "310106", "静安区", 31.22, 31.30, 121.42, 121.46),
        District("310000", "上海", "310100", "上海", "310115", "浦东新区", 30.85, 31.40, 121.51, 121.98),
        District("440000", "广东", "440100", "广州", "440106", "天河区", 23.10, 23.25, 113.30, 113.45),
        District("440000", "广东", "440300", "深圳", "440305", "南山区", 22.45, 22.65, 113.85, 114.00),
        District("440000", "广东", "440300", "深圳", "440304", "福田区", 22.50, 22.60, 114.00, 114.10),
    )

    private val unknown = District("000000", "未知", "000000", "未知", "000000", "未知", 0.0, 0.0, 0.0, 0.0)

    fun of(lat: Double, lng: Double): District = table.firstOrNull { it.contains(lat, lng) } ?: unknown

    /** Whether a point belongs to the chosen level ("" = all, "province", "city", "district") and name. */
    fun matches(lat: Double, lng: Double, level: String?, key: String?): Boolean {
        val d = of(lat, lng)
        return when (level) {
            "province" -> d.province == key
            "city" -> d.city == key
            "district" -> d.name == key
            else -> true
        }
    }

    /** StatisticsResponse{total, provinces{name: {count, cities{name: {count, districts{name: {count}}}}}}}, or null with none. */
    fun statistics(points: List<Pair<Double, Double>>): Map<String, Any>? {
        if (points.isEmpty()) return null
        val provinces = LinkedHashMap<String, MutableList<District>>()
        points.forEach { (lat, lng) -> val d = of(lat, lng); provinces.getOrPut(d.province) { mutableListOf() } += d }
        return mapOf("total" to points.size, "provinces" to provinces.mapValues { (_, inProvince) ->
            mapOf("count" to inProvince.size, "cities" to inProvince.groupBy { it.city }.mapValues { (_, inCity) ->
                mapOf("count" to inCity.size, "districts" to inCity.groupBy { it.name }.mapValues { (_, inDistrict) ->
                    mapOf("count" to inDistrict.size)
                })
            })
        })
    }
}
