/*
 * Routes of the stand-in rental server (see StandInServer.kt): one handler per path that
 * ru.zenrodor.velorent.core.retrofit.ApiRetrofit declares, answering from State and the request.
 * Most answers are the app's JsonDbCover envelope {code, message, body, errorBody, warn}; a
 * business refusal is HTTP 200 with a code and no body. Calls other than the public ones need
 * "Authorization: Bearer <token>" with a token issued by oauth/token, else HTTP 401.
 */
package standin

import com.google.gson.JsonArray
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.math.ceil
import kotlin.math.max
import kotlin.random.Random

class Api(private val s: State, private val baseUrl: () -> String) {

    private class Route(val method: String, pattern: String, val public: Boolean, val handler: (Call) -> Reply) {
        val regex = Regex("^" + pattern.replace("{id}", "(-?\\d+)").replace("{name}", "([a-z]+)") + "$")
    }

    private val routes = mutableListOf<Route>()
    private fun get(p: String, public: Boolean = false, h: (Call) -> Reply) { routes += Route("GET", p, public, h) }
    private fun post(p: String, public: Boolean = false, h: (Call) -> Reply) { routes += Route("POST", p, public, h) }
    private fun delete(p: String, public: Boolean = false, h: (Call) -> Reply) { routes += Route("DELETE", p, public, h) }

    fun answer(call: Call): Reply {
        // A token is accepted whenever s.tokens holds it, with no expiry check here. This is so
        // even though oauth/check_token reports an exp, which it computes as one day after the
        // moment it is asked rather than storing it.
        call.user = call.authorization?.removePrefix("Bearer ")?.trim()?.let { s.tokens[it] }
        val route = routes.firstOrNull { it.method == call.method && it.regex.matches(call.path) }
            ?: return error(404, "NF404", "No route ${call.method} ${call.path}")
        call.params = route.regex.find(call.path)!!.groupValues.drop(1)
        if (!route.public && call.user == null) return json(401, mapOf("error" to "invalid_token", "error_description" to "Missing or unknown access token"))
        val reply = route.handler(call)
        // Like a servlet container, the first answer to a client without a session sets one.
        return if (call.cookie?.contains("JSESSIONID=") == true) reply
        else Reply(reply.status, reply.body, reply.contentType, reply.headers + ("Set-Cookie" to "JSESSIONID=${UUID.randomUUID()}; Path=/"), reply.bytes)
    }

    private val Call.id get() = params[0].toInt()
    private val Call.me get() = user!!
    /** Where the client is: its last sent track point, else the location headers of this request. */
    private fun Call.position(): TrackPoint? = user?.track?.lastOrNull() ?: device()
    private fun Call.device(): TrackPoint? = if (latitude != null && longitude != null) TrackPoint(latitude, longitude, System.currentTimeMillis()) else null

    /**
     * The virtual station within whose radius the vehicle of [o] is now: where the device sending
     * this request is, or the last point of the track sent since the order started.
     */
    private fun Call.virtualStationOf(o: Order): Station? {
        val since = (o.startedAt ?: o.createdAt).time
        val points = listOfNotNull(device(), o.user.track.lastOrNull { it.time >= since })
        return s.stations.firstOrNull { st ->
            st.type == "virtual" && points.any { State.distance(it.lat, it.lon, st.lat, st.lon) <= st.radius.toDouble() }
        }
    }

    private fun json(status: Int, value: Any?) = Reply(status, StandInServer.gson.toJson(value))
    private fun cover(body: Any?) = json(200, mapOf("body" to body))
    private fun refuse(code: String, message: String, warn: String? = null) = json(200, mapOf("code" to code, "message" to message, "warn" to warn))
    private fun error(status: Int, code: String, message: String) = json(status, mapOf("code" to code, "message" to message))
    private fun page(items: List<Any>, page: Int, size: Int): Map<String, Any> {
        val lastPage = max(1, ceil(items.size / size.toDouble()).toInt())
        return mapOf("data" to items.drop((page - 1) * size).take(size), "total" to items.size.toString(),
            "perPage" to size.toString(), "lastPage" to lastPage.toString(), "currentPage" to page.toString())
    }

    // --- JSON shapes (names as the app's DTOs declare them)

