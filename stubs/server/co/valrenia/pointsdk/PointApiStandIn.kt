// Stand-in for the Point API, which cannot be reached here, for the tests: it keeps each request's
// headers and TrackEvent, answers a query with its data in [answers], refuses tokens not in [tokens].
package co.valrenia.pointsdk

import co.valrenia.pointsdk.domain.PointEnvironment
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.Vector

class PointApiStandIn : AutoCloseable {
    val answers = HashMap<String, String>()
    val tokens = HashSet<String>()
    val events = Vector<String>()
    val headers = Vector<Headers>()
    private val authorized = HashSet<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val environment = "http://127.0.0.1:${server.address.port}/".let { PointEnvironment(it, it + "graphql") }

    init {
        server.createContext("/") { exchange ->
            val token = exchange.requestHeaders.also { headers += it }.getFirst("Authorization")?.removePrefix("Bearer ")
            val uri = exchange.requestURI
            val integration = uri.path.substringBeforeLast("/") + token
            val body = JSONObject(exchange.requestBody.readBytes().decodeToString().ifEmpty { "{}" })
            val operation = body.optString("operationName")
            val (status, text) = when {
                operation == "TrackEvent" -> 200.also { events += body.getJSONObject("variables").run { "${get("event")} ${get("clientId")}" } } to """{"data":{"trackEvent":true}}"""
                token !in tokens -> 401 to ""
                operation != "" -> 200 to """{"data":${answers[operation]}}"""
                uri.path.endsWith("authorize") -> 200.also { authorized += integration } to "https://auth.example$uri"
                else -> 200 to if (authorized.remove(integration)) "revoked" else ""
            }
            exchange.sendResponseHeaders(status, if (text.isEmpty()) -1 else text.length.toLong())
            exchange.responseBody.use { it.write(text.toByteArray()) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
