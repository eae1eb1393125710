/*
 * Stand-in for the rental back end: the server that registers clients, lists stations and the
 * vehicles in their racks, takes orders and unlocks racks. That back end is not rebuilt. This plain
 * HTTP server (the JDK's com.sun.net.httpserver, on 127.0.0.1) answers the paths that
 * ru.zenrodor.velorent.core.retrofit.ApiRetrofit declares, from state kept in memory (class State)
 * and from each request. No SMS is sent (codes are logged and readable on GET _standin/sms), and
 * nothing is ever paid: registering a card answers a page on this server that attaches nothing, and
 * the debt stays unpaid unless test code sets it (State.payDebt).
 *
 * Tests: `val server = StandInServer.start()`, then point the `pref_base_url` setting at
 * `server.url`; `server.stop()` at the end. `server.requests` logs what reached it.
 * Alone: `main()` starts it on the port given as the first argument (default 8080) and prints the URL.
 * Dates are written as "yyyy-MM-dd HH:mm:ss" (the app's Gson date format).
 */
package standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sqrt

/** One request as it reached the server. */
data class LoggedRequest(val method: String, val path: String, val query: String?, val authorization: String?, val body: String)

class StandInServer private constructor(port: Int) {

    val state = State()
    val requests: MutableList<LoggedRequest> = CopyOnWriteArrayList()
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val api = Api(state) { url }
    val port: Int get() = http.address.port
    /** Base URL with the trailing slash, e.g. "http://127.0.0.1:41234/". */
    val url: String get() = "http://127.0.0.1:$port/"

    init {
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
    }

    fun stop() = http.stop(0)

    private val failures = CopyOnWriteArrayList<Triple<String, String, Int>>()

    /** Test hook: the next [method] request to [path] answers [status] with {code, message}; later ones run normally. */
    fun failNext(method: String, path: String, status: Int = 500) { failures += Triple(method, path, status) }

    /** The last SMS code made for [phone], or null. */
    fun smsCode(phone: String): String? = synchronized(state) { state.smsCodes[phone] }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val body = exchange.requestBody.readBytes()
            val call = Call(exchange, body)
            requests += LoggedRequest(call.method, call.path, exchange.requestURI.rawQuery, call.authorization, call.text)
            val failure = failures.firstOrNull { it.first == call.method && it.second == call.path }
            if (failure != null && failures.remove(failure)) Reply(failure.third, gson.toJson(mapOf("code" to "SRV${failure.third}", "message" to "Failed on purpose")))
            else synchronized(state) { api.answer(call) }
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, gson.toJson(mapOf("code" to "SRV500", "message" to e.toString())))
        }
        val bytes = reply.bytes
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        val gson: Gson = GsonBuilder().setDateFormat(DATE_FORMAT).disableHtmlEscaping().create()

        fun start(port: Int = 0): StandInServer = StandInServer(port)

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stand-in rental server listening on ${server.url}")
            Thread.currentThread().join()
        }
    }
}

/** Gson's format for Date fields; string fields use ISO (history details) or ISO_MICRO (messages, cards), whose six digits are microseconds. */
fun formatDate(date: Date, pattern: String = StandInServer.DATE_FORMAT): String = SimpleDateFormat(pattern).format(date)
const val ISO = "yyyy-MM-dd'T'HH:mm:ss"
const val ISO_MICRO = "yyyy-MM-dd'T'HH:mm:ss.SSS'000'Z"
fun parseDate(text: String): Date? = try { SimpleDateFormat(StandInServer.DATE_FORMAT).parse(text) } catch (e: Exception) { null }

/** A request, with its form fields, query and JSON body read. */
class Call(exchange: HttpExchange, val bytes: ByteArray) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.rawPath.trimStart('/')
    val authorization: String? = exchange.requestHeaders.getFirst("Authorization")
    val cookie: String? = exchange.requestHeaders.getFirst("Cookie")
    val latitude: Double? = exchange.requestHeaders.getFirst("X-Latitude")?.toDoubleOrNull()
    val longitude: Double? = exchange.requestHeaders.getFirst("X-Longitude")?.toDoubleOrNull()
    val contentType: String = exchange.requestHeaders.getFirst("Content-Type") ?: ""
    val text = String(bytes, if (contentType.startsWith("multipart")) Charsets.ISO_8859_1 else Charsets.UTF_8)
    val query: Map<String, String> = decodeForm(exchange.requestURI.rawQuery)
    val form: Map<String, String> = if (contentType.startsWith("application/x-www-form-urlencoded")) decodeForm(text) else emptyMap()
    val json: JsonObject by lazy { JsonParser.parseString(text.ifBlank { "{}" }).asJsonObject }
    var params: List<String> = emptyList()
    var user: User? = null

    fun param(name: String): String? = form[name] ?: query[name]

    private fun decodeForm(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
        val parts = it.split("=", limit = 2)
        URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
    }
}

