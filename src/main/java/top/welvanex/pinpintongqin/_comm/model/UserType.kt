/*
 * Maps each user state to the string code held in realValue.
 */
package top.welvanex.pinpintongqin._comm.model

enum class UserType(val realValue: String) {
    DRIVER("1"),
    PASSENGER("0"),
    NO_LOGIN(""),

    /**
     * 已经登录了，但没选择过用户类型。
     */
    NO_SELECTED_USER_TYPE("3")
}
