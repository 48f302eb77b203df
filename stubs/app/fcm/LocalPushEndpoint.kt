// Stand-in for the push endpoint that FcmService posts to (the FCM legacy HTTP "send" endpoint), which cannot be
// reached here: a small HTTP server on this machine's loopback address. Point the setting fcm.baseUrl at url().
package app.fcm

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class LocalPushEndpoint(port: Int = 0) {
    /** The bodies of the messages accepted so far, oldest first. */
    val received: MutableList<JsonObject> = CopyOnWriteArrayList()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/fcm/send", ::send)
        start()
    }

    fun url() = "http://${server.address.hostString}:${server.address.port}/fcm/"

    fun stop() = server.stop(0)

    // Accepts a POST with a server key and a JSON body naming its target ("to"), as the endpoint does
    private fun send(exchange: HttpExchange) {
        val auth = exchange.requestHeaders.getFirst("Authorization")
        val type = exchange.requestHeaders.getFirst("Content-Type")
        val body = runCatching { Gson().fromJson(exchange.requestBody.readBytes().decodeToString(), JsonObject::class.java) }.getOrNull()
        val (code, answer) = when {
            exchange.requestMethod != "POST" -> 405 to "Method not allowed"
            // Any Authorization value that starts with key= is accepted, because the key itself is
            // never checked; the FCM endpoint answers an unknown server key with 401.
            auth == null || !auth.startsWith("key=") -> 401 to "Unauthorized"
            type == null || !type.startsWith("application/json") || body == null || !body.has("to") -> 400 to "Bad request"
            else -> {
                // An accepted body is only recorded here; no message goes out to any device.
                received.add(body)
                200 to """{"multicast_id":${System.nanoTime()},"success":1,"failure":0,"canonical_ids":0,"results":[{"message_id":"0:${received.size}"}]}"""
            }
        }
        val bytes = answer.toByteArray()
        exchange.responseHeaders.set("Content-Type", if (code == 200) "application/json; charset=UTF-8" else "text/plain")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Runs the stand-in for a manual run: `app.fcm.LocalPushEndpoint [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            println("push endpoint stand-in: -Dfcm.baseUrl=" + LocalPushEndpoint(args.firstOrNull()?.toInt() ?: 0).url())
        }
    }
}
