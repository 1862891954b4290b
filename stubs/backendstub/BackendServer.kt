// Stand-in for the app's backend (the PHP endpoints under ToolKit.BASE_URL and the two JSON
// endpoints under /swoole/get/): a small in-memory server on the JDK HTTP server with Gson.
// It starts empty; all its data comes from the app's own calls.
package backendstub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** One request as the handlers see it: form fields, JSON body, the signed-in user. */
class Call(val form: Map<String, String>, val json: JsonObject?, val user: User?) {
    fun str(name: String): String? = form[name] ?: json?.get(name)?.takeUnless { it.isJsonNull }?.let {
        if (it.isJsonPrimitive) it.asString else it.toString()
    }
    fun int(name: String, default: Int = 0): Int = str(name)?.toDoubleOrNull()?.toInt() ?: default
    val me: User get() = user!!
}

/** What a handler answers: HTTP status and a JSON body. */
class Reply(val status: Int, val body: Any?)

class BackendServer(port: Int, host: String = "127.0.0.1", val logFile: File? = null) {
    val gson: Gson = GsonBuilder().create()
    val store = Store(this)
    private val open = setOf("login/SendVerificationCode.php", "login/LoginForAndroid.php")
    private val server: HttpServer = HttpServer.create(InetSocketAddress(host, port), 0)

    init {
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        server.createContext("/") { ex -> serve(ex) }
    }

    val port: Int get() = server.address.port

    fun start(): BackendServer { server.start(); return this }
    fun stop() = server.stop(0)

    /** The server's log: stdout plus the log file (the text-message service writes its codes here). */
    @Synchronized
    fun log(line: String) {
        println(line)
        logFile?.let { it.parentFile?.mkdirs(); it.appendText(line + "\n") }
    }

    private fun serve(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            // endpoints are named by their last two segments ("login/LoginForAndroid.php"), the
            // location ones by their whole path, whatever the base URL's own path is
            val key = if (path.startsWith("/swoole/")) path else path.split('/').filter { it.isNotEmpty() }.takeLast(2).joinToString("/")
            val handler = store.handlers[key]
            if (handler == null) { answer(ex, 404, mapOf("message" to "no such endpoint: $path")); return }
            val raw = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
            val form = if (type.contains("application/x-www-form-urlencoded")) parseForm(raw) else emptyMap()
            val json = if (type.contains("json") || raw.trimStart().startsWith("{")) runCatching { JsonParser.parseString(raw).asJsonObject }.getOrNull() else null
            val user = if (key in open) null else store.authenticate(
                ex.requestHeaders.getFirst("authorization"), ex.requestHeaders.getFirst("x-user-id"))
            if (key !in open && user == null) { answer(ex, 401, mapOf("message" to "Unauthorized")); return }
            val reply = synchronized(store) { handler(Call(form, json, user)) }
            answer(ex, reply.status, reply.body)
        } catch (e: Exception) {
            log("backend-stub error: $e")
            answer(ex, 500, mapOf("message" to e.toString()))
        }
    }

    private fun answer(ex: HttpExchange, status: Int, body: Any?) {
        val bytes = (if (body is JsonElement) body.toString() else gson.toJson(body)).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun parseForm(raw: String): Map<String, String> = raw.split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        val k = if (i < 0) it else it.substring(0, i)
        val v = if (i < 0) "" else it.substring(i + 1)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }
}
