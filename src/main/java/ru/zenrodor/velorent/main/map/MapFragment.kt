/*
 * Shows the station map screen. It sets up a MapKit map with zoom, find-me and filter controls,
 * draws stations through a clustering adapter, and draws live tracks for the user's running
 * orders. MapPresenter and RunningOrderPresenter are built once the activity exists, and they
 * drive the screen through the MapContracts.View and RunningOrderContracts.View callbacks
 * implemented here. Call order matters: onViewCreated assigns map and mapCameraListener before
 * onActivityCreated adds the station layer to map.mapObjects. Order tracks live in the shared
 * MainActivity.ordersTrackInfoList, which outlives the view. One bottom dialog, dept_dialog, is
 * reused for the debt, add-card, GPS and payment-progress prompts.
 */
package ru.zenrodor.velorent.main.map

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.layers.ObjectEvent
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.RotationType
import com.yandex.mapkit.mapview.MapView
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.mapkit.user_location.UserLocationObjectListener
import com.yandex.mapkit.user_location.UserLocationView
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider

import io.reactivex.Completable

import javax.inject.Inject

import okhttp3.internal.format

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.core.data.remote.PaymentSystemDTO
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.showToast
import ru.zenrodor.velorent.core.extension.toPoint
import ru.zenrodor.velorent.core.interactor.StationsInteractor
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor
import ru.zenrodor.velorent.core.pojo.Advertisement
import ru.zenrodor.velorent.core.pojo.InfoDebt
import ru.zenrodor.velorent.core.pojo.OrderTrackInfo
import ru.zenrodor.velorent.core.pojo.order.FullOrderAnswer
import ru.zenrodor.velorent.core.pojo.order.OrdersInformationTrack
import ru.zenrodor.velorent.core.repository.MapRepository
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.main.MainContracts
import ru.zenrodor.velorent.main.stations.StationSortingOrder
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.FragmentWithLocation
import ru.zenrodor.velorent.ui.common.TimerView
import ru.zenrodor.velorent.ui.profile.ProfileActivity

/**
 * The fragment is the object listener for its own user location layer and the cluster-tap listener
 * for the map. It is also the view for both presenters, so every presenter callback lands on the
 * methods below.
 */
