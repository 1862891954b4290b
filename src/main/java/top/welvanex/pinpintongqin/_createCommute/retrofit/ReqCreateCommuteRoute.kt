package top.welvanex.pinpintongqin._createCommute.retrofit

/**
 * 发布常用通勤路线，和通勤班次
 */
data class ReqCreateCommuteRoute(
    var emptySeats: Int, //空座位
    var startTime: String, //开始时间
    var endTime: String, //结束时间
    var startStnName: String, //开始站点名
    var endStnName: String, // 结束站点名
    var routeType: Int, //路线类型
    var isDelegate: Int, //是否委托
    var isCreateTrip: Int, //是否生成班次
    var remarks: String, //备注
    var stnList: List<ReqStation> // 站点列表
)
