// Stand-in for the app's game server, which can't be had: a plain server on this machine that
// answers every request of ApiCall from data it holds in memory. It keeps each posted withdraw
// request for that phone number's history and returns the Desawar bids dated from date1 to date2.
// Compiled with the tests, not into the app.
package server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.LocalDate

/**
 * Answers every path with status 200 from in-memory lists. The last path segment picks the answer,
 * a .png name is read from stubs/server, and the url-encoded form body supplies phone_number,
 * date1 and date2. Withdraw requests are appended to withdrawals with Pending status and today's
 * date, so later history calls return them. An unknown phone gets an empty profile and no wallet.
 */
object StubServer {
    const val PHONE = "9876543210"
    private val today = "${LocalDate.now()}"
    private var server: HttpServer? = null
    private var base = ""

    val withdrawals = mutableListOf(mapOf("phone_number" to PHONE, "amount" to "500",
        "remark" to "Paytm\nUpi Id/Number : $PHONE", "status" to "Paid", "date" to "${LocalDate.now().minusDays(3)}"))
    private val bids = listOf(listOf(PHONE, "Desawar", "42", "100", today),
        listOf(PHONE, "Gali", "17", "50", "${LocalDate.now().minusDays(40)}"), listOf("9000000000", "Gali", "88", "20", today))
        .map { listOf("phone_number", "games_name", "digit", "amount", "date").zip(it).toMap() }
    // Open all day, open in its close session only, and closed for the day.
    private val games = listOf(listOf("Gold", "11:58 PM", "11:59 PM"), listOf("Silver", "12:00 AM", "11:59 PM"),
        listOf("Bronze", "12:00 AM", "12:00 AM")).map { listOf("games_name", "open_time", "close_time").zip(it).toMap() }
    private val profiles = mapOf(PHONE to profile(PHONE, PHONE, ""))

    private fun profile(phonepay: String, paytm: String, googlepay: String) =
        mapOf("msg" to "", "phonepay" to phonepay, "paytm" to paytm, "googlepay" to googlepay)

    /** Listens at the given base address, such as the app's base_url setting. */
    fun start(baseUrl: String) {
        if (server != null) return
        base = baseUrl
        val url = URI(baseUrl)
        server = HttpServer.create(InetSocketAddress(url.host, url.port), 0).apply {
            createContext("/") { exchange ->
                val form = exchange.requestBody.readBytes().decodeToString().split('&').filter { '=' in it }
                    .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                val path = exchange.requestURI.path.substringAfterLast('/')
                val body = if (path.endsWith(".png")) File("stubs/server/$path").readBytes()
                    else Gson().toJson(answer(path, form)).toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(path: String, form: Map<String, String>): Any {
        val phone = form["phone_number"]
        return when (path) {
            "get_wallet" -> if (phone != PHONE) mapOf("success" to "0") else
                mapOf("success" to "1", "data" to mapOf("wallet" to "1500", "min_limit" to "10",
                "max_limit" to "10000", "how_to_play" to "Pick a game, choose your digits and bid before it closes.",
                "how_to_play_url" to "${base}how-to-play", "share_message" to "Play with me on Gallanex",
                "share_url" to "${base}app", "admin_mobile" to "9000000001", "admin_wp" to "919000000001",
                "upi_phone" to "gallanex@upi", "upi_name" to "Gallanex", "min_deposite" to "100",
                "max_deposite" to "50000"))
            "get_slider" -> mapOf("result" to (1..3).map { mapOf("image" to "${base}slide$it.png") })
            "get_games" -> mapOf("result" to games)
            "get_profile" -> mapOf("success" to "1", "data" to (profiles[phone] ?: profile("", "", "")))
            "withdraw_history" -> mapOf("result" to withdrawals.filter { it["phone_number"] == phone })
            "withdraw_request" -> {
                withdrawals.add(form + mapOf("status" to "Pending", "date" to today))
                mapOf("success" to "1", "msg" to "Withdraw request of ${form["amount"]} points sent")
            }
            "desawar_bid_history" -> mapOf("result" to bids.filter {
                it["phone_number"] == phone && it["date"]!! >= form["date1"]!! && it["date"]!! <= form["date2"]!!
            })
            else -> mapOf("success" to "0", "msg" to "Unknown request")
        }
    }
}
