package top.welvanex.pinpintongqin._notification.model

/**
 * realValue holds a two-digit code: passenger-side types use 01 to 05 and 99, driver-side types
 * use 51 to 54, and all codes are distinct.
 */
enum class NotificationType(val realValue: String) {

    // ON_PASS
    SYSTEM_ADVERTISEMENT("99"),             // 显示给乘客: 广告
    DISPLAY_ON_PASS_PASS_APPLY_JOIN_TRIP("01"),     // 显示给乘客: 申请加入
    DISPLAY_ON_PASS_INVITE("02"),  // 显示给乘客: 邀请乘客
    DISPLAY_ON_PASS_PASS_QUIT_TRIP("03"),           // 显示给乘客: 退出行程
    DISPLAY_ON_PASS_DIV_CANCEL_TRIP("04"),          // 显示给乘客: 行程取消 司机
    DISPLAY_ON_PASS_DIV_START_TRIP("05"),           // 显示给乘客: 行程开始 司机

    // ON_DIV
    DISPLAY_ON_DIV_PASS_APPLY_JOIN_TRIP("51"),      // 显示给司机: 申请加入
    DISPLAY_ON_DIV_DIV_INVITE_PASS("52"),   // 显示给司机: 司机邀请乘客
    DISPLAY_ON_DIV_PASS_QUIT_TRIP("53"),            // 显示给司机: 退出行程 乘客
    DISPLAY_ON_DIV_DIV_CANCEL_TRIP("54")            // 显示给司机: 行程取消 司机

}
