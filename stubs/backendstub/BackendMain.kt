// Stand-in for the app's backend: starts the in-memory server alone on a port (default 8080).
// The app reaches it when run with -Dpinpin.baseUrl=http://127.0.0.1:<port>/app/
package backendstub

import java.io.File

object BackendMain {
    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.firstOrNull()?.toInt() ?: 8080
        val log = File(System.getProperty("pinpin.backendLog") ?: "target/backend-stub.log")
        val server = BackendServer(port, "127.0.0.1", log).start()
        server.log("backend stand-in listening on http://127.0.0.1:${server.port}/app/ (log: ${log.path})")
        Thread.currentThread().join()
    }
}
