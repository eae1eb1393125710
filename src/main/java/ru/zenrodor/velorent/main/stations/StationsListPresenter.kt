/*
 * Presents a list of rental stations, loading them near the user's location and showing them
 * filtered and sorted. The view attaches first, which starts a load if a location is known.
 * reloadStations keeps at most one request in flight through the disposable field. Every display
 * goes through showStations, which reads the view's filter text and the saved sort order on each
 * call.
 */
package ru.zenrodor.velorent.main.stations

import android.content.Context
import android.os.Bundle

import io.reactivex.disposables.Disposable

import java.util.Locale

import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.core.extension.contain
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.StationsInteractor
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.repository.LocationRepository
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.main.MainContracts
import ru.zenrodor.velorent.ui.common.BasePresenterContract

class StationsListPresenter(private val context: Context,
                            private val router: MainContracts.Router,
                            private val stationsInteractor: StationsInteractor,
                            private val preferences: PreferencesRepository,
                            @Suppress("unused")
                            private val userInteractor: UserInteractor,
                            private val locationRepository: LocationRepository) :
        StationsListContracts.Presenter {

    private var view: StationsListContracts.View? = null

    private var disposable: Disposable? = null

    /**
     * Shows whatever stations the interactor already holds and fetches from the network only when
     * that list is empty.
     */
    override fun onRestoreInstance(savedInstanceState: Bundle?) {
        val list: List<Station> = stationsInteractor.getStations()
        showStations(list)
        if (list.isEmpty()) reloadStations()
    }

    override fun onSaveInstanceState(outState: Bundle?) {}

    override fun attachView(view: BasePresenterContract.View) {
        this.view = view as StationsListContracts.View
        view.checkLocationPermissions()
        // With a known location the stations load at once; otherwise the view is asked to obtain a
        // location first.
        locationRepository.getLocation()?.also { reloadStations() } ?: view.requestKnownLocation()
    }

    override fun detachView() {
        view = null
    }

    override fun reloadStations() {
        // A non-null disposable means a request is still running, so repeated calls are ignored
        // until onDoneSubscription clears it.
        if (disposable == null) {
            view?.toggleProgress(true)
            val loc = locationRepository.getLocation() ?: return
            // Requests up to 100 stations from offset 0 within the preferred range.
            disposable =
                stationsInteractor.getStations(100, 0, loc, preferences.stationRange.toInt())
                        .makeBackground()
                        .subscribe({
                            onDoneSubscription()
                            // Redisplays by reading the interactor's stations rather than the
                            // emitted value.
                            filterStations()
                        }) {
                            onDoneSubscription()
                            view?.showError(context, it)
                            showStations(listOf())
                        }
        }
    }

    private fun getFilteredStations(list: List<Station>): List<Station> {
        val query = view?.getFilteringString()
        // A null or empty query keeps every station; otherwise a station stays if its address or
        // its name contains the query.
        return if (query.isNullOrEmpty()) list else list.filter { it.address.contain(query) || it.name.contain(query) }
    }

    override fun filterStations() {
        showStations(stationsInteractor.getStations())
    }

    override fun openStation(id: Int) {
        router.navigateToStationDetails(id)
    }

    /**
     * Clearing the field is what lets the next reloadStations call start a request.
     */
    private fun onDoneSubscription() {
        disposable?.apply { unsubscribe(this) }
        disposable = null
    }

    override fun sortStations() {
        showStations(stationsInteractor.getStations())
    }

    override fun sortChanged(stationSortingOrder: StationSortingOrder) {
        preferences.setStationsSortingOrder(stationSortingOrder)
        sortStations()
    }

    private fun showStations(stationsList: List<Station>) {
        val sort = preferences.getStationsSortingOrder()
        val filtered = getFilteredStations(stationsList)
        view?.apply {
            toggleProgress(false)
            // Each station is copied with the current user location so that getDistance can
            // measure from it.
            showStations(filtered.map { x -> x.copy(userLocation = locationRepository.getLocation()) }.run {
                when (sort) {
                    StationSortingOrder.DISTANCE_ASC -> sortedBy { it.getDistance() }
                    // Most vehicles first, with ties broken by nearer distance: stations with 5
                    // vehicles at 2 km, 5 at 1 km and 8 at 3 km come out as 8@3, 5@1, 5@2.
                    StationSortingOrder.QUANTITY_DES -> sortedWith(compareByDescending<Station> { it.vehiclesCnt }.thenBy { it.getDistance() })
                    // Upper-casing makes the order ignore case, and null names sort first here but
                    // last in the descending case.
                    StationSortingOrder.ALPHA_ASC -> sortedBy { it.name?.uppercase(Locale.ROOT) }
                    StationSortingOrder.ALPHA_DES -> sortedByDescending { it.name?.uppercase(Locale.ROOT) }
                }
            })
        }
    }
}
