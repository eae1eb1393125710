/*
 * Shows a searchable, filterable list of rental stations inside a menu-drawer activity. Loading
 * and filtering are handed to a StationsListPresenter, and order display to a
 * RunningOrderPresenter; both are created and attached in onActivityCreated. The fragment moves
 * its search box into the activity toolbar and keeps the current query in tempFilteringString,
 * which the presenter reads back through getFilteringString. Results come back through
 * showStations, toggleError and toggleProgress. Stations reload on resume, on pull-to-refresh and
 * on each location update, and onDestroyView takes the search box back out of the toolbar and
 * detaches both presenters.
 */
package ru.zenrodor.velorent.main.stations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.showToast
import ru.zenrodor.velorent.core.interactor.StationsInteractor
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor
import ru.zenrodor.velorent.core.pojo.Advertisement
import ru.zenrodor.velorent.core.pojo.order.FullOrderAnswer
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.main.MainContracts
import ru.zenrodor.velorent.main.dialog.AbstractCreatorDialog
import ru.zenrodor.velorent.main.map.RunningOrderContracts
import ru.zenrodor.velorent.main.map.RunningOrderPresenter
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.FragmentWithLocation
import ru.zenrodor.velorent.ui.common.ViewWithLocation

@Deprecated("Устаревший фреймворк")
class StationsListFragment : FragmentWithLocation(), StationsListContracts.View, RunningOrderContracts.View {

    /**
     * These lateinit fields are filled by injectFragment in onActivityCreated; the adapter lambdas
     * that read router and preferences run only on taps, after injection.
     */
    @Inject lateinit var router: MainContracts.Router
    @Inject lateinit var stationsInteractor: StationsInteractor
    @Inject lateinit var userInteractor: UserInteractor
    @Inject lateinit var vehiclesInteractor: VehiclesInteractor
    @Inject lateinit var preferences: PreferencesRepository
    /**
     * Once moved, this view lives in the activity's toolbar container rather than the fragment
     * layout, so it has to be removed there in onDestroyView.
     */
    private var searchBoxView: SearchView? = null
    /**
     * Null until onActivityCreated; every call goes through ?., so events arriving earlier do
     * nothing.
     */
    var presenter: StationsListContracts.Presenter? = null
    private var currentRunningOrderPresenter: RunningOrderContracts.Presenter? = null
    /**
     * Last query seen, kept so the presenter is asked to filter only when the text really changes.
     */
    private var tempFilteringString = ""