    private fun currency(c: Currency) = mapOf("id" to c.id, "name" to c.name, "sign" to c.sign, "abbreviation" to c.abbreviation)
    private fun tariff(t: Tariff) = mapOf("id" to t.id, "name" to t.name, "is_special" to t.special, "currency" to currency(t.currency),
        "details" to t.steps.map { mapOf("price" to it.price, "minutes_count" to it.minutes, "sequence_number" to it.seq) })
    private fun service(sv: Service, status: String? = null) = mapOf("id" to sv.id, "name" to sv.name, "type" to sv.type, "price" to sv.price,
        "currency_sign" to s.rub.sign, "enabled_by_default" to sv.byDefault, "status" to status)

    private fun station(st: Station): Map<String, Any?> {
        val docked = s.vehicles.filter { it.stationId == st.id }
        val free = docked.filter { !it.broken && s.openOrder(it) == null }
        return mapOf("id" to st.id, "latitude" to st.lat, "longitude" to st.lon, "name" to st.name, "type" to st.type,
            "photos" to listOf("images/stations/${st.id}.jpg"), "address" to st.address, "company" to st.company.name,
            "racksCnt" to st.racks, "vehiclesCnt" to free.size, "canBeUsed" to (st.status == "active"),
            "freeRacksCnt" to s.freeRacks(st), "stationRadius" to st.radius, "stationStatus" to st.status,
            "vehiclesHybridCnt" to free.count { it.type.startsWith("hybrid") },
            "stationHybridColor" to chargeLevel(free.filter { it.type.startsWith("hybrid") }))
    }

    /** ChargeLevel value ("top", "middle", "low") by the mean charge of a station's free hybrids; "" when it has none. */
    private fun chargeLevel(hybrids: List<Vehicle>): String = if (hybrids.isEmpty()) "" else hybrids.map { it.charge }.average().let {
        when { it >= 60 -> "top"; it >= 30 -> "middle"; else -> "low" }
    }

    private fun vehicle(v: Vehicle): Map<String, Any?> {
        val order = s.openOrder(v)
        return mapOf("id" to v.id, "name" to v.name, "type" to v.type,
            "status" to when { v.broken -> "broken"; order != null -> "booked"; else -> "available" },
            "back_color" to "#FFFFFF", "fore_color" to "#000000", "make_model" to v.makeModel, "rack_number" to (v.rack ?: 0),
            "rate_object" to v.tariffs.firstOrNull()?.let { tariff(it) }, "is_available" to (!v.broken && order == null && v.stationId != null),
            "charge" to mapOf("level" to v.charge, "estimated_time" to "${v.charge * 3 / 10} min"),
            "available_services" to s.services.map { service(it) }, "rates" to v.tariffs.map { tariff(it) })
    }

    private fun order(o: Order, c: Call): Map<String, Any?> {
        val at = o.vehicle.stationId?.let { s.station(it) }
        return mapOf("id" to o.id, "rate" to tariff(o.tariff), "status_id" to o.status, "is_lock_open_requested" to o.lockOpenRequested,
            "is_active" to (o.status in State.OPEN), "currency_sign" to o.tariff.currency.sign,
            "services" to o.services.map { service(it, "new") },
            "vehicle" to mapOf("id" to o.vehicle.id, "name" to o.vehicle.name, "type" to o.vehicle.type, "make_model" to o.vehicle.makeModel,
                "rack_number" to (o.vehicle.rack ?: 0), "charge_level" to o.vehicle.charge, "is_virtual_station" to (c.virtualStationOf(o) != null),
                "status_id" to o.status, "special_conditions" to o.vehicle.specialConditions),
            "veh_cur_location" to (o.user.track.lastOrNull()?.let { mapOf("lat" to it.lat, "lon" to it.lon) }
                ?: at?.let { mapOf("lat" to it.lat, "lon" to it.lon) }),
            "details" to o.finishedAt?.let { end -> mapOf("date" to formatDate(end, "dd.MM.yyyy"), "time" to formatDate(end, "HH:mm"),
                "interval" to "${s.minutes(o).toInt()} min") })
    }

    /** Rent so far of an order in progress, as OrderPaymentsDTO / OrderRate carry it. */
    private fun payment(o: Order): Map<String, Any?> {
        val minutes = s.minutes(o)
        var booked = 0
        var seq = 1
        var times: Int? = null
        for ((i, step) in o.tariff.steps.withIndex()) {
            seq = step.seq
            if (i == o.tariff.steps.size - 1) {
                times = max(1, ceil((minutes - booked) / step.minutes).toInt())
                booked += times * step.minutes
            } else {
                booked += step.minutes
                if (minutes <= booked) break
            }
        }
        return mapOf("order_id" to o.id, "order_cost" to s.price(o.tariff, minutes), "rate_object" to tariff(o.tariff),
            "rent_minutes" to minutes, "order_minutes" to booked, "sequence_number" to seq, "times" to times)
    }

