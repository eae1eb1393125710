/*
 * Joins the app's core stack the way the modules build it: the Retrofit client from
 * RetrofitModule, the repositories and the interactors. Each test asserts both the returned data
 * and what the local server received. It covers password and SMS login with the token kept in
 * preferences, refusal of wrong credentials and unknown tokens, stations by radius and page, the
 * order path from debt refusal to unlock and listing, and paged, filtered and sorted history.
 * preferences and api are lazy, so they are first built inside a test while the rule is active.
 */
package ru.zenrodor.velorent.core

import com.google.gson.Gson
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import ru.zenrodor.velorent.core.dagger.module.InteractorsModule
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule
import ru.zenrodor.velorent.core.dagger.module.RetrofitModule
import ru.zenrodor.velorent.core.data.local.AuthToken
import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.core.data.remote.OrderErrorDTO
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderStatus
import ru.zenrodor.velorent.core.pojo.history.HistorySortType
import ru.zenrodor.velorent.core.pojo.history.HistorySortedFilter
import ru.zenrodor.velorent.core.pojo.history.StatusFilter
import ru.zenrodor.velorent.core.pojo.order.OrderVehicleData
import ru.zenrodor.velorent.testing.StandInRule
import ru.zenrodor.velorent.testing.await
import ru.zenrodor.velorent.testing.awaitError
import standin.State

