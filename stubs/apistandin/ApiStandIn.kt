package apistandin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Stand-in for the app's own API server: a small HTTP server on 127.0.0.1 that answers every
 * endpoint of the app's Retrofit interfaces, keeping its state in memory and starting from one
 * seed file (seed.json beside this class).
 *
 * Start it with `start(0)` for a free port; the returned base URL is what the app's `endpoint`
 * setting takes. `main` starts it on the port given as its first argument.
 */
class ApiStandIn(seedFile: File = File(SEED_PATH)) {

    val store = Store(seedFile.readText()) { baseUrl }
    private val routes = ArrayList<Route>()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Base URL of the running server, without a trailing slash. */
    var baseUrl: String = ""
        private set

    init {
        AccountRoutes(store).addTo(this)
        CatalogRoutes(store).addTo(this)
        HomeRoutes(store).addTo(this)
        SessionRoutes(store).addTo(this)
        ProfileRoutes(store).addTo(this)
        CommunityRoutes(store).addTo(this)
        FileRoutes(store).addTo(this)
        SubscriptionRoutes(store).addTo(this)
        SyncRoutes(store).addTo(this)
    }

    /**
     * A path pattern names its parameters as {name}. Routes marked open answer without a token;
     * every other route needs a valid Authorization header.
     */
    fun route(method: String, pattern: String, open: Boolean = false, handler: (ApiCall) -> Any?) {
        routes.add(Route(method, pattern.trim('/').split('/'), open, handler))
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one) and returns the base URL. */
    fun start(port: Int): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        val pool = Executors.newCachedThreadPool { task -> Thread(task, "api-stand-in").apply { isDaemon = true } }
        http.executor = pool
        http.start()
        server = http
        executor = pool
        baseUrl = "http://127.0.0.1:${http.address.port}"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
        executor?.shutdown()
        executor = null
    }

    /**
     * Records a completed Google Play purchase for a later process call. Only a test calls this;
     * no endpoint or start option records one, so processing answers unpaid otherwise.
     */
    fun recordPurchase(purchaseToken: String, productId: String) {
        synchronized(store) { store.purchases[purchaseToken] = productId }
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.rawPath.trim('/').split('/')
            val matches = routes.filter { it.matches(path) }
            val route = matches.firstOrNull { it.method == exchange.requestMethod }
            if (route == null) {
                throw ApiError(if (matches.isEmpty()) 404 else 405, "No route for ${exchange.requestMethod} ${exchange.requestURI.rawPath}")
            }
            val call = ApiCall(exchange, route.params(path))
            val result = synchronized(store) {
                if (!route.open) {
                    call.userId = store.userForToken(exchange.requestHeaders.getFirst("Authorization"))
                        ?: throw ApiError(401, "Missing or invalid token")
                    // The community a request names: the catalogue's and feed's path, the
                    // community query of home and profile, the search's access token.
                    store.nameCommunity(call.userId, call.pathParams["communityId"] ?: call.query("community")
                        ?: store.communityIdForToken(call.query("access_token")))
                }
                route.handler(call)
            }
            when (result) {
                is StoredFile -> send(exchange, 200, result.contentType, result.bytes)
                NoContent -> send(exchange, 204, null, ByteArray(0))
                // 200 with an empty body: Retrofit 2.9 fails a suspend call that returns Unit
                // when the status is 204.
                null, Unit -> send(exchange, 200, null, ByteArray(0))
                // Seed URLs name this server as {base}.
                else -> send(exchange, 200, "application/json; charset=utf-8", Store.gson.toJson(result).replace("{base}", baseUrl).toByteArray())
            }
        } catch (e: ApiError) {
            val body = Store.gson.toJson(mapOf("message" to e.message)).toByteArray()
            send(exchange, e.status, "application/json; charset=utf-8", body)
        } catch (e: Exception) {
            val body = Store.gson.toJson(mapOf("message" to (e.message ?: e.toString()))).toByteArray()
            send(exchange, 500, "application/json; charset=utf-8", body)
        } finally {
            exchange.close()
        }
    }

    private fun send(exchange: HttpExchange, status: Int, contentType: String?, body: ByteArray) {
        if (contentType != null) exchange.responseHeaders.set("Content-Type", contentType)
        if (body.isEmpty()) {
            exchange.sendResponseHeaders(status, -1)
        } else {
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.write(body)
        }
    }

    class Route(val method: String, val segments: List<String>, val open: Boolean, val handler: (ApiCall) -> Any?) {
        fun matches(path: List<String>): Boolean =
            path.size == segments.size && segments.indices.all { i ->
                segments[i].startsWith("{") || segments[i] == path[i]
            }

        fun params(path: List<String>): Map<String, String> =
            segments.indices.filter { segments[it].startsWith("{") }
                .associate { segments[it].trim('{', '}') to java.net.URLDecoder.decode(path[it], "UTF-8") }
    }

    /** A handler's answer when the app wants status 204 itself. */
    object NoContent

    companion object {
        const val SEED_PATH = "stubs/apistandin/seed.json"

        /** Usage: ApiStandIn <port> [seed file]. Runs until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 9000
            val standIn = ApiStandIn(File(args.getOrNull(1) ?: SEED_PATH))
            println("API stand-in listening at ${standIn.start(port)}")
        }
    }
}
