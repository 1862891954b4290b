package top.welvanex.pinpintongqin._createCommute.retrofit

/**
 * Times and coordinates are kept as strings, with no parsing or range checks.
 */
data class PassReqModifyCommuteRoute(
    var modifyRouteId: String, // 路线id
    var startTime: String, // 开始时间
    var startName: String, // 开始站点名称
    var startLat: String, // 开始站点纬度
    var startLng: String, // 开始站点经度
    var endTime: String,// 结束时间
    var endName: String,// 结束站点名称
    var endLat: String,// 结束站点纬度
    var endLng: String // 结束站点经度
)