class Reply(val status: Int, val body: String, val contentType: String = "application/json; charset=utf-8",
            val headers: Map<String, String> = emptyMap(), val bytes: ByteArray = body.toByteArray(Charsets.UTF_8))

// ---------------------------------------------------------------------------------------------
// State

class Currency(val id: String, val name: String, val sign: String, val abbreviation: String)
class TariffStep(val price: Double, val minutes: Int, val seq: Int)
class Tariff(val id: Int, val name: String, val steps: List<TariffStep>, val special: Boolean, val currency: Currency)
class Company(val id: Int, val name: String, val description: String)
class Service(val id: Int, val name: String, val type: String, val price: Double, val byDefault: Boolean)
class Station(val id: Int, val name: String, val lat: Double, val lon: Double, val address: String, val company: Company,
              val type: String, var status: String, val racks: Int, val radius: String)
class Vehicle(val id: Int, val name: String, val type: String, val makeModel: String, val company: Company,
              var stationId: Int?, var rack: Int?, var charge: Int, val tariffs: List<Tariff>, var broken: Boolean = false) {
    /** e.g. "need_to_wobble" (sent with the vehicle of an order). */
    var specialConditions: String? = null
}
class Message(val text: String, val type: String, val at: Date, val operation: String? = null)
class Card(val id: Int, val type: String, val title: String, val account: String, var isDefault: Boolean, val expireAt: Date) {
    var balance: String? = null
    var limit: String? = null
    var refillUrl: String? = null
    /** 2 is the status the app reads as active; any other shows [statusDescription], else [statusName]. */
    var statusId = 2
    var statusName = "active"
    var statusDescription: String? = null
    /** False: the card can't be picked as the default. */
    var isActive = true
    /** The sum held on the card (shown for the default card when not 0). */
    var holdAmount = 0
    var phone: String? = null
}
class Failure(val id: Int, val vehicleId: Int, val types: List<Int>, val notes: String, val at: Date)
class TrackPoint(val lat: Double, val lon: Double, val time: Long)

class User(val id: Int, val phone: String, var password: String, var name: String, var surname: String, var second: String) {
    /** Registration stage: agreement, verification, waiting or done (RegistrationStage values). */
    var stage = "agreement"
    /** The check refused the documents: the user is back at the verification step until a new photo is sent. */
    var registrationDenied = false
    var roles = mutableListOf("client")
    var firebaseToken: String? = null
    var debt = 0.0
    var debtPaymentPending = false
    val advances = mutableListOf<Double>()
    val cards = mutableListOf<Card>()
    val notifications = mutableListOf<Message>()
    val warnings = mutableListOf<Message>()
    val photos = mutableListOf<String>()
    val track = mutableListOf<TrackPoint>()
    var appMark: Int? = null
    /** When set, orders are refused with VR006 and this text as the warn. */
    var rentBlockWarning: String? = null
}

class Order(val id: Int, val user: User, val vehicle: Vehicle, val tariff: Tariff, val services: List<Service>,
            var status: Int, val createdAt: Date, val stationStart: Station?) {
    var startedAt: Date? = null
    var finishedAt: Date? = null
    var stationFinish: Station? = null
    var lockOpenRequested = false
    var mark: Int? = null
    var cost = 0.0
    var payedCost = 0.0
    var distanceKm = 0.0
    val track = mutableListOf<List<Double>>()
}

/**
 * Everything the server knows. Test code may change it directly (synchronize on it while the
 * server runs). The seed is described in [SEED_PHONE] and below.
 */