/**
 * The core layer joined as the Dagger modules join it (RetrofitCreator's client, the real
 * repositories and interactors) against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class CoreApiTest {

    @get:Rule val standIn = StandInRule()

    /**
     * The module classes are used as plain factories here, without a Dagger component.
     */
    private val repositories = RepositoriesModule()
    private val interactors = InteractorsModule()
    private val preferences by lazy { repositories.preferencesRepository(standIn.context) }
    private val api by lazy {
        RetrofitModule().provideApiRetrofit(preferences, repositories.provideLocationRepository(), repositories.provideLocaleRepository(standIn.context))
    }
    /**
     * A getter, so each access reads the current server state.
     */
    private val state get() = standIn.server.state

    @Test
    fun passwordLoginStoresTokenThatLaterCallsCarry() {
        val user = interactors.provideUserInteractor(api, preferences)

        user.login(State.SEED_PHONE, State.SEED_PASSWORD).await()

        val token = preferences.auth!!.token!!
        // The server maps the issued token to the seed phone.
        assertEquals(State.SEED_PHONE, state.tokens[token]?.phone)
        assertEquals("Ivan", user.getUserInfo().await().mName)
        assertTrue(user.verifyToken().await())
        val log = standIn.server.requests
        // The token request goes without an Authorization header, while a later call carries the
        // stored token as Bearer. first and last pick the earliest and latest matching log
        // entries.
        assertNull(log.first { it.path == "oauth/token" }.authorization)
        assertEquals("Bearer $token", log.last { it.path == "user/info" }.authorization)
    }

    @Test
    fun badCredentialsAndUnknownTokensAreRefused() {
        val user = interactors.provideUserInteractor(api, preferences)

        // A wrong password gives HTTP 400 and leaves auth null, so nothing is stored on failure.
        assertEquals(400, (user.login(State.SEED_PHONE, "wrong").awaitError() as HttpException).code())
        assertNull(preferences.auth)

        // An SMS code counts only for the session it was sent for.
        user.verifyPhone(State.SEED_PHONE, "SMS").await()
        // The code is read from the server's record of sent SMS; !! fails if none was sent.
        val code = standIn.server.smsCode(State.SEED_PHONE)!!
        // The right code with a session that was never issued gets 400; the issued one is in
        // preferences.smsSession after verifyPhone.
        assertEquals(400, (user.loginBySMS(State.SEED_PHONE, code, "ZZZZ").awaitError() as HttpException).code())
        user.loginBySMS(State.SEED_PHONE, code, preferences.smsSession).await()
        assertTrue(preferences.auth!!.token in state.tokens)

        // An unknown token replaces the real one. verifyToken reports false instead of failing,
        // while getUserInfo fails with 401.
        preferences.auth = AuthToken("stale", null, "Bearer", 0)
        assertFalse(user.verifyToken().await())
        assertEquals(401, (user.getUserInfo().awaitError() as HttpException).code())
    }

    @Test
    fun stationsComeByRadiusAndPage() {
        val stations = interactors.provideStationsInteractor(repositories.provideStationsRepository(api))
        val here = GeoPoint(55.75, 37.62)

        // The first two arguments are page size and zero-based page, and the last widens the
        // radius. 1000 yields stations 1 and 3, and 2000 adds 2 after them. With size 1, page 1 is
        // the second entry of [1, 3, 2], which is 3.
        assertEquals(listOf(1, 3), stations.getStations(100, 0, here, 1000).blockingGet().map { it.id })
        assertEquals(listOf(1, 3, 2), stations.getStations(100, 0, here, 2000).blockingGet().map { it.id })
        assertEquals(listOf(3), stations.getStations(1, 1, here, 2000).blockingGet().map { it.id })
        assertEquals("Zaryadye Park", stations.getStation(3)?.name)
    }

    @Test
    fun orderIsMadeUnlockedAndListed() {
        standIn.signIn()
        val vehicles = interactors.provideVehiclesInteractor(repositories.provideVehiclesRepository(api), preferences)
        val bike = vehicles.getVehiclesByStation(1).blockingGet().vehicles.first { it.id == 101 }
        val order = listOf(OrderVehicleData(bike.id, 1, bike.tariff, listOf(), bike.name))

        // The seeded user owes money: the server refuses with VR009 and the error carries that code.
        val refused = vehicles.makeOrder(order).awaitError()
        // The refusal's message holds the JSON error body, parsed as OrderErrorDTO to read its
        // code.
        assertEquals("VR009", Gson().fromJson(refused.message, OrderErrorDTO::class.java).code)

        synchronized(state) { state.payDebt(State.SEED_PHONE) }
        val id = vehicles.makeOrder(order).blockingFirst()
        // proceed lists the ids accepted for payment; exactly the new order's id is expected.
        assertArrayEquals(arrayOf<Int?>(id.id), vehicles.proceedOrders(listOf(id)).blockingGet().proceed)
        // The unlock reply is a JSON object naming the unlocked order.
        assertEquals(id.id, vehicles.sendSlotUnlockByOrderId(id.id).blockingGet().getInt("order_id"))

        // Read through the repository, not the interactor; single() fails unless this is the only
        // order listed.
        val listed = repositories.provideVehiclesRepository(api).getOrders().blockingFirst().orders.single()
        assertEquals(id.id, listed.id)
        assertEquals(101, listed.vehicleInfo?.id)
        // After unlock the order is listed with statusId 4, and its bike no longer appears among
        // the station's vehicles.
        assertEquals(4, listed.statusId)
        assertTrue(vehicles.getVehiclesByStation(1).blockingGet().vehicles.none { it.id == 101 })
    }

    @Test
    fun historyIsPagedFilteredAndSorted() {
        standIn.signIn()
        val history = interactors.provideHistoryInteractor(repositories.provideHistoryRepository(api))

        // Default filter: the last week, newest first (seeded rides 2, 4, 6, ... days ago).
        val first = history.getOrdersPage(2, 1).blockingGet()
        // Page size 2 over 3 orders gives 2 pages, since ceil(3 / 2) is 2.
        assertEquals(3, first.total)
        assertEquals(2, first.lastPage)
        assertEquals(listOf(1L, 2L), first.orders!!.map { it.id })
        // Compared in whole seconds, so sub-second differences do not count.
        assertEquals(state.orders.first { it.id == 1 }.createdAt.time / 1000, first.orders!![0].date.time / 1000)
        assertEquals(listOf(6, 8), history.availableStatuses.map { it.id })
        // Page 2 holds only the third order.
        assertEquals(listOf(3L), history.getOrdersPage(2, 2).blockingGet().orders!!.map { it.id })

        // Only Completed (6), oldest first, with no period. Orders older than the default week now
        // appear, and order 5 is absent from the result.
        history.sortedFilter = HistorySortedFilter(HistorySortType.DATE_ASC, null, StatusFilter(listOf(ArchivedOrderStatus(6, "Completed"))))
        assertEquals(listOf(7L, 6L, 4L, 3L, 2L, 1L), history.getOrdersPage(10, 1).blockingGet().orders!!.map { it.id })

        val details = history.getOrderDetails(1).blockingGet()
        // The details cost must match the cost shown for the same order in the list.
        assertEquals(first.orders!![0].cost, details.cost)
        assertEquals("Red Square", details.stationStart)
    }
}
