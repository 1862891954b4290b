package top.welvanex.pinpintongqin._pass._myTrip.retrofit

/**
 * Latitude, longitude, dates and times are all held as strings, so callers must parse them before
 * any numeric or map use. The status field is an uninterpreted string too.
 */
data class PassTrip(
    var tripId: String,         //行程id
    var startDate: String,      //出发日期
    var bookSeat: Int,          //预约座位数
    var price: Int,             //支付价格
    var startStationName: String,  //上车站名
    var startStationTime: String,  //上车时间
    var startStationLat: String,   //上车站纬度
    var startStationLng: String,   //上车站经度
    var endStationName: String,    //下车站名
    var endStationTime: String,    //下车时间
    var endStationLat: String,     //下车站纬度
    var endStationLng: String,     //下车站经度
    var divTelephone: String,      //司机电话
    var licensePlate: String,      //车牌号
    var divTripId: String,         //司机行程Id
    var status: String,            //行程状态
    var remarks: String,           //备注
)
