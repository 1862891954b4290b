/*
 * Carries a notification's status code, optional feedback text and update time string; only status
 * and feedback can be reassigned.
 */
package top.welvanex.pinpintongqin._notification.retrofit

data class NotificationStatusChange(
    var status: Int,
    var feedback: String?,
    val updateTime: String
)