    private fun historyHeader(o: Order) = mapOf("order_id" to o.id, "created_at" to formatDate(o.createdAt),
        "status_name" to s.statusNames[o.status], "order_cost" to o.cost, "currency_sign" to o.tariff.currency.sign,
        "created_at_epoch" to o.createdAt.time / 1000.0, "finished_at_epoch" to o.finishedAt?.let { it.time / 1000.0 })

    private fun historyDetails(o: Order): Map<String, Any?> {
        val minutes = s.minutes(o)
        val rate = payment(o) - "order_id"
        return mapOf("order_id" to o.id, "created_at" to formatDate(o.createdAt, ISO), "status_name" to s.statusNames[o.status],
            "order_cost" to o.cost, "payed_cost" to o.payedCost, "duration_minutes" to minutes,
            "station_start" to o.stationStart?.name, "station_finish" to o.stationFinish?.name, "vehicle" to o.vehicle.makeModel,
            "distance" to fmt(o.distanceKm), "average_speed" to fmt(o.distanceKm / (minutes / 60)),
            "services" to o.services.map { mapOf("name" to it.name, "type" to it.type, "price" to it.price.toInt()) },
            "rate" to rate, "track" to o.track, "start_time" to formatDate(o.startedAt ?: o.createdAt, "HH:mm"),
            "finish_time" to formatDate(o.finishedAt!!, "HH:mm"), "mark" to o.mark,
            "checks" to listOf(mapOf("check_id" to o.id * 10, "created_at" to formatDate(o.finishedAt!!), "payment_system" to "card",
                "check_type" to "ride", "payment_status" to if (o.payedCost >= o.cost) "paid" else "unpaid", "price" to o.cost,
                "payment_purpose" to "Ride ${o.id}", "payment_status_color" to if (o.payedCost >= o.cost) "#4CAF50" else "#F44336",
                "currency_sign" to o.tariff.currency.sign)))
    }

    private fun userInfo(u: User): Map<String, Any?> {
        val done = s.history(u)
        return mapOf("id" to u.id, "login" to u.phone, "name" to u.name, "second" to u.second, "surname" to u.surname,
            "phone" to u.phone, "has_full_contract" to (u.stage == "done"), "is_trusted" to (u.stage == "done"),
            "_trusted" to (u.stage == "done"), "photo" to u.photos.lastOrNull(),
            "distance" to fmt(done.sumOf { it.distanceKm }), "tracks" to done.size.toString(),
            "time" to done.sumOf { s.minutes(it) }.toInt().toString(), "roles" to u.roles)
    }

    /**
     * The user's open registration steps: from the current stage up to (not including) the waiting
     * step, which, like the final done step, is only sent alone to a user at that stage.
     */
    private fun steps(u: User): List<Map<String, Any?>> {
        val all = listOf(
            mapOf("type" to "agreement", "seq_num" to 1, "title" to "Agreement", "html" to "<p>Rental terms</p>",
                "btn_name" to "Agree", "cancel" to "Skip", "client_status" to "disagree", "show_cancel_alert" to true),
            mapOf("type" to "verification", "seq_num" to 2, "title" to "Photo", "html" to "<p>A photo with your ID</p>",
                "btn_name" to "Send", "back_button_name" to "Skip", "img_url" to "images/verification.png", "client_status" to "agree",
                "photo_max_size" to mapOf("width" to 1024, "height" to 768), "registration_denied" to u.registrationDenied),
            mapOf("type" to "waiting", "seq_num" to 3, "title" to "Checking", "html" to "<p>We are checking your data</p>",
                "timer" to s.waitingTimer, "client_status" to "waiting"),
            mapOf("type" to "done", "seq_num" to 4, "title" to "Done", "html" to "<p>You can ride</p>", "client_status" to "done",
                "market_data" to u.appMark?.let { mapOf("playmarket" to it) }))
        val from = all.indexOfFirst { it["type"] == u.stage }
        return if (u.stage in setOf("waiting", "done")) listOf(all[from]) else all.subList(from, all.indexOfFirst { it["type"] == "waiting" })
    }

    private fun token(u: User): Reply = json(200, s.issueToken(u))

    /** The stations' photo: a plain placeholder of one solid colour, made here. */
    private val stationPhoto: ByteArray by lazy {
        val image = BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, 320, 200, IntArray(320 * 200) { 0x5B8C6E }, 0, 320)
        ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    private fun pretty(phone: String) = if (phone.length == 11) "+${phone[0]} ${phone.substring(1, 4)} ${phone.substring(4, 7)}-${phone.substring(7, 9)}-${phone.substring(9)}" else phone