    /**
     * The first lambda handles a row tap and the second a photo tap. A row tap first stores the
     * station as the last station data.
     */
    private val stationsListAdapter = StationsListAdapter({ stationId: Int, station: Station ->
        preferences.lastStationData = station.toStationDto()
        // Stations with status "designed" open the preparing screen by name instead of being
        // opened by id through the presenter.
        if (station.stationStatus == "designed") {
            router.navigateToStationsPreparing(station.name)
        } else {
            presenter?.openStation(stationId)
        }
    }, { stationId: Int, station: Station ->
        createPhotoStationDialog(station, object : AbstractCreatorDialog(this.activity as BaseActivity) {})
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_stations_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as? BaseActivityWithMenuDrawer)?.apply {
            // Injection must come first, since the presenter constructors below read the injected
            // fields; reading an uninjected lateinit throws.
            injectFragment(this@StationsListFragment, FRAGMENT_TAG)
            setTitle(R.string.text_title_selector)
            presenter = StationsListPresenter(
                    this,
                    router,
                    stationsInteractor,
                    preferences,
                    userInteractor,
                    locationRepository
            ).apply {
                attachView(this@StationsListFragment)
                // State is restored only after attachView, so the presenter already has a view to
                // update.
                onRestoreInstance(savedInstanceState)
            }
            // The search box is moved from the fragment layout into the activity toolbar container
            searchBoxView = requireView().findViewById(R.id.searchBox)
            // A view can have only one parent, so it must leave the fragment layout before addView
            // on the toolbar container.
            searchBoxView?.let { (it.parent as ViewGroup).removeView(it) }
            // This presenter is given the filterOrders toggle button as well as the fragment.
            currentRunningOrderPresenter = RunningOrderPresenter(
                    vehiclesInteractor,
                    requireContext(), requireView().findViewById(R.id.filterOrders)
            ).apply {
                attachView(this@StationsListFragment)
                onRestoreInstance(savedInstanceState)
            }

            // Looked up through the official package's R; if there is no container, the search box
            // stays detached and is never shown.
            val toolbarContainer: RelativeLayout? = this.findViewById(ru.zenrodor.velorent.official.R.id.toolbar_container)

            val activityToolbar = this.findViewById<Toolbar>(ru.zenrodor.velorent.official.R.id.toolbar)
            if (toolbarContainer != null) {
                toolbarContainer.addView(searchBoxView)

                // The cast relies on the params being RelativeLayout.LayoutParams once the box has
                // joined the RelativeLayout container.
                val paramsSearchBox = searchBoxView?.layoutParams as RelativeLayout.LayoutParams
                paramsSearchBox.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                searchBoxView?.requestLayout()
                searchBoxView?.show()
            }
            // Collapsing shrinks the box back to its content width and brings the toolbar back;
            // returning false keeps SearchView's default clear-and-iconify behaviour.
            searchBoxView?.setOnCloseListener(object : SearchView.OnCloseListener{
                override fun onClose(): Boolean {
                    val paramsSearchBox = searchBoxView?.layoutParams as RelativeLayout.LayoutParams
                    paramsSearchBox.removeRule(RelativeLayout.ALIGN_LEFT)
                    paramsSearchBox.width = RelativeLayout.LayoutParams.WRAP_CONTENT
                    activityToolbar.show()
                    searchBoxView?.requestLayout()
                    return false
                }

            })
            // Expanding stretches the box across the container and hides the toolbar; it is the
            // reverse of the close listener.
            searchBoxView?.setOnSearchClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    val paramsSearchBox = searchBoxView?.layoutParams as RelativeLayout.LayoutParams
                    paramsSearchBox.addRule(RelativeLayout.ALIGN_LEFT)
                    paramsSearchBox.width = RelativeLayout.LayoutParams.MATCH_PARENT
                    activityToolbar.hide()
                    searchBoxView?.requestLayout()
                }
            })
        }

        searchBoxView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit is consumed with no action, because filtering already follows every text
            // change.
            override fun onQueryTextSubmit(query: String?) = true

            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let {
                    // Example: the text goes "ab" to "abc", so the filter runs; an identical
                    // repeated event leaves tempFilteringString alone and the presenter is not
                    // called.
                    if (it != tempFilteringString) {
                        tempFilteringString = it
                        presenter?.filterStations()
                    }
                }
                return true
            }
        })

        // The swipe indicator is cleared at once, and the reload itself is left to the presenter.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlStations).setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.srlStations).isRefreshing = false
            presenter?.reloadStations()
        }

        requireView().findViewById<RecyclerView>(R.id.lvStations)?.run {
            adapter = stationsListAdapter
            layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false
            )
        }

        // After every full data change the list is scrolled to the top. The 10 ms timer puts the
        // scroll after the new data is laid out.
        stationsListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                Observable
                        .timer(10, TimeUnit.MILLISECONDS)
                        .subscribe {
                            // Observable.timer emits on a background scheduler by default, so the
                            // scroll is posted back to the UI thread.
                            activity?.apply { runOnUiThread {
                                // The view is looked up again because the fragment view may be
                                // gone by the time the timer fires.
                                view?.findViewById<RecyclerView>(R.id.lvStations)
                                        ?.run { layoutManager?.scrollToPosition(0) }
                            }}
                        }
            }
        })

        // History is shown by the profile activity, opened with the HISTORY_SCREEN key.
        requireView().findViewById<AppCompatToggleButton>(R.id.filterHistory).setOnClickListener{
            (activity as MainActivity).startProfileActivity("HISTORY_SCREEN")
        }

        // This screen already is the list, so tapping its toggle only keeps it checked.
        requireView().findViewById<AppCompatToggleButton>(R.id.filterList).setOnClickListener{
            requireView().findViewById<AppCompatToggleButton>(R.id.filterList).isChecked = true
        }

        requireView().findViewById<AppCompatToggleButton>(R.id.filterMap).setOnClickListener{
            router.navigateToStationsMap()
        }

        // Before opening current orders, a collapsed search box is hidden. An expanded one gets
        // the toolbar shown again and has its child views removed.
        requireView().findViewById<AppCompatToggleButton>(R.id.filterOrders).setOnClickListener{
            searchBoxView?.let {
                if (it.isIconified) {
                    it.hide()
                }
                if(it.isIconified == false) {
                    ((activity as BaseActivityWithMenuDrawer)).findViewById<Toolbar>(ru.zenrodor.velorent.official.R.id.toolbar).show()
                    it.removeAllViews()
                }
            }
            router.navigateToCurrentOrders()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Presenter state goes into the same bundle that onRestoreInstance reads in
        // onActivityCreated.
        presenter?.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Stations reload on every resume, including the first.
        presenter?.reloadStations()
        // Resets the bottom toggles so that only filterList is checked, since other screens may
        // have left another one checked.
        mutableListOf(
            requireView().findViewById<AppCompatToggleButton>(R.id.filterHistory),
            requireView().findViewById<AppCompatToggleButton>(R.id.filterOrders),
            requireView().findViewById<AppCompatToggleButton>(R.id.filterMap),
            requireView().findViewById<AppCompatToggleButton>(R.id.filterList)
        ).forEach {
            it.isChecked = false
            if(it == requireView().findViewById<AppCompatToggleButton>(R.id.filterList)) {
                it.isChecked = true
            }
        }
    }

    /**
     * createView is called after view and style are set, and the contents are filled in after it.
     * The close button cancels the built dialog.
     */
    private fun createPhotoStationDialog(station: Station, dialogView: AbstractCreatorDialog) {
        dialogView.apply {
            view = this@StationsListFragment.activity?.layoutInflater?.inflate(R.layout.dialog_photo_station, null)
            style = R.style.TransparentDialogTheme
            createView()
            view?.findViewById<ImageButton>(R.id.btn_close)?.setOnClickListener{
                dialog?.cancel()
            }
            view?.findViewById<TextView>(R.id.text_address_station)?.text = station.address
            // The image URL is the preferences base URL with the station's first photo path
            // appended.
            Picasso.get().load("${preferences.baseUrl}${station.photos?.getOrNull(0)}").into(view?.findViewById<ImageView>(R.id.photo_station))
        }
    }

    /**
     * The presenter reads the current query through this when it filters.
     */
    override fun getFilteringString() = tempFilteringString

    /**
     * The empty-state text and the list are swapped, and any earlier error message is hidden in
     * both branches.
     */
    override fun showStations(stations: List<Station>) {
        if (stations.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.lvStations).hide()
            requireView().findViewById<TextView>(R.id.tvEmptyStationsList).show()
            requireView().findViewById<TextView>(R.id.error_message).hide()
        } else {
            requireView().findViewById<TextView>(R.id.tvEmptyStationsList).hide()
            requireView().findViewById<RecyclerView>(R.id.lvStations).show()
            requireView().findViewById<TextView>(R.id.error_message).hide()
        }
        stationsListAdapter.apply {
            // Whether the empty state shows is decided on the full list; "unavailable" stations
            // are dropped only from the adapter.
            setData(stations.filter { it.stationStatus != "unavailable" })
            // A full refresh also fires the data observer, which scrolls the list back to the top.
            notifyDataSetChanged()
        }
    }

    /**
     * The body is empty, so order data delivered to this view is ignored here.
     */
    override fun showCurrentOrdersView(
            orders: List<FullOrderAnswer>,
            nearestStation: Int?,
            advertisement: Advertisement?
    ) {
    }

    /**
     * The error text uses a format string with the error's message; the next showStations call
     * hides it again.
     */
    override fun toggleError(errorInfo: ErrorInfo) {
        requireView().findViewById<TextView>(R.id.error_message).run {
            text = context.getString(R.string.fragment_stations_error, errorInfo.message)
            show()
        }
    }

    /**
     * Progress is shown by the host activity's progress bar, not inside the fragment.
     */
    override fun toggleProgress(enabled: Boolean) {
        (activity as BaseActivity).toggleProgressBar(enabled)
    }

    override fun showError(message: String) { context?.showToast(message) }

    override fun locationPermissionsChecked() {}

    /**
     * Taking the search box out of the toolbar container lets a later instance add its own. The
     * toolbar is shown in case an expanded search left it hidden.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (activity != null) {
            searchBoxView?.let {
                it.hide()
                (it.parent as ViewGroup).removeView(it)
            }
            ((activity as BaseActivityWithMenuDrawer)).findViewById<Toolbar>(R.id.toolbar)?.show()
        }
        // Both presenters are detached when the view goes away, so they stop pushing updates to
        // it.
        currentRunningOrderPresenter?.detachView()
        presenter?.detachView()
    }


    /**
     * Every location update triggers a full station reload.
     */
    override fun onLocationUpdate(geoPoint: GeoPoint) {
        presenter?.reloadStations()
    }

    /**
     * Periodic location updates start only when enabling location succeeded, at the shared
     * interval.
     */
    override fun onLocationEnabled(requestCode: Int, success: Boolean) {
        if (success) {
            requestLocationUpdates(ViewWithLocation.LOCATION_UPDATE_INTERVAL)
        }
    }

    override fun onKnownLocationFailed() {}

    override fun onPermissionGranted(requestCode: Int) {
        // A one-off known location is requested only if the repository has no location yet.
        if (locationRepository.location == null) requestKnownLocation()
    }

    /**
     * Back first collapses an expanded search box and consumes the event; otherwise it falls
     * through to the base handling.
     */
    override fun onBackPressed(): Boolean {
        return if(searchBoxView != null) {
            if (!searchBoxView!!.isIconified) {
                searchBoxView!!.isIconified = true
                true
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun getFragmentTag() = FRAGMENT_TAG

    companion object {
        /**
         * The class name serves as the tag, which is also passed to injectFragment.
         */
        val FRAGMENT_TAG: String = StationsListFragment::class.java.name

        fun getInstance() = StationsListFragment()
    }
}
