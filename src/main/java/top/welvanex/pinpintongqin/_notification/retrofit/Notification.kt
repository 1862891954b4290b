/*
 * Holds one notification record as a Kotlin data class, with the notification's own fields
 * alongside nullable trip and station details.
 */
package top.welvanex.pinpintongqin._notification.retrofit

/**
 * Every property, including the var ones and isExpend, is a constructor parameter, so changing
 * status, feedback, the station fields or isExpend after creation changes equals and hashCode;
 * isExpend is false when a caller omits it.
 */
data class Notification(val tomorrow : String? , val notificationId:String,val  notificationType:String,
                        val senderUserId:String, val senderTelephone:String?,
                        val notificationTitle:String, val notificationInfo:String,
                        val isRead:String,  var status:Int, var feedback:String?,
                        var  startDate:String?, var startStationName:String?,
                        var startStationTime:String?, var endStationName:String?, var endStationTime:String?,
                        val createTime:String, val updateTime:String,
                        val tripId:String?,val stationToStationId :String?,val tripStartDate: String?,
                        val tripStartTime:String? , val tripStartName :String?,
                        val tripEndTime: String?, val tripEndName:String?, val licensePlate :String?,
                        var isExpend: Boolean = false)
