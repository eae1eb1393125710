/*
 * Defines the view and presenter pair for the station list. The view supplies the filter text and
 * location, and it shows progress, stations or errors. The presenter reloads, sorts, filters and
 * opens stations and reacts to sort order changes.
 */
package ru.zenrodor.velorent.main.stations

import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.ui.common.BasePresenterContract
import ru.zenrodor.velorent.ui.common.ViewWithLocation

interface StationsListContracts {

    interface View : BasePresenterContract.View, ViewWithLocation {

        fun getFilteringString(): String?

        fun toggleProgress(visible: Boolean)

        fun showStations(items: List<Station>)

        fun toggleError(error: ErrorInfo)

    }

    interface Presenter : BasePresenterContract.Presenter {

        fun reloadStations()

        fun sortStations()

        fun filterStations()

        fun openStation(stationId: Int)

        fun sortChanged(order: StationSortingOrder)
    }

}
