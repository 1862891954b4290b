/*
 * Sends two requests to a local HTTP server that records four request headers. The requests go
 * through an OkHttp client carrying AuthInterceptor, once before and once after updateUserInfo.
 * This checks that the interceptor adds the headers each time and picks up the new token and user
 * id.
 */
package top.welvanex.pinpintongqin.network

import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress

class AuthInterceptorTest {
    @Test fun putsTokenUserAndClientHeadersOnEveryRequest() {
        val seen = mutableListOf<Map<String, String?>>()
        // Port 0 lets the system choose a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val h = ex.requestHeaders
            // getFirst gives null for an absent header, so a missing header fails the map
            // comparison.
            seen += listOf("authorization", "x-user-id", "version", "os").associateWith { h.getFirst(it) }
            // A length of -1 means no body, and closing the exchange ends the response.
            ex.sendResponseHeaders(200, -1); ex.close()
        }
        server.start()
        try {
            val interceptor = AuthInterceptor()
            val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
            val url = "http://127.0.0.1:${server.address.port}/x"
            client.newCall(Request.Builder().url(url).build()).execute().close()
            interceptor.updateUserInfo("tok123", "42")
            client.newCall(Request.Builder().url(url).build()).execute().close()
            // Before any user info is set, the token part and the user id are empty; version and
            // os are fixed values.
            assertEquals(mapOf("authorization" to "Bearer", "x-user-id" to "", "version" to "1", "os" to "android"), seen[0])
            assertEquals(mapOf("authorization" to "Bearer tok123", "x-user-id" to "42", "version" to "1", "os" to "android"), seen[1])
        } finally {
            server.stop(0)
        }
    }
}
