package top.welvanex.pinpintongqin._login.retrofit

/**
 * 登录成功后返回的数据
 *
 * @property userId     用户id
 * @property userType   用户类型
 * @property tokenForLogin  登录令牌
 */
data class ResLogin(
    val userId : String,
    val userType: String,
    val tokenForLogin: String
)