class State {
    val rub = Currency("1", "Russian ruble", "&#8381;", "RUB")
    val users = mutableListOf<User>()
    val tokens = mutableMapOf<String, User>()
    val refreshTokens = mutableMapOf<String, User>()
    val smsCodes = mutableMapOf<String, String>()
    val smsSessions = mutableMapOf<String, String>()
    /** Every text "sent" to a phone, newest last. */
    val smsLog = mutableMapOf<String, MutableList<String>>()
    val companies = mutableListOf<Company>()
    val tariffs = mutableListOf<Tariff>()
    val services = mutableListOf<Service>()
    val stations = mutableListOf<Station>()
    val vehicles = mutableListOf<Vehicle>()
    val orders = mutableListOf<Order>()
    val failures = mutableListOf<Failure>()
    val failureTypes = mutableMapOf<Int, String>()
    var support = mapOf("site" to "rent.example", "email" to "support@rent.example", "phone" to "+7 800 000-00-00")
    /** Whether clients near a station must show an ID card (checkIDRequired). */
    var idRequired = false
    /** Seconds of the "waiting" registration step's timer. */
    var waitingTimer = 600
    val statusNames = mapOf(6 to "Completed", 8 to "Failure")
    var nextId = 1000

    init { seed() }

    fun user(phone: String) = users.firstOrNull { it.phone == phone }
    fun station(id: Int) = stations.firstOrNull { it.id == id }
    fun vehicle(id: Int) = vehicles.firstOrNull { it.id == id }
    fun openOrder(vehicle: Vehicle) = orders.firstOrNull { it.vehicle == vehicle && it.status in OPEN }
    fun history(user: User) = orders.filter { it.user == user && it.status in FINISHED }

    /** A new access token for [u], as oauth/token answers it: token, refresh, type, expiresIn (seconds). */
    fun issueToken(u: User): Map<String, Any> {
        val token = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        tokens[token] = u
        refreshTokens[refresh] = u
        return mapOf("token" to token, "refresh" to refresh, "type" to "Bearer", "expiresIn" to 86_400L)
    }

    /** Test hook: the user pays the debt outside the app. */
    fun payDebt(phone: String) { user(phone)!!.apply { debt = 0.0; debtPaymentPending = false } }

    /** Test hook: the check refuses the user's documents. */
    fun refuseRegistration(phone: String) { user(phone)!!.apply { stage = "verification"; registrationDenied = true } }

    fun addUser(phone: String, password: String, name: String = "Test", surname: String = "User", stage: String = "done"): User =
        User(nextId++, phone, password, name, surname, "").also { it.stage = stage; users += it }

    fun sendSms(phone: String, text: String) {
        smsLog.getOrPut(phone) { mutableListOf() } += text
        println("[stand-in] SMS to $phone: $text")
    }

    /**
     * The vehicle of an active order is docked at [station]: the order is finished, priced and moves
     * to the history, and its cost is added to the debt (nothing is paid). False when no rack is free.
     */
    fun finishOrder(order: Order, station: Station, now: Date = Date()): Boolean {
        if (freeRacks(station) <= 0) return false
        order.finishedAt = now
        order.stationFinish = station
        order.status = 6
        order.cost = price(order.tariff, minutes(order, now))
        order.user.debt += order.cost
        order.vehicle.stationId = station.id
        order.vehicle.rack = (1..station.racks).first { r -> vehicles.none { it.stationId == station.id && it.rack == r } }
        order.distanceKm = distance(order.stationStart?.lat ?: station.lat, order.stationStart?.lon ?: station.lon, station.lat, station.lon) / 1000
        return true
    }

    fun freeRacks(station: Station) = station.racks - vehicles.count { it.stationId == station.id }

    fun minutes(order: Order, now: Date = Date()): Double =
        ((order.finishedAt ?: now).time - (order.startedAt ?: order.createdAt).time) / 60000.0

    /** The steps are paid in turn; the last one repeats for as long as the ride lasts. */
    fun price(tariff: Tariff, minutes: Double): Double {
        var left = minutes
        var sum = 0.0
        for ((i, step) in tariff.steps.withIndex()) {
            if (i == tariff.steps.size - 1) {
                sum += max(1.0, ceil(left / step.minutes)) * step.price
            } else {
                sum += step.price
                left -= step.minutes
                if (left <= 0) break
            }
        }
        return sum
    }

