/*
 * Holds a count tree: a total, then counts per province, per city and per district. Each level is
 * a map keyed by its region code.
 */
package top.welvanex.pinpintongqin._comm.model

data class StatisticsResponse(
    val total: Int,                          // 总数量
    val provinces: Map<String, Province>    // Key 是省编码
) {
    data class Province(
        val count: Int,                      // 省数量
        val cities: Map<String, City>        // Key 是市编码
    ) {
        data class City(
            val count: Int,                  // 市数量
            val districts: Map<String, District>
        ) {
            /**
             * This is the leaf level. A district holds only its count and no further map.
             */
            data class District(
                val count: Int               // 县区数量
            )
        }
    }
}
