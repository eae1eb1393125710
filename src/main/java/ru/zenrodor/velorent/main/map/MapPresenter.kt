/*
 * Presenter for the map screen: it shows nearby stations, keeps the map center, and tracks the
 * user's registration, balance and debt state. On attach it asks the view to check permissions,
 * loads stations if a location is already cached, starts the status polling and centers the map on
 * the stored center or a fixed fallback point. Location callbacks and the find-me button share the
 * waitToFindMe flag, so the next location fix reloads stations and recenters the map once.
 * Subscriptions for stations, balance, debt, status polling and the timer are kept in fields, and
 * detachView disposes them before it drops the view.
 */
package ru.zenrodor.velorent.main.map

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.core.data.remote.OrderErrorDTO
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.StationsInteractor
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.repository.LocationRepository
import ru.zenrodor.velorent.core.repository.MapRepository
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.main.MainContracts
import ru.zenrodor.velorent.ui.common.BasePresenterContract
import ru.zenrodor.velorent.ui.common.ViewWithLocation

class MapPresenter @Inject constructor(
    private val context: Context,
    private val router: MainContracts.Router,
    private val stationsInteractor: StationsInteractor,
    private val mapRepository: MapRepository,
    private val preferences: PreferencesRepository,
    private val userInteractor: UserInteractor,
    private val locationRepository: LocationRepository) : MapContracts.Presenter {

    companion object {
        /**
         * Fallback center, used by attachView only when mapRepository holds no stored center.
         */
        private const val DEFAULT_LATITUDE = 55.7498627
        private const val DEFAULT_LONGITUDE = 37.5386314

        /**
         * Request codes passed to requestLocationEnable and returned to onLocationEnabled; only
         * FINDME can show the find-me processing message there.
         */
        const val REQUEST_CHECK_SETTINGS_STARTUP = 5
        const val REQUEST_CHECK_SETTINGS_FINDME = 6

        const val ZOOM_DIFF = 1f
    }

    /**
     * True while the next location update should reload stations and recenter the map; it starts
     * true so the first fix is used, the first fix clears it, and clickFindMe sets it again.
     */
    private var waitToFindMe = true

    private var checkUserStatusInterval: Disposable? = null

    private var view: MapContracts.View? = null
    private var subscription: Disposable? = null
    private var warningsDisposable: Disposable? =null
    private var balanceDisposable:Disposable? = null
    private var debtDisposable:Disposable? = null
    private var timerDisposable:Disposable? = null


    override fun onRestoreInstance(data: Bundle?) {
        super.onRestoreInstance(data)

    }

    override fun onSaveInstanceState(data: Bundle?) {
        super.onSaveInstanceState(data)

    }

    /**
     * The view is stored first because setMapCenter and the other calls below go through view?.
     * and would do nothing without it; the known location is requested only when no earlier center
     * exists.
     */
    override fun attachView(view: BasePresenterContract.View) {
        this.view = view as MapContracts.View

        view.checkLocationPermissions()

        if (locationRepository.location != null) {
            updateStations()
        }

        if(mapRepository.storedMapCenter == null) view.requestKnownLocation()
        checkUserStatus()
        setMapCenter(mapRepository.storedMapCenter
                ?: GeoPoint(DEFAULT_LATITUDE, DEFAULT_LONGITUDE), false)
    }

   fun checkUserStatus(){

            // polls the registration status every 5 seconds
            checkUserStatusInterval?.unsubscribe()
            // With an initial delay of 0 the first tick fires at once; each tick sends a fresh
            // getUserStatus request.
            checkUserStatusInterval = Observable.interval(0,5,TimeUnit.SECONDS)
                    .subscribe {
                        userInteractor
                                .getUserStatus(false)
                                .makeBackground()
                                .subscribeOn(Schedulers.io())
                                .subscribe({ list ->
                                    val step = list.getOrNull(0)
                                    // Only the first entry counts; an empty list or any other
                                    // status takes the else branch, which hides both cards and
                                    // ends polling.
                                    if(step != null && (step.clientStatus=="waiting"|| step.registration_denied)) {
                                        if (step.registration_denied){
                                            view?.hideConfirmOnMap()
                                            view?.showCardNoDocuments()
                                        }else {
                                            view?.showConfirmOnMap()
                                        }
                                        // A missing timer gives 0; a timer of 30 starts the view
                                        // timer once, and the isDisposed check stops the polls
                                        // that follow every 5 seconds from stacking more timers.
                                        val timer:Long= list.getOrNull(0)?.timer?.toLong()?:0
                                        if(timer>0){
                                            // When the view timer completes, polling restarts: the
                                            // stored interval is disposed and replaced with a new
                                            // one.
                                            if (timerDisposable == null || timerDisposable!!.isDisposed) {
                                                timerDisposable = view?.startTimer(timer)?.subscribe { checkUserStatus() }
                                            }
                                        }else{
                                            timerDisposable?.unsubscribe()
                                            view?.stopTimer()
                                        }
                                    }else{
                                        view?.hideConfirmOnMap()
                                        view?.hideCardNoDocuments()
                                        // Polling stays stopped until checkUserStatus runs again,
                                        // from attachView or from a finished view timer.
                                        checkUserStatusInterval?.unsubscribe()
                                    }

                                },{

                                })
                    }

    }

   /**
    * The view is cleared last, so callbacks that arrive later find no view and skip their UI
    * calls.
    */
   override fun detachView() {

        subscription?.unsubscribe()
       warningsDisposable?.unsubscribe()
       balanceDisposable?.unsubscribe()
       checkUserStatusInterval?.unsubscribe()
       timerDisposable?.unsubscribe()
       debtDisposable?.unsubscribe()
        this.view = null
    }

    override fun onMapCenterChanged(point: GeoPoint) {
        // Stored so that the next attachView restores this center instead of the fallback.
        mapRepository.storedMapCenter = point
    }

    override fun onMapZoomChanged(zoom: Float) {
        // toInt truncates, so a zoom of 14.7 is stored as 14.
        mapRepository.setZoomLevel(zoom.toInt())
    }

    override fun onStationTap(stationId: Int, station: Station, stationName: String?) {
        preferences.lastStationData = station.toStationDto()
        // Station data is saved before either navigation; "designed" stations open the preparing
        // screen by name, all others open details by id.
        if (station.stationStatus == "designed") {
            router.navigateToStationsPreparing(stationName)
        } else {
            router.navigateToStationDetails(stationId)
        }
    }

    override fun onPermissionGranted(requestCode: Int) {
        // A fix is requested only when none is cached.
        if (locationRepository.location == null) {
            view?.let {
                it.requestKnownLocation()
                it.showUserLocation()
            }
        }
    }

    override fun onLocationEnabled(requestCode: Int, enabled: Boolean) {

        if (enabled) {
            // Updates start whenever location is enabled; the message shows only for a find-me
            // request that has no cached fix yet.
            view?.requestLocationUpdates(ViewWithLocation.LOCATION_UPDATE_INTERVAL)

            if (requestCode == REQUEST_CHECK_SETTINGS_FINDME && locationRepository.location == null) {
                view?.showMessage(R.string.find_me_processing)
            }
        }
    }

    override fun onKnownLocationFailed() {

        // With no last known location, the user is asked to enable location under the startup
        // code.
        view?.requestLocationEnable(REQUEST_CHECK_SETTINGS_STARTUP)
    }

    override fun onLocationUpdate(point: GeoPoint) {

        if (waitToFindMe) {
            updateStations()
            setMapCenter(point, true)
            waitToFindMe = false
        }
    }

    override fun onUpdateStations() {
        updateStations()
    }

    override fun setMapCenter(point: GeoPoint, toUserLocation: Boolean) {
        view?.setMapCenter(point, toUserLocation)
        onMapCenterChanged(point)
    }

    /**
     * The flag is set even when a cached location recenters at once below, so the next live fix
     * recenters again.
     */
    override fun clickFindMe() {
        waitToFindMe = true
        view?.checkLocationPermissions()
        view?.requestLocationEnable(REQUEST_CHECK_SETTINGS_FINDME)

        val location = locationRepository.location
        if (location != null) {
            updateStations()
            setMapCenter(location, true)
        }
    }

    override fun clickZoomInc() {
        view?.changeZoom(ZOOM_DIFF)
    }

    override fun clickZoomDec() {
        view?.changeZoom(-ZOOM_DIFF)
    }

    /**
     * The earlier request is cancelled first so an older response cannot overwrite a newer list;
     * with no location nothing new is loaded.
     */
    private fun updateStations() {

        subscription?.unsubscribe()

        val location = locationRepository.location

        if (location != null) {

            val range = preferences.stationRange

            subscription = stationsInteractor
                    .getStations(100, 0, location, range.toInt())
                    .makeBackground()
                    .subscribe({
                        // A copy: the interactor refills the list it emits on every load, and the
                        // map's differ ignores a list it already holds.
                        view?.showAvailableStations(it.toList())
                    }, {
                        // The list is cleared on failure so that markers from an older load are
                        // not left on the map.
                        view?.showError(context,it)
                        view?.showAvailableStations(listOf())
                    })
        }
    }

    override fun loadDebtInfo(){

        // On failure the error message is parsed as an OrderErrorDTO to read its code.
        debtDisposable = userInteractor.getDebtInfo().makeBackground()
                .subscribeOn(Schedulers.io())
                .subscribe({ debt->

            view?.showDebt(debt)
        },{ error ->

                    fun getErrorCode():String? {
                        // Any parse failure, such as a message that is not JSON, gives null, and
                        // then no UI is shown; other codes are ignored too.
                        return try {
                            val errorObject = Gson().fromJson(error.message, OrderErrorDTO::class.java)
                            errorObject.code
                        }catch (e:Exception){null}
                    }

                    // the payment is still being processed
                    if (getErrorCode() == "VR006"){
                        view?.showPaymentProcess()
                    }
        })

    }
    override fun getTracksInfo(){

        // Errors are ignored here; each emission is passed to the view to resume track orders.
        userInteractor.getOrdersTracksInformation().makeBackground().subscribe({ tracks ->
            this.view?.resumeTrackOrders(tracks)
        },{_ -> })

    }

    override fun permissionGPSInfo(){

        // The prompt shows when either the permission is missing or GPS is off; both checks use
        // !!, so this needs an attached view.
        if (!(this.view?.isPermissionGranted()!!)
                || !((this.view?.isGpsEnabled())!!)) this.view?.showPermissionGPS()

    }

    override fun acceptPermissionGPS() {
        this.view?.checkLocationPermissions()
        this.view?.askEnableGps()
    }

    override fun onBalanceClick() {
        router.navigateToRegisterPaymentCard()
    }
    override fun loadBalanceInfo(){

        balanceDisposable = userInteractor.getUserPaymentSystems()
                .makeBackground()
                .subscribe({ list ->

            val selectedPaymentSystem = list.filter { it.selected && it.balance!=null}.firstOrNull()
            view?.showBalance(selectedPaymentSystem)
            // The add-card prompt appears only when the user has no payment systems at all.
            if(list.isEmpty()){
                view?.showPaymentAddCard()
            }

        },{
            view?.showError(context,it)
        })
    }
}