    private fun seed() {
        val city = Company(1, "City Bikes", "City Bikes rents bikes and scooters from street stations.")
        val green = Company(2, "Green Ride", "Green Ride runs electric scooters in the park zone.")
        companies += listOf(city, green)
        val perMinute = Tariff(1, "Per minute", listOf(TariffStep(50.0, 10, 1), TariffStep(5.0, 1, 2)), false, rub)
        val hour = Tariff(2, "Hour", listOf(TariffStep(150.0, 60, 1), TariffStep(100.0, 60, 2)), false, rub)
        val day = Tariff(3, "Day", listOf(TariffStep(900.0, 1440, 1)), true, rub)
        tariffs += listOf(perMinute, hour, day)
        services += Service(1, "Insurance", "insurance", 30.0, true)
        failureTypes.putAll(mapOf(1 to "Flat tyre", 2 to "Brakes do not work", 3 to "Chain is off", 4 to "Battery does not charge"))
        // Three stations around 55.75, 37.62 (about 0.3-1 km apart) and one far away (St Petersburg).
        stations += Station(1, "Red Square", 55.7539, 37.6208, "Red Square, 1", city, "normal", "active", 6, "50")
        stations += Station(2, "Theatre Square", 55.7601, 37.6186, "Teatralnaya Square, 1", city, "normal", "active", 4, "50")
        stations += Station(3, "Zaryadye Park", 55.7510, 37.6290, "Varvarka Street, 6", green, "virtual", "active", 3, "150")
        stations += Station(4, "Palace Square", 59.9390, 30.3158, "Palace Square, 2", city, "normal", "active", 5, "50")
        // Types as the app names them: "normal" is a docked bike; hybrids may also be left at a virtual station.
        vehicles += Vehicle(101, "Bike 101", "normal", "Urban 3", city, 1, 1, 100, listOf(perMinute, hour, day))
        vehicles += Vehicle(102, "Bike 102", "normal", "Urban 3", city, 1, 2, 100, listOf(perMinute, hour))
        vehicles += Vehicle(103, "E-bike 103", "hybrid", "Volt E1", city, 1, 4, 76, listOf(perMinute, hour))
        vehicles += Vehicle(201, "Bike 201", "normal", "Urban 3", city, 2, 1, 100, listOf(perMinute, hour))
        vehicles += Vehicle(202, "Bike 202", "normal", "Urban 3", city, 2, 3, 100, listOf(perMinute), broken = true)
        vehicles += Vehicle(301, "Scooter 301", "hybrid", "Kick S2", green, 3, 1, 64, listOf(perMinute, hour))
        vehicles += Vehicle(302, "Scooter 302", "hybrid_with_cable", "Kick S2", green, 3, 2, 23, listOf(perMinute))
        vehicles += Vehicle(401, "Bike 401", "normal", "Urban 3", city, 4, 1, 100, listOf(perMinute, hour))

        val day0 = System.currentTimeMillis()
        val ivan = User(1, SEED_PHONE, SEED_PASSWORD, "Ivan", "Petrov", "Sergeevich").apply {
            stage = "done"
            advances += 300.0
            cards += Card(1, "card", "Visa", "4276 **** **** 1234", true, Date(day0 + 3 * 365 * 86_400_000L))
        }
        users += ivan
        // Finished orders: one every two days back from now, the newest unpaid (it made the debt).
        for (i in 1..7) {
            val vehicle = vehicles[i % 4]
            val start = Date(day0 - i * 2L * 86_400_000L)
            val o = Order(i, ivan, vehicle, if (i % 2 == 0) hour else perMinute, emptyList(), if (i == 5) 8 else 6, start, station(1))
            o.startedAt = start
            o.finishedAt = Date(start.time + (15 + i * 5) * 60_000L)
            o.stationFinish = station(if (i % 2 == 0) 2 else 1)
            o.cost = price(o.tariff, minutes(o))
            o.payedCost = if (i == 1) 0.0 else o.cost
            o.distanceKm = 1.5 + i
            o.track += listOf(listOf(55.7539, 37.6208), listOf(55.7570, 37.6190), listOf(55.7601, 37.6186))
            orders += o
        }
        ivan.debt = orders.first { it.id == 1 }.cost
        for (i in 1..12) ivan.notifications += Message("Notification $i", if (i % 3 == 0) "warning" else "info", Date(day0 - i * 3_600_000L))
        ivan.warnings += Message("Your card expires soon", "warning", Date(day0 - 86_400_000L), "cardExpired")
        ivan.warnings += Message("There is an unpaid ride", "warning", Date(day0 - 2 * 86_400_000L), "debt")
    }

    companion object {
        const val SEED_PHONE = "79001234567"
        const val SEED_PASSWORD = "secret1"
        val OPEN = setOf(1, 2, 3, 4, 5)
        val FINISHED = setOf(6, 7, 8, 9)

        /** Metres between two points (equirectangular approximation; fine at city scale). */
        fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val x = Math.toRadians(lon2 - lon1) * cos(Math.toRadians((lat1 + lat2) / 2))
            val y = Math.toRadians(lat2 - lat1)
            return sqrt(x * x + y * y) * 6_371_000.0
        }
    }
}