    init {
        // --- stand-in's own plain paths (not part of the app's API)
        get("_standin/sms", public = true) {
            val phone = it.param("phone").orEmpty()
            Reply(if (s.smsCodes[phone] != null) 200 else 404, s.smsCodes[phone].orEmpty(), "text/plain; charset=utf-8")
        }
        get("_standin/sms/log", public = true) {
            Reply(200, s.smsLog[it.param("phone").orEmpty()].orEmpty().joinToString("\n"), "text/plain; charset=utf-8")
        }
        get("images/stations/{id}\\.jpg", public = true) { c ->
            if (s.station(c.id) == null) error(404, "ST404", "No such station") else Reply(200, "", "image/jpeg", bytes = stationPhoto)
        }
        get("payment/register/{name}", public = true) {
            Reply(200, "<html><body><h1>Stand-in card page (${it.params[0]})</h1><p>No card is attached and nothing is paid here.</p></body></html>",
                "text/html; charset=utf-8")
        }

        // --- account and auth
        get("user/info") { cover(userInfo(it.me)) }
        get("setup/pages", public = true) {
            json(200, listOf(
                mapOf("title" to "Find a station", "pageContentList" to listOf(mapOf("text" to "Stations are shown on the map."))),
                mapOf("title" to "Take a vehicle", "pageContentList" to listOf(mapOf("text" to "Choose a vehicle and a tariff."))),
                mapOf("title" to "Return it", "pageContentList" to listOf(mapOf("text" to "Dock it in any free rack.")))))
        }
        post("user/register", public = true) { c ->
            val phone = c.json["phone"]?.asString.orEmpty()
            when {
                s.user(phone) != null -> refuse("REG002", "This phone is already registered")
                s.smsCodes[phone] == null || s.smsCodes[phone] != c.json["smsCode"]?.asString -> refuse("REG001", "Wrong confirmation code")
                else -> {
                    val u = User(s.nextId++, phone, c.json["password"]?.asString.orEmpty(), c.json["name"]?.asString.orEmpty(),
                        c.json["surname"]?.asString.orEmpty(), c.json["second"]?.asString.orEmpty())
                    s.users += u
                    cover(userInfo(u) - listOf("distance", "tracks", "time", "roles", "_trusted"))
                }
            }
        }
        post("user/phone/confirm", public = true) { c ->
            val phone = c.param("phone").orEmpty()
            if (c.param("type") == "LOGIN" && s.user(phone) == null) cover(mapOf("result" to false, "phone" to phone))
            else {
                val code = Random.nextInt(100000, 1000000).toString()
                s.smsCodes[phone] = code
                s.smsSessions[phone] = c.param("session").orEmpty()
                s.sendSms(phone, "Code: $code${c.param("session").orEmpty()} ${c.param("app_hash").orEmpty()}")
                cover(mapOf("result" to true, "phone" to phone, "phonePretty" to pretty(phone)))
            }
        }
        get("user/phone/check", public = true) { cover(mapOf("result" to (s.user(it.param("phone").orEmpty()) != null))) }
        post("oauth/token", public = true) { c ->
            val u = s.user(c.param("username").orEmpty())
            val secret = c.param("password")
            val session = c.param("session")
            val ok = u != null && when (c.param("grant_type")) {
                "password" -> secret == u.password
                "sms" -> secret == s.smsCodes[u.phone] && (session == null || session == s.smsSessions[u.phone])
                else -> false
            }
            if (ok) token(u!!) else json(400, mapOf("error" to "invalid_grant", "error_description" to "Bad credentials"))
        }
        post("oauth/refresh", public = true) { c ->
            s.refreshTokens.remove(c.param("refresh_token").orEmpty())?.let { token(it) }
                ?: json(400, mapOf("error" to "invalid_grant", "error_description" to "Unknown refresh token"))
        }
        post("oauth/check_token", public = true) { c ->
            val u = s.tokens[c.param("token").orEmpty()]
            if (u == null) json(401, mapOf("error" to "invalid_token", "error_description" to "Token was not recognised"))
            else json(200, mapOf("active" to true, "user_name" to u.phone, "exp" to System.currentTimeMillis() / 1000 + 86_400))
        }
        post("user/password/restore", public = true) { c ->
            val phone = s.smsCodes.entries.firstOrNull { it.value == c.param("code") }?.key
            val u = phone?.let { s.user(it) }
            if (u == null) refuse("AUTH002", "Wrong confirmation code")
            else {
                u.password = Random.nextInt(100000, 1000000).toString()
                s.smsCodes.remove(phone)
                s.sendSms(phone, "New password: ${u.password}")
                cover(mapOf("result" to true))
            }
        }
        // "force" asks for fresh steps; this server keeps no cache, so every answer is fresh.
        get("user/status") { cover(steps(it.me)) }
        post("user/status/answer") { c ->
            val u = c.me
            val photo = c.json["photo"]?.asString
            when (u.stage) {
                "agreement" -> u.stage = "verification"
                "verification" -> if (photo != null && photo in u.photos) { u.stage = "waiting"; u.registrationDenied = false }
                    else return@post refuse("REG003", "A photo is needed")
            }
            cover(mapOf("result" to true))
        }
        // Only the presence of a part named photo is checked, and the picture itself is not kept.
        // A fresh GUID is added to the user's photos, and user/status/answer accepts that GUID as
        // the verification photo.
        post("user/photo") { c ->
            if (!c.contentType.startsWith("multipart/") || !c.text.contains("name=\"photo\"")) error(400, "PH001", "No photo part")
            else mapOf("guid" to UUID.randomUUID().toString()).also { c.me.photos += it["guid"]!! }.let { json(200, it) }
        }
        post("user/firebase") { c -> c.me.firebaseToken = c.json["token"]?.asString; cover(mapOf("result" to true)) }
        post("user/warnings") { c -> cover(page(c.me.warnings.map { m ->
            mapOf("message" to m.text, "mess_type" to m.type, "registered_at" to formatDate(m.at, ISO_MICRO), "operation" to m.operation) },
            c.json["page"]?.asInt ?: 1, c.json["size"]?.asInt ?: 20)) }
        get("orders/tracks") { c ->
            cover(s.orders.filter { it.user == c.me && it.status == 4 }.map { o ->
                mapOf("order_id" to o.id, "vehicle_name" to o.vehicle.name,
                    "points" to c.me.track.filter { it.time >= o.startedAt!!.time }.map { listOf(it.lat, it.lon) })
            })
        }

        // --- payment systems and debt (nothing is ever paid or attached here)
        get("payment/systems/available") {
            cover(listOf("paymaster" to "PayMaster", "tinkoff" to "Tinkoff", "stripe" to "Stripe", "netpay" to "NetPay", "sevstar" to "SEVSTAR").map { (n, t) ->
                mapOf("name" to n, "title" to t, "currencies" to listOf(currency(if (n == "stripe") Currency("2", "US dollar", "$", "USD") else s.rub)))
            })
        }
        get("payment/systems") { c ->
            cover(c.me.cards.map { card ->
                mapOf("id" to card.id, "title" to card.title, "type" to card.type, "account" to card.account, "default" to card.isDefault,
                    "expire_at" to formatDate(card.expireAt, ISO_MICRO), "balance" to card.balance, "is_active" to card.isActive, "registerUrl" to "", "status_id" to card.statusId, "status_name" to card.statusName,
                    "status_description" to card.statusDescription, "limit" to card.limit, "refill_url" to card.refillUrl,
                    "currency_id" to s.rub.id, "currency_name" to s.rub.name, "currency_sign" to s.rub.sign,
                    "currency_abbreviation" to s.rub.abbreviation, "hold_amount" to card.holdAmount, "phone" to card.phone)
            })
        }
        post("payment/systems/{id}/default") { c ->
            if (c.me.cards.none { it.id == c.id }) error(404, "PS404", "No such payment system")
            else { c.me.cards.forEach { it.isDefault = it.id == c.id }; cover(mapOf("result" to true)) }
        }
        delete("payment/systems/{id}") { c ->
            val card = c.me.cards.firstOrNull { it.id == c.id } ?: return@delete error(404, "PS404", "No such payment system")
            c.me.cards.remove(card)
            if (card.isDefault) c.me.cards.firstOrNull()?.isDefault = true
            cover(mapOf("result" to true))
        }
        // The registerUrl leads to this server's own page, which attaches no card. A card never
        // appears in payment/systems through this path, unlike a payment provider's page, where
        // completing the form adds one.
        post("payment/systems/register") { c ->
            val type = c.param("type").orEmpty()
            if (type !in setOf("paymaster", "tinkoff", "stripe", "netpay", "sevstar")) refuse("PS001", "Unknown payment system $type")
            else cover(mapOf("id" to 0, "title" to type, "type" to type, "account" to "", "default" to false,
                "registerUrl" to baseUrl() + "payment/register/$type?currency=${c.param("currency")}&client=${c.me.id}",
                "currency_abbreviation" to c.param("currency")))
        }
        get("client/debt/info") { c ->
            if (c.me.debtPaymentPending) refuse("VR006", "The payment is being processed")
            else if (c.me.debt <= 0) refuse("VR007", "There is no debt")
            else cover(mapOf("debt" to ceil(c.me.debt).toInt(), "currency_sign" to s.rub.sign, "currency_abbreviation" to s.rub.abbreviation))
        }
        get("client/debt") { c -> cover(if (c.me.debt > 0) listOf(debt(c.me)) else emptyList()) }
        post("client/debt") { c ->
            when {
                c.me.debt <= 0 -> refuse("VR007", "There is no debt")
                c.me.cards.isEmpty() -> refuse("VR010", "No payment card is attached")
                else -> { c.me.debtPaymentPending = true; cover(debt(c.me)) }
            }
        }
        get("client/advance") { c -> cover(c.me.advances.map { mapOf("advance" to it, "currency_sign" to s.rub.sign, "currency_abbreviation" to s.rub.abbreviation) }) }
        get("payment/{name}/result", public = true) { c ->
            Reply(200, "<html><body>Stand-in: ${c.params[0]} session ${c.param("session")} is not paid.</body></html>", "text/html; charset=utf-8")
        }

        // --- stations, vehicles, orders
        get("stations/radius", public = true) { c ->
            val lat = c.param("lat")!!.toDouble()
            val lon = c.param("lon")!!.toDouble()
            val radius = c.param("radius")!!.toDouble()
            val size = c.param("size")?.toInt() ?: 100
            val page = c.param("page")?.toInt() ?: 0
            cover(s.stations.map { it to State.distance(lat, lon, it.lat, it.lon) }.filter { it.second <= radius }
                .sortedBy { it.second }.drop(page * size).take(size).map { station(it.first) })
        }
        get("stations/{id}/vehicles", public = true) { c ->
            val st = s.station(c.id) ?: return@get error(404, "ST404", "No such station")
            val here = s.vehicles.filter { it.stationId == st.id }
            val booked = here.mapNotNull { s.openOrder(it) }
            cover(mapOf("vehicles" to here.map { vehicle(it) }, "booked_cnt" to booked.size, "broken_cnt" to here.count { it.broken },
                "available_cnt" to here.count { !it.broken && s.openOrder(it) == null },
                "booked_by_you_cnt" to booked.count { it.user == c.user }, "verification_required" to (c.user?.stage != "done")))
        }
        get("vehicles/{id}/tariffs", public = true) { c ->
            s.vehicle(c.id)?.let { v -> cover(v.tariffs.map { tariff(it) }) } ?: error(404, "VH404", "No such vehicle")
        }
        get("vehicles/{id}/company", public = true) { c ->
            s.vehicle(c.id)?.let { cover(mapOf("name" to it.company.name, "description" to it.company.description)) } ?: error(404, "VH404", "No such vehicle")
        }
        post("orders") { c -> makeOrder(c.me, c.json["vehicle_id"]?.asInt ?: -1, c.json["rate_object"]?.asJsonObject?.get("id")?.asInt,
            (c.json["services"] as? JsonArray)?.map { it.asInt }.orEmpty()) }
        post("orders/proceed") { c ->
            val proceed = mutableListOf<Int>()
            val dontProceed = mutableListOf<Int>()
            for (id in c.json["order_ids"].asJsonArray.map { it.asInt }) {
                val o = s.orders.firstOrNull { it.id == id && it.user == c.me }
                val ok = when (o?.status) {
                    1 -> { o.status = 2; true }
                    // Ending a ride at a virtual station: the vehicle is docked where it stands.
                    4 -> c.virtualStationOf(o)?.let { s.finishOrder(o, it) } ?: false
                    else -> false
                }
                if (ok) proceed += id else dontProceed += id
            }
            cover(mapOf("proceed" to proceed, "dont_proceed" to dontProceed))
        }
        post("orders/single-click") { c ->
            val v = s.vehicle(c.json["seq_num"]?.asInt ?: -1)
            val before = s.orders.size
            makeOrder(c.me, v?.id ?: -1, null, emptyList())
            val o = if (s.orders.size > before) s.orders.last() else null
            if (o == null) error(409, "VR002", "This vehicle cannot be taken")
            else { o.status = 2; unlock(o); json(200, mapOf("id" to o.id, "status_id" to o.status)) }
        }
        get("orders") { c ->
            // Open orders, and rides finished in the last 30 minutes that are not rated yet (offered for a mark).
            val recent = System.currentTimeMillis() - 30 * 60_000L
            val mine = s.orders.filter { it.user == c.me && (it.status in State.OPEN ||
                it.status == 6 && it.mark == null && (it.finishedAt?.time ?: 0) >= recent) }
            val here = c.position()
            cover(mapOf("orders" to mine.map { order(it, c) },
                "nearest_station" to here?.let { p -> s.stations.minByOrNull { State.distance(p.lat, p.lon, it.lat, it.lon) }?.id }))
        }
        get("orders/payments") { c -> cover(s.orders.filter { it.user == c.me && it.status == 4 }.map { payment(it) }) }
        delete("orders/{id}") { c ->
            val o = s.orders.firstOrNull { it.id == c.id && it.user == c.me } ?: return@delete error(404, "OR404", "No such order")
            if (o.status !in setOf(1, 2)) error(409, "OR409", "A ride in progress cannot be cancelled")
            else { s.orders.remove(o); json(200, mapOf("id" to o.id)) }
        }
        post("orders/{id}/unlock") { c ->
            val o = s.orders.firstOrNull { it.id == c.id && it.user == c.me } ?: return@post error(404, "OR404", "No such order")
            val rack = o.vehicle.rack
            if (o.status != 2) error(409, "OR409", "The order is not confirmed")
            else { unlock(o); json(200, mapOf("result" to true, "order_id" to o.id, "rack_number" to rack)) }
        }
        post("orders/{id}/mark") { c ->
            val o = s.orders.firstOrNull { it.id == c.id && it.user == c.me } ?: return@post error(404, "OR404", "No such order")
            o.mark = c.json["mark"].asInt
            cover(mapOf("order_id" to o.id, "mark" to o.mark))
        }
        post("app/rate") { c -> c.me.appMark = c.param("mark")?.toInt(); json(200, mapOf("result" to true, "mark" to c.me.appMark)) }
        get("vehicles/{id}/failure-types", public = true) { c ->
            if (s.vehicle(c.id) == null) error(404, "VH404", "No such vehicle")
            else cover(s.failureTypes.map { (id, d) -> mapOf("id" to id, "description" to d) })
        }
        get("vehicles/{id}/failures") { c -> cover(s.failures.filter { it.vehicleId == c.id }.map { failure(it) }) }
        post("vehicles/{id}/failures") { c ->
            val v = s.vehicle(c.id) ?: return@post error(404, "VH404", "No such vehicle")
            val f = Failure(s.nextId++, v.id, c.json["failure_types"].asJsonArray.map { it.asInt }, c.json["notes"]?.asString.orEmpty(), Date())
            s.failures += f
            v.broken = true
            cover(failure(f))
        }

        // --- history, notifications, locations, settings
        post("history") { c ->
            var list = s.history(c.me)
            for (f in (c.json["filter"] as? JsonArray)?.map { it.asJsonObject }.orEmpty()) {
                val values = f["value"].asJsonArray
                list = when (f["field"].asString) {
                    "created_at" -> {
                        val from = parseDate(values[0].asString)!!
                        val to = parseDate(values[1].asString)!!
                        list.filter { !it.createdAt.before(from) && it.createdAt.before(to) }
                    }
                    "status_id" -> values.map { it.asInt }.let { ids -> list.filter { it.status in ids } }
                    else -> return@post error(400, "HI001", "Unknown filter field ${f["field"]}")
                }
            }
            val sort = c.json["sort"]?.asJsonObject
            val key: (Order) -> Comparable<*> = when (sort?.get("field")?.asString ?: "created_at") {
                "order_cost" -> { o -> o.cost }
                "order_id" -> { o -> o.id }
                else -> { o -> o.createdAt }
            }
            list = list.sortedWith(compareBy(key))
            if (sort?.get("direction")?.asString != "asc") list = list.reversed()
            val size = c.json["size"]?.asInt ?: 20
            val pageNo = c.json["page"]?.asInt ?: 1
            cover(mapOf("data" to list.drop((pageNo - 1) * size).take(size).map { historyHeader(it) }, "total" to list.size,
                "lastPage" to max(1, ceil(list.size / size.toDouble()).toInt()),
                "filter_fields" to listOf(
                    mapOf("name" to "status_id", "operators" to listOf("in"), "dictionary" to s.statusNames.map { (id, n) -> mapOf("id" to id, "name" to n) }),
                    mapOf("name" to "created_at", "operators" to listOf("between")))))
        }
        get("history/{id}") { c ->
            s.history(c.me).firstOrNull { it.id == c.id }?.let { cover(historyDetails(it)) } ?: error(404, "HI404", "No such order in the history")
        }
        post("notifications") { c -> cover(page(c.me.notifications.map { m ->
            mapOf("message" to m.text, "mess_type" to m.type, "registered_at" to formatDate(m.at, ISO_MICRO)) },
            c.json["page"]?.asInt ?: 1, c.json["size"]?.asInt ?: 20)) }
        post("locations") { c ->
            val points = c.json["track"].asJsonArray.map { it.asJsonObject }
                .map { TrackPoint(it["lat"].asDouble, it["lon"].asDouble, it["time"]?.asLong ?: System.currentTimeMillis()) }
            c.me.track += points
            s.orders.filter { it.user == c.me && it.status == 4 }.forEach { o -> o.track += points.map { listOf(it.lat, it.lon) } }
            cover(mapOf("result" to true, "received" to points.size))
        }
        get("settings/video", public = true) {
            fun videos(vararg ids: String) = mapOf("contents" to ids.mapIndexed { i, id -> mapOf("title" to "Video ${i + 1}", "youtube_id" to id) },
                "playlist" to "PLstandin")
            cover(mapOf("all" to videos("aaaaaaaaaa1", "aaaaaaaaaa2", "aaaaaaaaaa3"), "orders" to videos("bbbbbbbbbb1"),
                "greeting" to videos("cccccccccc1"), "vehicle_choise" to videos("dddddddddd1"),
                "payment_systems" to videos("eeeeeeeeee1"), "franchise" to mapOf("title" to "Franchise", "youtube_id" to "ffffffffff1")))
        }
        get("client/id-required", public = true) { c ->
            val lat = c.param("lat")!!.toDouble()
            val lon = c.param("lon")!!.toDouble()
            val radius = c.param("radius")!!.toDouble()
            cover(mapOf("result" to (s.idRequired && s.stations.any { State.distance(lat, lon, it.lat, it.lon) <= radius })))
        }
        get("support/info", public = true) { cover(s.support) }
    }

