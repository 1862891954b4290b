// Stand-in for the app's backend: the in-memory data and the work of every endpoint.
package backendstub

import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

class User(val userId: String, val telephone: String, var userType: String, var regIdForPush: String) {
    var token: String = ""
    var licensePlate: String? = null
}

class Store(val server: BackendServer) {
    val handlers = HashMap<String, (Call) -> Reply>()
    private val random = SecureRandom()
    private var nextId = 1
    fun newId(): String = (nextId++).toString()
    fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    val users = LinkedHashMap<String, User>()          // by userId
    private val codes = HashMap<String, String>()      // phone -> last code sent

    fun authenticate(authorization: String?, userId: String?): User? {
        val token = authorization?.removePrefix("Bearer")?.trim().orEmpty()
        val user = users[userId ?: return null] ?: return null
        return user.takeIf { token.isNotEmpty() && it.token == token }
    }

    fun ok(data: Any? = null) = Reply(200, mapOf("message" to null, "data" to data))
    fun refuse(message: String, data: Any? = null) = Reply(200, mapOf("message" to message, "data" to data))
    fun bare(body: Any?) = Reply(200, body)

    private fun on(path: String, handler: (Call) -> Reply) { handlers[path] = handler }

    init {
        // ---------- login ----------
        on("login/SendVerificationCode.php") { c ->
            val phone = c.str("telephone").orEmpty()
            val code = "%06d".format(random.nextInt(1_000_000))
            codes[phone] = code
            server.log("SMS code for $phone: $code")
            ok("OK")
        }
        on("login/LoginForAndroid.php") { c ->
            val phone = c.str("telephone").orEmpty()
            if (codes[phone] == null || codes[phone] != c.str("verifyCode")) return@on refuse("MISS")
            codes.remove(phone)
            val user = users.values.firstOrNull { it.telephone == phone }
                ?: User(newId(), phone, "3", "").also { users[it.userId] = it }
            user.regIdForPush = c.str("regIdForPush").orEmpty()
            user.token = UUID.randomUUID().toString().replace("-", "")
            ok(mapOf("userId" to user.userId, "userType" to user.userType, "tokenForLogin" to user.token))
        }
        on("login/SetUserType.php") { c -> c.me.userType = c.str("userType") ?: c.me.userType; ok() }
    }
}