@Deprecated("Устаревший фреймворк", ReplaceWith(""))
class MapFragment() : FragmentWithLocation(), MapContracts.View, RunningOrderContracts.View,
        UserLocationObjectListener, ClusterTapListener {

    /**
     * The injected fields are read only after the injectFragment call in onActivityCreated.
     * Because they are lateinit, reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var stationsInteractor: StationsInteractor

    @Inject
    lateinit var mapRepository: MapRepository

    @Inject
    lateinit var preferences: PreferencesRepository

    @Inject
    lateinit var userInteractor: UserInteractor

    @Inject
    lateinit var vehiclesInteractor: VehiclesInteractor

    @Inject
    lateinit var retrofit: ApiRetrofit

    @Inject
    lateinit var router: MainContracts.Router

    /**
     * Stays null until onActivityCreated, so each call through presenter?. before then does
     * nothing. onDestroyView detaches it but does not set it back to null.
     */
    var presenter: MapContracts.Presenter? = null
    private var currentRunningOrderPresenter: RunningOrderContracts.Presenter? = null

    /**
     * Assigned in onViewCreated. onActivityCreated, the camera listener, the zoom and cluster
     * handlers and onDestroyView all read it afterwards.
     */
    private lateinit var map: Map
    private lateinit var stationsAdapter: StationsMapAdapter
    /**
     * Kept in a field so that onDestroyView can remove this same instance from the map.
     */
    private lateinit var mapCameraListener: CameraListener
    /**
     * Created at most once per view by showUserLocation. It is reset to null in onDestroyView so
     * that a recreated view gets a layer for its new MapView.
     */
    private var userLocationLayer: UserLocationLayer? = null
    /**
     * True until the first centering on the user. That first call keeps zoom 13; later ones use 17
     * (see setMapCenter).
     */
    private var centerMapFirstTime = true

    /**
     * Track colours are picked by an order's index in the orders list. Index 0 gets purple and
     * index 5 gets yellow; index 6 and later fall back to "#006CCC" in showCurrentOrdersView.
     */
    private val colors = mutableListOf(COLOR_PURPLE, COLOR_ORANGE, COLOR_GREEN, COLOR_LIGHT_BLUE, COLOR_RED, COLOR_YELLOW)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Runs before inflation because the inflated layout contains the MapView.
        MapKitFactory.initialize(context)
        return inflater.inflate(R.layout.fragment_map, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Inside run, this is the Activity, which is why the fragment is named as
        // this@MapFragment. If activity is null, no presenters or adapter are created.
        activity?.run {
            setTitle(getString(R.string.text_title_selector))
            (this as BaseActivity).injectFragment(fragment = this@MapFragment, fragmentTag = FRAGMENT_TAG)
            // Built only after injection, because its arguments are the injected fields.
            presenter = MapPresenter(this,
                    router,
                    stationsInteractor,
                    mapRepository,
                    preferences,
                    userInteractor,
                    locationRepository)
                    .also {
                        it.attachView(this@MapFragment)
                        // State is restored after attachView, so the presenter already has its
                        // view when it restores.
                        it.onRestoreInstance(savedInstanceState)
                    }

            // requireView() succeeds here because the view was created before onActivityCreated.
            // The presenter is handed the filterOrders toggle directly.
            currentRunningOrderPresenter = RunningOrderPresenter(vehiclesInteractor, requireContext(), requireView().findViewById(R.id.filterOrders)).also {
                        it.attachView(this@MapFragment)
                        it.onRestoreInstance(savedInstanceState)
                    }

            // The adapter receives the fragment, which implements ClusterTapListener, along with
            // CLUSTER_SIZE 30.0 and MIN_CLUSTER_ZOOM 18. Its layer is a clusterized collection
            // created with the adapter itself as the listener, on the map assigned in
            // onViewCreated.
            stationsAdapter = StationsMapAdapter(this@MapFragment.context, presenter, this@MapFragment, CLUSTER_SIZE, MIN_CLUSTER_ZOOM, preferences).apply {
                //отрисовка списка станций
                layer = map.mapObjects.addClusterizedPlacemarkCollection(this)
            }
        }

        // Placed after presenter creation; if the activity was null, presenter is null and this
        // call is skipped.
        presenter?.permissionGPSInfo()


    }

    override fun onStart() {
        super.onStart()
        // Starts MapKit and then the MapView. onStop stops them in the reverse order.
        MapKitFactory.getInstance().onStart()
        requireView().findViewById<MapView>(R.id.mapView).onStart()

        // Balance and debt are requested on every start, not only on first creation.
        presenter?.loadBalanceInfo()
        presenter?.loadDebtInfo()
    }

    override fun onResume() {
        super.onResume()

        // The track list lives on MainActivity and outlives this view. Each entry gets fresh
        // collections from the current map; the old track and line collections are cleared first,
        // and clearObject skips them if they are no longer valid.
        MainActivity.ordersTrackInfoList?.forEach {
            clearObject(it.mapObjectsTrack)
            clearObject(it.mapObjectsLine)
            it.mapObjectsTrack = returnMapObjectCollection()
            it.mapObjectsLine = returnMapObjectCollection()
        }


        // Paired with onPause, which empties the adapter. Stations are requested again on every
        // resume.
        presenter?.onUpdateStations()

        // Taps on the history, orders and list toggles check them and then navigate away. This
        // pass resets all four toggles so that only filterMap is checked on return. Each view must
        // be an AppCompatToggleButton, or the cast throws.
        val listFilter = mutableListOf(requireView().findViewById<View>(R.id.filterHistory),
                requireView().findViewById<View>(R.id.filterOrders),
                requireView().findViewById<View>(R.id.filterMap),
                requireView().findViewById<View>(R.id.filterList))
        listFilter.forEach {
            it as AppCompatToggleButton
            it.isChecked = false
            if (it == requireView().findViewById<View>(R.id.filterMap)) it.isChecked = true
        }

        // Runs after the track collections above are recreated, so any redraw from
        // resumeTrackOrders lands on the current map.
        presenter?.getTracksInfo()
    }

    override fun onPause() {
        super.onPause()
        // Removes station placemarks while paused; onResume asks the presenter for them again.
        stationsAdapter.setData(emptyList())
    }

    override fun onStop() {
        requireView().findViewById<MapView>(R.id.mapView).onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filterMap = requireView().findViewById<AppCompatToggleButton>(R.id.filterMap)
        filterMap.isChecked = true
        // Rotation, zoom and scroll gestures stay enabled, and tilt is turned off.
        map = requireView().findViewById<MapView>(R.id.mapView).map.apply {
            //Настройки карты
            isRotateGesturesEnabled = true
            isZoomGesturesEnabled = true
            isTiltGesturesEnabled = false
            isScrollGesturesEnabled = true

            logo.setAlignment(Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.BOTTOM))

            // The azimuth is sent to the find-me button on every camera change. A map turned 30
            // degrees rotates the button by -30 so it keeps pointing north.
            mapCameraListener = object : CameraListener {
                override fun onCameraPositionChanged(map: com.yandex.mapkit.map.Map, cameraPosition: CameraPosition, cameraUpdateReason: CameraUpdateReason, finished: Boolean) {
                    presenter?.let {
                        onMapAzimuthChanged(-1 * cameraPosition.azimuth)
                    }
                    // Programmatic moves, such as setMapCenter, the zoom buttons or a cluster tap,
                    // stop here, so only user gestures reach the presenter.
                    if (cameraUpdateReason != CameraUpdateReason.GESTURES) {
                        return
                    }
                    // finished is true only when a gesture ends, so the presenter gets one center
                    // and zoom update per gesture rather than one per frame.
                    if (finished && presenter != null) {
                        presenter?.run {
                            onMapCenterChanged(GeoPoint(cameraPosition.target.latitude, cameraPosition.target.longitude))
                            onMapZoomChanged(cameraPosition.zoom)
                        }
                    }
                }
            }
            addCameraListener(mapCameraListener)

            //listener
            requireView().findViewById<ImageButton>(R.id.btnZoomInc).setOnClickListener {
                presenter?.clickZoomInc()
            }

            requireView().findViewById<ImageButton>(R.id.btnZoomDec).setOnClickListener {
                presenter?.clickZoomDec()
            }

            requireView().findViewById<ImageButton>(R.id.btnFindMe).setOnClickListener {
                // Resets the azimuth to 0 while keeping target, zoom and tilt, then hands the
                // click to the presenter. map is already assigned by the time a click can happen.
                move(CameraPosition(map.cameraPosition.target, map.cameraPosition.zoom, 0f, map.cameraPosition.tilt))
                presenter?.clickFindMe()
            }

            // Hides the shared dialog whichever prompt is currently showing in it.
            requireView().findViewById<ImageButton>(R.id.btn_close_dept).setOnClickListener {
                val layoutDep = requireView().findViewById<ConstraintLayout>(R.id.dept_dialog)
                layoutDep.hide()
            }

            // This is the default pay action. showDebt, showPaymentAddCard and showPermissionGPS
            // each replace this listener.
            requireView().findViewById<Button>(R.id.go_to_the_payment).setOnClickListener {
                router.navigateToPaymentMethods()
            }

            // Without this listener, taps on the dialog background would pass through to the views
            // behind it.
            requireView().findViewById<ConstraintLayout>(R.id.container_dialog).setOnClickListener {
                //перехват нажатий
            }

            // The support icon and its label open the same support screen.
            requireView().findViewById<ImageView>(R.id.imageSupport).setOnClickListener {
                (activity as MainActivity).startSupportActivity("SupportFragment", "")
            }
            requireView().findViewById<TextView>(R.id.text_support).setOnClickListener {
                (activity as MainActivity).startSupportActivity("SupportFragment", "")
            }

            // The training icon and its label both open the education screen with the argument
            // "all".
            requireView().findViewById<ImageView>(R.id.imageTraining).setOnClickListener {
                (activity as MainActivity).startSupportActivity("EducationVideoFragment", "all")
            }

            requireView().findViewById<TextView>(R.id.text_training).setOnClickListener {
                (activity as MainActivity).startSupportActivity("EducationVideoFragment", "all")
            }

            // The toggle stays checked after this click; onResume clears it when the user comes
            // back.
            requireView().findViewById<AppCompatToggleButton>(R.id.filterHistory).setOnClickListener {
                (activity as MainActivity).startProfileActivity("HISTORY_SCREEN")
            }

            // The preference is written before navigating, so the list opens already sorted by
            // distance.
            requireView().findViewById<AppCompatToggleButton>(R.id.filterList).setOnClickListener {
                //Сортировка по расстоянию
                preferences.setStationsSortingOrder(StationSortingOrder.DISTANCE_ASC)
                router.navigateToStationsList()
            }

            requireView().findViewById<AppCompatToggleButton>(R.id.filterOrders).setOnClickListener {
                //перейти на фрагмент с ордерами
                router.navigateToCurrentOrders()
            }

            // A toggle flips on each click, so this re-checks filterMap and keeps it from
            // unchecking while the map is already shown.
            requireView().findViewById<AppCompatToggleButton>(R.id.filterMap).setOnClickListener {
                val filterMap = requireView().findViewById<AppCompatToggleButton>(R.id.filterMap)
                filterMap.isChecked = true
            }

            // Sends the same SetupActivity intent as the no-documents card: login mode, started
            // from the map.
            requireView().findViewById<ConstraintLayout>(R.id.confirmOnMapContainer).setOnClickListener {
                val intent = Intent(this@MapFragment.context, SetupActivity::class.java)
                intent.putExtra(SetupActivity.BUNDLE_WITH_LOGIN, true)
                intent.putExtra(SetupActivity.BUNDLE_MAP_FRAGMENT, true)
                startActivity(intent)
            }

        }
    }

    /**
     * Only request code 100 is handled. A cancel shows the GPS prompt again and OK hides it; other
     * result codes and request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // запрос на включение GPS
            100 -> {
                when (resultCode) {
                    Activity.RESULT_CANCELED -> {
                        showPermissionGPS()
                    }
                    Activity.RESULT_OK -> {
                        hidePermissionGPS()
                    }

                }
            }

        }
    }

    override fun showConfirmOnMap() {
        requireView().findViewById<ConstraintLayout>(R.id.confirmOnMapContainer).show()
    }

    /**
     * Hides the confirm prompt so the two are not shown together. Each call sets a new click
     * listener, replacing any earlier one.
     */
    override fun showCardNoDocuments() {
        requireView().findViewById<ImageView>(R.id.cardNoDocuments)?.show()
        hideConfirmOnMap()
        requireView().findViewById<ImageView>(R.id.cardNoDocuments)?.setOnClickListener {
            val intent = Intent(this@MapFragment.context, SetupActivity::class.java)
            intent.putExtra(SetupActivity.BUNDLE_WITH_LOGIN, true)
            intent.putExtra(SetupActivity.BUNDLE_MAP_FRAGMENT, true)
            startActivity(intent)
        }
    }

    override fun hideCardNoDocuments() {
        requireView().findViewById<ImageView>(R.id.cardNoDocuments)?.hide()
    }

    override fun hideConfirmOnMap() {
        requireView().findViewById<ConstraintLayout>(R.id.confirmOnMapContainer).hide()
    }

    /**
     * The timer is made visible before it starts. The returned Completable comes from
     * TimerView.startTimer.
     */
    override fun startTimer(seconds: Long): Completable {
        requireView().findViewById<TimerView>(R.id.timerView).show()
        return requireView().findViewById<TimerView>(R.id.timerView).startTimer(seconds)
    }

    /**
     * Stops the timer before hiding it, the reverse of startTimer.
     */
    override fun stopTimer() {
        requireView().findViewById<TimerView>(R.id.timerView).stopTimer()
        requireView().findViewById<TimerView>(R.id.timerView).hide()
    }

    /**
     * Receives the azimuth already negated by the camera listener.
     */
    private fun onMapAzimuthChanged(value: Float) {
        requireView().findViewById<ImageButton>(R.id.btnFindMe).rotation = value
    }

    /**
     * Removes the camera listener and detaches both presenters so nothing reaches the destroyed
     * view. The location layer is dropped so that showUserLocation builds a new one for the next
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        map.removeCameraListener(mapCameraListener)
        presenter?.detachView()
        currentRunningOrderPresenter?.detachView()
        userLocationLayer = null
    }

    /**
     * Support data is requested on a location update, on a failed permission request and on a
     * failed known location. It therefore loads whether or not a location is available.
     */
    override fun onLocationUpdate(geoPoint: GeoPoint) {
        MainActivity.getSupportData(retrofit, preferences)
        presenter?.onLocationUpdate(geoPoint)
    }

    override fun onPermissionRequestFailed() {
        MainActivity.getSupportData(retrofit, preferences)
    }

    override fun onLocationEnabled(requestCode: Int, enabled: Boolean) {
        presenter?.onLocationEnabled(requestCode, enabled)
    }

    override fun onKnownLocationFailed() {
        MainActivity.getSupportData(retrofit, preferences)
        presenter?.onKnownLocationFailed()
    }

    override fun onPermissionGranted(requestCode: Int) {
        presenter?.onPermissionGranted(requestCode)
    }

    override fun getFragmentTag(): String = FRAGMENT_TAG

    /**
     * Example: the first call with toUserLocation true uses zoom 13 and clears the flag; later
     * calls with true use 17. Calls with false always use 13 and leave the flag alone. The current
     * azimuth and tilt are kept in every case.
     */
    override fun setMapCenter(center: GeoPoint, toUserLocation: Boolean) {
        //Изначальный размер
        var zoom = DEFAULT_MAP_ZOOM

        //Отцентровать карту к пользователю
        if (toUserLocation) {
            if (!centerMapFirstTime) {
                //изменяем масштаб по умолчанию
                zoom = DEFAULT_MAP_ZOOM + 4
            }
            centerMapFirstTime = false
        }
        moveMapAnimated(CameraPosition(center.toPoint(), zoom, map.cameraPosition.azimuth, map.cameraPosition.tilt))
    }

    override fun showMessage(@StringRes msg: Int) = showMessage(getString(msg))

    override fun showMessage(msg: String) {
        context?.showToast(msg)
    }

    override fun showError(message: String) = showMessage(message)

    /**
     * The adapter feeds the clusterized layer created in onActivityCreated.
     */
    override fun showAvailableStations(stations: List<Station>) {
        stationsAdapter.setData(stations)
    }

    /**
     * Requires the host to be a BaseActivity; otherwise the cast throws.
     */
    override fun toggleProgress(toggle: Boolean) {
        (activity as BaseActivity).toggleProgressBar(toggle)
    }

    override fun toggleError(error: ErrorInfo) {
        activity?.showToast(error.message)
    }

    /**
     * Example: at zoom 13 with diff 1, the camera moves to zoom 14, and target, azimuth and tilt
     * stay the same.
     */
    override fun changeZoom(diff: Float) {
        map.run {
            //меняем только масштаб
            moveMapAnimated(CameraPosition(cameraPosition.target, cameraPosition.zoom + diff, cameraPosition.azimuth, cameraPosition.tilt))
        }
    }

    /**
     * Runs on each orders update. It refreshes the take button, requests tracks again and starts
     * both order timers. Then, for each order, it makes sure the shared list has an entry with
     * that id, appends the vehicle's location if it moved, and redraws that order's line and
     * marker. If MainActivity.ordersTrackInfoList is null, nothing is recorded or drawn.
     */
    override fun showCurrentOrdersView(orders: List<FullOrderAnswer>, nearestStation: Int?, advertisement: Advertisement?) {
        showButtonTake(nearestStation)
        presenter?.getTracksInfo()
        vehiclesInteractor.startActiveOrderStateTimer()
        vehiclesInteractor.startOrderStateTimer()
        orders.forEachIndexed { index, it ->
            //line
            if (MainActivity.ordersTrackInfoList?.isEmpty() == true) {
                // Both branches add an entry only when no entry with this id exists, so each order
                // id appears once.
                MainActivity.ordersTrackInfoList?.add(OrderTrackInfo(it.id))
            } else if (MainActivity.ordersTrackInfoList?.find { info ->
                info.id == it.id
            } == null) {
                MainActivity.ordersTrackInfoList?.add(OrderTrackInfo(it.id))
            }
            // An order with no current vehicle location adds no point and is not redrawn.
            val lat = it.vehCurLocation?.lat
            val lon = it.vehCurLocation?.lon
            val trackInfo = MainActivity.ordersTrackInfoList?.find { info ->
                info.id == it.id
            }
            // Null when the entry has no points yet.
            val lastPoint = trackInfo?.mapPointList?.lastOrNull()
            // A point is added when its latitude or longitude differs from the last stored one, so
            // a move along one axis is drawn too. With no stored point, a non-null location is
            // always added.
            if (lat != null && lon != null && (lastPoint?.latitude != lat || lastPoint?.longitude != lon)) {
                trackInfo?.let { info ->
                    info.mapPointList.add(Point(lat, lon))
                    //линия
                    if (info.mapObjectsLine == null && info.mapObjectsTrack == null) {
                        info.mapObjectsLine = returnMapObjectCollection()
                        info.mapObjectsTrack = returnMapObjectCollection()
                    }

                    // The colour follows the order's position in this call's list. If the list
                    // order changes, the same order can get a different colour.
                    info.color = colors.getOrNull(index) ?: "#006CCC"
                    info.nameVehicle = it.vehicleInfo?.name
                    //создание линии
                    createLine(info.mapObjectsLine, info.mapPointList, info.color)
                    //создание маркера
                    createMarkerTrack(info.mapObjectsTrack, info.mapPointList.last(), info.nameVehicle)
                }
            }
        }
    }

    /**
     * An empty list leaves all stored points untouched. Otherwise every entry's points are
     * cleared, including orders missing from infoTracks, then refilled from the server tracks.
     * Points for an orderId with no entry are dropped, and each point is read as [latitude,
     * longitude].
     */
    override fun resumeTrackOrders(infoTracks: List<OrdersInformationTrack>) {
        if (infoTracks.isNotEmpty()) {
            MainActivity.ordersTrackInfoList?.forEach {
                it.mapPointList.clear()
            }
            infoTracks.forEach { track ->
                track.points.forEach { point ->
                    MainActivity.ordersTrackInfoList?.find { info ->
                        info.id == track.orderId
                    }?.mapPointList?.add(Point(point[0], point[1]))
                }
            }
            // The rebuilt points are drawn as the update path draws them.
            MainActivity.ordersTrackInfoList?.filter { it.mapPointList.isNotEmpty() }?.forEach {
                // Entries with no points after the rebuild are skipped, because
                // mapPointList.last() needs at least one point.
                createLine(it.mapObjectsLine, it.mapPointList, it.color)
                createMarkerTrack(it.mapObjectsTrack, it.mapPointList.last(), it.nameVehicle)
            }
        }

    }

    /**
     * With a nearest station, the button and its two backgrounds are shown, and a tap opens that
     * station's details; the menu gets elevation 2. With null, they are hidden, taps do nothing
     * and the menu gets elevation 10.
     */
    private fun showButtonTake(nearestStation: Int?) {

        listOf(
                requireView().findViewById<Button>(R.id.btnTakeInMap),
                requireView().findViewById<ImageView>(R.id.containerTakeInMap),
                requireView().findViewById<ImageView>(R.id.containerShadowTakeInMap)).forEach {
            if (it != null) {
                nearestStation?.run {
                    it.show()
                } ?: it.hide()
            }
            it?.setOnClickListener {
                nearestStation?.let { stationId -> router.navigateToStationDetails(stationId) }
            }
        }

        nearestStation?.run {
            requireView().findViewById<ConstraintLayout>(R.id.containerIconMenu)?.elevation = 2f
        } ?: requireView().findViewById<ConstraintLayout>(R.id.containerIconMenu)?.run {
            elevation = 10f
        }
    }

    /**
     * The collection is cleared first, so it only ever holds one marker: the latest position,
     * labelled with the vehicle name. z-index 100 is set both on the style and on the placemark.
     * If the collection is null, the view is inflated but nothing is placed.
     */
    private fun createMarkerTrack(mapObject: MapObjectCollection?, currentPoint: Point, nameVehicles: String?) {
        clearObject(mapObject)

        val inflater = LayoutInflater.from(context)
        val iconStyle = IconStyle().setZIndex(100f)
        val customMarkerTrack: View = inflater.inflate(R.layout.layout_track_vehicle, null)
        customMarkerTrack.findViewById<TextView>(R.id.text_name_vehicles).text = nameVehicles
        val viewProvider = ViewProvider(customMarkerTrack)
        mapObject?.addPlacemark(currentPoint, viewProvider, iconStyle)?.apply {
            zIndex = 100f
        }
    }

    /**
     * Redraws one polyline through all stored points in place of the previous one. A null colour
     * falls back to "#006CCC", and Color.parseColor throws IllegalArgumentException on a malformed
     * string.
     */
    private fun createLine(mapObject: MapObjectCollection?, mapPointList: MutableList<Point>, color: String?) {
        clearObject(mapObject)

        mapObject?.addPolyline(Polyline(mapPointList))?.apply {
            strokeColor = Color.parseColor(color ?: "#006CCC")
            strokeWidth = 3.0f
            zIndex = 100f
        }
    }

    /**
     * Adds a new child collection under the map's root objects, so a track can be cleared without
     * touching the station layer. The safe calls return null at any missing link.
     */
    private fun returnMapObjectCollection(): MapObjectCollection? {
        return requireView().findViewById<MapView>(R.id.mapView)?.map?.mapObjects?.addCollection()
    }

    /**
     * A null or invalid collection is left as it is.
     */
    private fun clearObject(mapObject: MapObjectCollection?) {
        if (mapObject?.isValid == true) {
            mapObject.clear()
        }
    }

    override fun locationPermissionsChecked() {
        showUserLocation()
    }

    /**
     * Creates the layer once per view, on the current MapView's window, and makes it visible. The
     * layer's object events come back to onObjectAdded.
     */
    override fun showUserLocation() {
        if (userLocationLayer == null) {
            MapKitFactory.getInstance().run {
                userLocationLayer = createUserLocationLayer(requireView().findViewById<MapView>(R.id.mapView).mapWindow).also {
                    it.setObjectListener(this@MapFragment)
                    it.isVisible = true
                }
            }
        }
    }

    /**
     * Styles the user marker when it appears: a custom pin, an arrow that rotates with the heading
     * and is anchored at its center, and an accuracy circle drawn in a colour resource with a
     * transparent outline.
     */
    override fun onObjectAdded(userLocationView: UserLocationView) {

        userLocationView.pin.run {
            setIcon(ImageProvider.fromResource(context, R.drawable.marker_position))
        }

        userLocationView.arrow.useCompositeIcon().run {
            setIcon("pin",
                    ImageProvider.fromResource(context, R.drawable.marker_arrow),
                    IconStyle()
                            .setAnchor(PointF(0.5f, 0.5f))
                            .setRotationType(RotationType.ROTATE)
                            .setZIndex(1f)
                            .setScale(1f))
        }

        userLocationView.accuracyCircle.apply {
            fillColor = ContextCompat.getColor(requireContext(), R.color.accuracyCircle)
            strokeColor = Color.TRANSPARENT
        }
    }

    /**
     * Updates and removal of the user marker need no handling.
     */
    override fun onObjectUpdated(view: UserLocationView, event: ObjectEvent) = Unit

    override fun onObjectRemoved(view: UserLocationView) = Unit

    /**
     * Centers on the cluster and zooms in by CLUSTER_ZOOM; a cluster tapped at zoom 14 ends at 16.
     * Returning true marks the tap as handled.
     */
    override fun onClusterTap(cluster: Cluster): Boolean {
        val pos = map.cameraPosition
        moveMapAnimated(CameraPosition(cluster.appearance.geometry, pos.zoom + CLUSTER_ZOOM, pos.azimuth, pos.tilt))
        return true
    }

    /**
     * Every camera change in this fragment except find-me goes through here, with only the
     * position passed to map.move.
     */
    private fun moveMapAnimated(position: CameraPosition) {
        map.move(position)
    }

    override fun onGpsEnabledByUser() = Unit

    override fun onGpsDeclinedByUser() = Unit

    /**
     * The dialog is visible only when infoDebt is non-null, but the texts and the button are reset
     * either way. textDebt1 reads the label, a space, then the debt with the decoded currency sign
     * appended. If infoDebt or its debt is null, textDebt1 gets null text. The button text and
     * listener are restored because other prompts replace them.
     */
    override fun showDebt(infoDebt: InfoDebt?) {
        requireView().findViewById<ConstraintLayout>(R.id.dept_dialog).run {
            infoDebt?.let { show() } ?: hide()
        }
        requireView().findViewById<TextView>(R.id.textPaymentProcess).hide()
        requireView().findViewById<TextView>(R.id.textDebt1).show()
        requireView().findViewById<TextView>(R.id.textDebt2).show()
        requireView().findViewById<Button>(R.id.go_to_the_payment).show()
        requireView().findViewById<TextView>(R.id.textDebt1).text = infoDebt?.run {
            this.debt?.let { debt ->
                format("%s %s%s", getString(R.string.text_debt1), debt, this.currencySign.htmlDecode())
            }
        }
        requireView().findViewById<Button>(R.id.go_to_the_payment).text = getString(R.string.text_to_payment)
        requireView().findViewById<Button>(R.id.go_to_the_payment).setOnClickListener { router.navigateToPaymentMethods() }
    }

    /**
     * Opens ProfileActivity on its payment systems screen, with the extra that asks it to show the
     * payment dialog.
     */
    override fun showPaymentAddCard() {
        // The same dialog is reused by the debt, card, GPS and payment prompts. Each prompt sets
        // the pay button's click listener it needs.
        requireView().findViewById<ConstraintLayout>(R.id.dept_dialog).show()
        requireView().findViewById<TextView>(R.id.textPaymentProcess).hide()
        requireView().findViewById<TextView>(R.id.textDebt1).apply {
            text = getString(R.string.text_add_card)
            show()
        }

        requireView().findViewById<TextView>(R.id.textDebt2).hide()
        requireView().findViewById<Button>(R.id.go_to_the_payment).text = getString(R.string.add)
        requireView().findViewById<Button>(R.id.go_to_the_payment).show()

        requireView().findViewById<Button>(R.id.go_to_the_payment).setOnClickListener {
            val intent = Intent(this@MapFragment.context, ProfileActivity::class.java)
            intent.putExtra("SCREEN_ID", "PAYMENT_SYSTEMS_SCREEN")
            intent.putExtra(ProfileActivity.BUNDLE_SHOW_PAYMENT_DIALOG, "showPaymentDialog")
            startActivity(intent)
        }
    }

    /**
     * Tapping the button asks the presenter to enable GPS and hides the dialog at once. If the
     * system request comes back canceled with code 100, onActivityResult shows this prompt again.
     */
    override fun showPermissionGPS() {
        requireView().findViewById<ConstraintLayout>(R.id.dept_dialog).show()
        requireView().findViewById<TextView>(R.id.textPaymentProcess).hide()
        requireView().findViewById<TextView>(R.id.textDebt1).show()
        requireView().findViewById<TextView>(R.id.textDebt1).text = getString(R.string.gps_location_text1)
        requireView().findViewById<TextView>(R.id.textDebt2).hide()
        requireView().findViewById<Button>(R.id.go_to_the_payment).show()
        requireView().findViewById<Button>(R.id.go_to_the_payment).text = getString(R.string.turn_on)
        requireView().findViewById<Button>(R.id.go_to_the_payment).setOnClickListener {
            presenter?.acceptPermissionGPS()
            hidePermissionGPS()
        }
    }

    /**
     * Hides the shared dialog, whichever prompt it currently holds.
     */
    override fun hidePermissionGPS() {
        requireView().findViewById<ConstraintLayout>(R.id.dept_dialog).hide()
    }

    /**
     * Only the progress text is shown, and the pay button is hidden, so the dialog offers no
     * action while a payment runs.
     */
    override fun showPaymentProcess() {
        requireView().findViewById<ConstraintLayout>(R.id.dept_dialog).show()

        requireView().findViewById<TextView>(R.id.textPaymentProcess).show()
        requireView().findViewById<TextView>(R.id.textDebt1).hide()
        requireView().findViewById<TextView>(R.id.textDebt2).hide()

        requireView().findViewById<Button>(R.id.go_to_the_payment).hide()
    }

    /**
     * The balance view is visible only when a payment system is given. Its click listener is set
     * either way. With null, the old text stays but is hidden; otherwise the text shows the
     * balance and the decoded currency sign.
     */
    override fun showBalance(paymentSystem: PaymentSystemDTO?) {

        if (paymentSystem != null)
            requireView().findViewById<TextView>(R.id.tvBalance).show() else requireView().findViewById<TextView>(R.id.tvBalance).hide()

        requireView().findViewById<TextView>(R.id.tvBalance)
                .setOnClickListener {
                    presenter?.onBalanceClick()
                }

        paymentSystem?.let { accountInfo ->
            val currencyDisplayed = accountInfo.currencySign.htmlDecode()
            requireView().findViewById<TextView>(R.id.tvBalance).text = getString(R.string.payment_list_balance_short, accountInfo.balance, currencyDisplayed)
        }

    }

    companion object {
        /**
         * DEFAULT_MAP_ZOOM is the base zoom, and setMapCenter adds 4 to it on later re-centering.
         * MIN_CLUSTER_ZOOM and CLUSTER_SIZE are passed only to StationsMapAdapter. CLUSTER_ZOOM is
         * added on each cluster tap.
         */
        const val DEFAULT_MAP_ZOOM = 13f
        const val MIN_CLUSTER_ZOOM = 18

        /**
         * Track colours, consumed in the order listed in the colors field.
         */
        const val COLOR_PURPLE = "#a908ff"
        const val COLOR_ORANGE = "#FF6B08"
        const val COLOR_GREEN = "#00CE00"
        const val COLOR_LIGHT_BLUE = "#00B1C2"
        const val COLOR_RED = "#ff3b30"
        const val COLOR_YELLOW = "#ffcc00"

        const val CLUSTER_ZOOM = 2
        const val CLUSTER_SIZE = 30.0
        @JvmField val FRAGMENT_TAG: String = MapFragment::class.java.name
        /**
         * Returns a new fragment on every call.
         */
        fun getInstance() = MapFragment()
        fun getFRAGMENT_TAG() = FRAGMENT_TAG
    }
}