    private fun fmt(x: Double) = String.format(Locale.US, "%.1f", x)

    private fun debt(u: User) = mapOf("currency_id" to s.rub.id, "currency_sign" to s.rub.sign, "currency_name" to s.rub.name,
        "currency_abbreviation" to s.rub.abbreviation, "can_be_payed" to (!u.debtPaymentPending && u.cards.isNotEmpty()), "debt" to u.debt)

    private fun failure(f: Failure) = mapOf("id" to f.id, "failure_types" to f.types, "notes" to f.notes,
        "registered_at" to formatDate(f.at), "updated_at" to formatDate(f.at))

    private fun makeOrder(u: User, vehicleId: Int, tariffId: Int?, serviceIds: List<Int>): Reply {
        val v = s.vehicle(vehicleId)
        val tariff = v?.tariffs?.firstOrNull { tariffId == null || it.id == tariffId }
        return when {
            v == null -> refuse("VR001", "No such vehicle")
            v.broken || v.stationId == null || s.openOrder(v) != null -> refuse("VR002", "The vehicle is not available")
            tariff == null -> refuse("VR003", "The tariff does not apply to this vehicle")
            u.stage != "done" -> refuse("VR004", "Registration is not confirmed")
            u.rentBlockWarning != null -> refuse("VR006", "Renting is blocked", u.rentBlockWarning)
            u.debt > 0 -> refuse("VR009", "There is an unpaid debt")
            u.cards.isEmpty() -> refuse("VR010", "No payment card is attached")
            else -> {
                val o = Order(s.nextId++, u, v, tariff, s.services.filter { it.id in serviceIds }, 1, Date(), s.station(v.stationId!!))
                s.orders += o
                cover(mapOf("id" to o.id))
            }
        }
    }

    /** The rack opens and the vehicle leaves its station; the ride starts. */
    private fun unlock(o: Order) {
        // Only records change here, and no lock receives a command. The vehicle's rack is cleared,
        // which is why orders/{id}/unlock reads the rack number before calling this.
        o.lockOpenRequested = true
        o.status = 4
        o.startedAt = Date()
        o.vehicle.stationId = null
        o.vehicle.rack = null
    }
}
