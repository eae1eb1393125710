/*
 * Shows the user's current rental orders in an expandable list, together with a take button,
 * parking compensation notices, a prompt to rate the app, an advertisement banner and several
 * modal dialogs. onActivityCreated injects dependencies, builds the list adapter and two
 * presenters, then wires the four filter toggles and the buttons. The presenters later call back
 * through the view contracts. showCurrentOrders chooses dialogs and notices from the orders'
 * status ids, vehicle types and cashback. showCurrentOrdersView drives the take button, the rate
 * prompt and the banner.
 */
package ru.zenrodor.velorent.main.orders

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.squareup.picasso.Picasso
import com.yandex.metrica.YandexMetrica

import javax.inject.Inject

import org.json.JSONObject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.data.local.ActiveOrder
import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.showToast
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor
import ru.zenrodor.velorent.core.pojo.Advertisement
import ru.zenrodor.velorent.core.pojo.PlayMarketData
import ru.zenrodor.velorent.core.pojo.order.FullOrderAnswer
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.main.dialog.AbstractCreatorDialog
import ru.zenrodor.velorent.main.map.RunningOrderContracts
import ru.zenrodor.velorent.main.map.RunningOrderPresenter
import ru.zenrodor.velorent.rent.RentActivity
import ru.zenrodor.velorent.setup.support.SupportActivity
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.FragmentWithLocation
import ru.zenrodor.velorent.ui.common.ViewWithLocation
import ru.zenrodor.velorent.ui.profile.ProfileActivity

/**
 * Serves as the view for both CurrentOrdersPresenter and RunningOrderPresenter, so it implements
 * both contracts' callbacks.
 */
@Deprecated("Устаревший фреймворк")
class CurrentOrdersFragment : FragmentWithLocation(), CurrentOrdersContracts.View, RunningOrderContracts.View {

    /**
     * Filled by injectFragment in onActivityCreated and must not be read before that call.
     */
    @Inject
    lateinit var vehiclesInteractor: VehiclesInteractor

    /**
     * Holds the stored app rating checked by showRateApp and the base URL that advertisement image
     * paths are appended to.
     */
    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    /**
     * Each of the four compensation notices in showCurrentOrders is shown only while this is
     * false.
     */
    private var isShowCompensation = false

    /**
     * Set once a banner has been shown, so later results leave it as it is. onResume clears it so
     * the next result can choose again.
     */
    private var isShowAdvertisement = false

    override fun getFragmentTag() = FRAGMENT_TAG

    /**
     * Both location callbacks are empty, so this screen does not react to location results itself.
     */
    override fun onKnownLocationFailed() {
    }

    override fun onLocationUpdate(geoPoint: GeoPoint) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_current_orders, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enables the question menu. The list toggle turns it off again before it leaves this
        // screen.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.question_menu, menu)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This screen is the orders tab, so that toggle starts checked.
        requireView().findViewById<AppCompatToggleButton>(R.id.filterOrders).isChecked = true
        // Captured once, so the list toggle can either navigate inside an existing MainActivity or
        // start one.
        val cameFromMainActivity = activity is MainActivity
        (activity as BaseActivity).injectFragment(this, FRAGMENT_TAG)
        activity?.let {
            // The first callback opens the failure screen for the order's vehicle and skips orders
            // without one. It casts the host to BaseActivityWithMenuDrawer, so the host must be
            // that type.
            adapter = OrdersExpandableListAdapter({
                val vehicle = it.vehicle
                if(vehicle!= null) {
                    (activity as BaseActivityWithMenuDrawer).startVehicleFailureFragment(vehicle.id, vehicle)
                }
            }, { order, mark ->
                presenter?.setOrderMark(order.id, mark)
                // A mark of 4 or more arms the rate prompt in showRateApp. For example, 5 sets it
                // true and 3 sets it false.
                isHighMark = mark >= 4
            }, it, vehiclesInteractor)

            it.setTitle(getString(R.string.text_title_selector))

            // attachView runs before onRestoreInstance, so results produced during the restore
            // have a view to reach.
            presenter = CurrentOrdersPresenter(context = it, vehiclesInteractor = vehiclesInteractor, locationRepository = locationRepository).apply {
                attachView(this@CurrentOrdersFragment)
                onRestoreInstance(savedInstanceState)
            }

            // The running-order presenter is given the orders toggle view along with the
            // interactor and context.
            currentRunningOrderPresenter = RunningOrderPresenter(vehiclesInteractor, requireContext(), requireView().findViewById(R.id.filterOrders))
                    .apply {
                        attachView(this@CurrentOrdersFragment)
                        onRestoreInstance(savedInstanceState)
                    }

            requireView().findViewById<SwipeRefreshLayout>(R.id.srlOrders).setOnRefreshListener {
                // Swipe-to-refresh reuses onRestoreInstance with null state, which is a fresh load
                // with nothing to restore.
                presenter?.onRestoreInstance(null)
            }

            requireView().findViewById<ExpandableListView>(R.id.elvOrders).apply {
                setAdapter(this@CurrentOrdersFragment.adapter)
            }

            requireView().findViewById<AppCompatToggleButton>(R.id.filterHistory).setOnClickListener {
                startProfileActivity("HISTORY_SCREEN")
            }

            requireView().findViewById<AppCompatToggleButton>(R.id.filterList).setOnClickListener {
                // Drops the question menu before this screen is replaced by the stations list.
                setHasOptionsMenu(false)
                if(cameFromMainActivity) {
                    (activity as MainActivity).router.navigateToStationsList()
                }

                if(!cameFromMainActivity) {
                    startMainActivity("navigateToStationsList")
                }
            }

            requireView().findViewById<AppCompatToggleButton>(R.id.filterMap).setOnClickListener {
                startMainActivity("navigateToStationsMap")
            }

            requireView().findViewById<AppCompatToggleButton>(R.id.filterOrders).setOnClickListener {
                // Re-checks the toggle on every tap, so tapping the selected tab cannot leave it
                // unchecked.
                requireView().findViewById<AppCompatToggleButton>(R.id.filterOrders).isChecked = true
            }

            requireView().findViewById<Button>(R.id.btnRateVehicle).setOnClickListener {
                // Sends mark 1 to the presenter and clears isHighMark. It then stores a rating
                // record, which showRateApp reads before showing the prompt again.
                presenter?.makeUserRate(1)
                isHighMark = false
                preferencesRepository.appEvaluationUser = PlayMarketData(1)
                YandexMetrica.reportEvent("app_rated", "")
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // Opens the store page for this app's own package name through a market: URI.
                    data = Uri.parse("market://details?id=" + activity?.applicationInfo?.packageName)
                }
                startActivity(intent)
            }
        }
    }



    override fun onPause() {
        super.onPause()
        // Forwards pause and resume so the presenter follows the fragment lifecycle.
        presenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()

        // Unchecks all four toggles and then checks only the orders one. A return from another
        // screen may have left a different toggle checked.
        arrayOf(
                requireView().findViewById<AppCompatToggleButton>(R.id.filterHistory),
                requireView().findViewById(R.id.filterOrders),
                requireView().findViewById(R.id.filterMap),
                requireView().findViewById(R.id.filterList)
        ).forEach { v ->

            v.isChecked = false

            if(v == requireView().findViewById<AppCompatToggleButton>(R.id.filterOrders)) {
                v.isChecked = true
            }
        }

        // Lets the next orders result show a banner again.
        isShowAdvertisement = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the orders presenter when the view hierarchy goes away.
        presenter?.detachView()
    }

    override fun toggleError(errorInfo: ErrorInfo) {
        activity?.let { it.showToast(errorInfo.message) }
    }

    override fun toggleProgress(enabled: Boolean) {
        // The list is disabled while loading and re-enabled when loading ends.
        requireView().findViewById<ExpandableListView>(R.id.elvOrders).isEnabled = !enabled
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlOrders).isRefreshing = enabled
    }

    /**
     * The order of calls matters. showRateApp runs first, and showAdvertisement reads the rate
     * container's visibility, so a visible rate prompt blocks the banner.
     */
    override fun showCurrentOrdersView(orders: List<FullOrderAnswer>, nearestStation: Int?, advertisement: Advertisement?) {
        showButtonTake(nearestStation)
        showRateApp(orders)
        if(!isShowAdvertisement) {
            showAdvertisement(advertisement, orders)
        }
    }

    /**
     * Shows the banner only when there is an advertisement, neither the compensation notice nor
     * the rate prompt is visible, and every order has status 9 or there are no orders.
     */
    private fun showAdvertisement(advertisement: Advertisement?, orders: List<FullOrderAnswer>) {
        // The branch needs an advertisement and no visible notice or rate prompt. The orders must
        // be empty, or every order must have status 9.
        if(
                (advertisement != null &&
                        requireView().findViewById<ConstraintLayout>(R.id.notification_vehicle).visibility != View.VISIBLE &&
                        requireView().findViewById<ConstraintLayout>(R.id.containerRateVehicle).visibility != View.VISIBLE &&
                        (orders.isEmpty()
                || orders.all { order -> order.statusId == 9 }))) {
            // Hides the compensation notice together with its virtual-marker image and text before
            // the banner appears.
            hideNotificationCompensation()
        } else {
            // Returns without setting isShowAdvertisement, so the next result checks the
            // conditions again.
            requireView().findViewById<ConstraintLayout>(R.id.containerAdvertising).hide()
            return
        }

        // The container depends only on the url being non-null. The image load and the "ad_shown"
        // event below run either way.
        if(advertisement?.url != null) {
            requireView().findViewById<ConstraintLayout>(R.id.containerAdvertising).show()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.containerAdvertising).hide()
        }

        // station_id is turned into a string, so a null station id is sent as "null". The image
        // path is the base URL plus the photo path.
        val jsonReport = JSONObject().put("station_id", advertisement?.stationId.toString()).put("img", "${preferencesRepository.baseUrl}${advertisement?.photo}")
        YandexMetrica.reportEvent("ad_shown", jsonReport.toString())

        Picasso.get().load("${preferencesRepository.baseUrl}${advertisement?.photo}").fit()
                .into(requireView().findViewById<ImageView>(R.id.imageAdvertising))

        requireView().findViewById<ImageView>(R.id.imageAdvertising).setOnClickListener {
            // put changes the same jsonReport object, so the click event carries station_id and
            // img plus url, with an empty url when none is set.
            YandexMetrica.reportEvent("ad_click", jsonReport.put("url", advertisement?.url ?: "").toString())
            // Opens the link only when the url is non-empty, so a banner without a link still
            // reports clicks.
            if(advertisement?.url?.isNotEmpty() == true) {
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(advertisement.url)
                })
            }
        }

        // Set only after the banner has been configured.
        isShowAdvertisement = true
    }

    /**
     * The prompt needs every order to have status 9, or no orders at all. It also needs a recent
     * high mark and no stored store rating. Statuses [9, 9] pass this check, while [9, 3] hide the
     * prompt.
     */
    private fun showRateApp(orders: List<FullOrderAnswer>) {
        if(orders.isNotEmpty() && orders.any { o -> o.statusId != 9 }) {
            requireView().findViewById<ConstraintLayout>(R.id.containerRateVehicle).hide()
            return
        }
        if(isHighMark) {
            val rated = preferencesRepository.appEvaluationUser
            // Shows the prompt only while the stored record's playMarket is null.
            if (rated?.playMarket == null && requireView().findViewById<ConstraintLayout>(R.id.containerRateVehicle) != null) {
                requireView().findViewById<ConstraintLayout>(R.id.containerRateVehicle).show()
                return
            }
        }
        // Every other path ends hidden.
        requireView().findViewById<ConstraintLayout>(R.id.containerRateVehicle).hide()
    }

    /**
     * Toggles the take button and its two background images together, all driven by whether a
     * nearest station id is known.
     */
    private fun showButtonTake(nearestStation: Int?) {
        val btnTake = view?.findViewById<Button>(R.id.btnTakeInCurrentOrders)

        arrayOf(
                btnTake,
                requireView().findViewById<ImageView>(R.id.containerTakeInCurrentOrders),
                requireView().findViewById<ImageView>(R.id.containerShadowInCurrentOrders)
        ).forEach {
            // Shows the view when nearestStation is non-null and hides it otherwise. Views that
            // are not found are skipped.
            it?.let { view: View ->
                nearestStation?.apply { view.show() } ?: view.hide()
            }
        }

        // The listener is replaced on each result, so it always uses the latest station id. It
        // does nothing when that id is null.
        btnTake?.setOnClickListener {
            nearestStation?.let { stationId ->
                if (activity is MainActivity) {
                    (activity as? MainActivity)?.router?.navigateToStationDetails(stationId)
                } else {
                    // Outside MainActivity, the take button opens RentActivity with the station
                    // id.
                    val intentRent = Intent(activity, RentActivity::class.java)
                    intentRent.putExtra(RentActivity.ARG_STATION_ID, stationId)

                    startActivity(intentRent)
                }
            }
        }
    }

    override fun showMessage(msg: Int) {
        showMessage(getString(msg))
    }

    override fun showMessage(msg: String) {
        activity?.let { it.showToast(msg) }
    }

    /**
     * Errors reach the user as the same toast as plain messages.
     */
    override fun showError(message: String) = showMessage(message)

    /**
     * Returns true for every item, so every menu selection counts as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionShowQuestion) {
            startSupportActivity("EducationVideoFragment", "orders")
        }
        return true
    }

    /**
     * Both results go straight to the presenter, which owns the location flow.
     */
    override fun onLocationEnabled(requestCode: Int, isEnabled: Boolean) {
        presenter?.onLocationEnabled(requestCode, isEnabled)
    }

    override fun onPermissionGranted(requestCode: Int) {
        presenter?.onPermissionGranted(requestCode)
    }
      /**
       * Starts location updates at the shared interval once permissions have been checked.
       */
      override fun locationPermissionsChecked() {
        requestLocationUpdates(ViewWithLocation.LOCATION_UPDATE_INTERVAL)
    }

    /**
     * Stays null until onActivityCreated. Calls go through ?., so events that arrive earlier are
     * dropped.
     */
    var presenter: CurrentOrdersContracts.Presenter? = null

    private var currentRunningOrderPresenter: RunningOrderContracts.Presenter? = null

    /**
     * Set in onActivityCreated. showCurrentOrders and removeOrderById throw if they run before
     * that.
     */
    lateinit var adapter: OrdersExpandableListAdapter

    /**
     * Both dialogs are kept in fields so later results can dismiss them.
     */
    private var testingDialog: AbstractCreatorDialog? = null
    private var unlockingDialog: AbstractCreatorDialog? = null
    /**
     * Picks which dialog and which notice to show from the whole order list, then always passes
     * the list to the adapter.
     */
    override fun showCurrentOrders(orders: List<ActiveOrder>) {
        if(orders.isNotEmpty()) {
            requireView().findViewById<ExpandableListView>(R.id.elvOrders).show()

            // Unlock candidates are active orders with status 5 whose vehicle has a rack number.
            // The filter already required the rack number that the map reads.
            val activeOrdersWithRackNumber = orders.filter { it.isActive && it.vehicle?.rackNumber != null && it.statusId == 5 }
            val unlockPorts = activeOrdersWithRackNumber.map { it ->
                it.vehicle!!.rackNumber
            }
            val showUnlockingDialog = unlockPorts.isNotEmpty()
            // Status 3 leads to the testing dialog and status 4 to the closing case. Both consider
            // active orders only.
            val showTestDialog = orders.any { it.isActive && it.statusId == 3 }
            val showClosingDialog = orders.any { it.isActive && it.statusId == 4 }
            // Checks every order, active or not. The dialog gets only the orders that need it, so
            // its text and the delete use the first of those.
            val showDialogVehicleSwing = orders.any { it.vehicle?.specialConditions == "need_to_wobble" }
            val hybridVehicle = orders.any { it.vehicle?.type == "hybrid" }
            val normalVehicle = orders.any { it.vehicle?.type == "normal" }
            // A null cashback counts as 0, so only a real non-zero amount selects the discount
            // texts.
            val discountNotZero = orders.any { (it.cashbackForParking ?: 0) != 0 }
            val isLockOpenRequested = orders.any { it.isLockOpenRequested }

            // The swing dialog takes priority. When any order needs it, no other dialog or notice
            // changes in this pass.
            if (showDialogVehicleSwing){
                showDialogVehicleSwing(object : AbstractCreatorDialog(activity as BaseActivity){}, orders.filter { it.vehicle?.specialConditions == "need_to_wobble" })
            } else {
                // Once no order needs swinging, any swing or breaking dialog that is still open is
                // closed.
                vehicleSwingDialog?.dialog?.cancel()
                vehicleBreakingDialog?.dialog?.cancel()

                // An unlocking dialog needs both an unlock candidate and a lock-open request.
                // Candidates without a request leave an existing dialog untouched.
                if (showUnlockingDialog && isLockOpenRequested) {
                    showUnlockingDialog(object : AbstractCreatorDialog(activity as BaseActivity){}, unlockPorts)
                }

                if (!showUnlockingDialog) {
                    unlockingDialog?.dialog?.dismiss()
                }

                // The testing dialog needs a status 3 order, no unlock candidate and a lock-open
                // request. Otherwise any testing dialog is dismissed.
                if (showTestDialog && !showUnlockingDialog && isLockOpenRequested) {
                    showTestingDialog(object : AbstractCreatorDialog(activity as BaseActivity){})
                } else {
                    testingDialog?.dialog?.dismiss()
                }

                // All four notices write the same text view and run in this order, so with both
                // vehicle types present the last matching hybrid text wins. For example, one
                // normal vehicle with cashback 50 selects only showCompensationWithDiscount.
                if (showClosingDialog || (showTestDialog && !showUnlockingDialog)) {
                    if(normalVehicle && !discountNotZero && !isShowCompensation){
                        showCompensationNoDiscount()
                    }
                    if (normalVehicle && discountNotZero && !isShowCompensation){
                        showCompensationWithDiscount(orders)
                    }
                    if (hybridVehicle && discountNotZero && !isShowCompensation) {
                        showHybridCompensationWithDiscount(orders)
                    }
                    if (hybridVehicle && !discountNotZero && !isShowCompensation) {
                        showHybridCompensationNoDiscount()
                    }
                }
            }
        } else {
            // An empty list hides the list view and closes the unlocking dialog, the testing
            // dialog and the notice.
            requireView().findViewById<ExpandableListView>(R.id.elvOrders).hide()
            unlockingDialog?.dialog?.dismiss()
            testingDialog?.dialog?.dismiss()
            hideNotificationCompensation()
        }

        // The adapter gets the list in both branches, including an empty list.
        adapter.setData(orders)
    }

    override fun removeOrderById(orderId: Int) {
        adapter.removeOrderById(orderId)
    }

    // ======= Unlocking Dialog ======

    private fun unlockPortsString(ports: List<Int>): String {
        // Sorts the port numbers first. For example, [12, 3] becomes "№ 3, 12".
        if (ports.isEmpty()) return ""
        return "№ ${ports.sorted().joinToString(", ")}"
    }

    /**
     * Builds the dialog only when the stored one has no dialog object, so repeated results do not
     * stack copies.
     */
    override fun showUnlockingDialog(dialogView : AbstractCreatorDialog, ports: List<Int>) {
        if (unlockingDialog?.dialog?.isShowing == null) {
            val view = activity?.layoutInflater?.inflate(R.layout.view_unlocking, null)
            dialogView.view = view
            dialogView.createView()
            unlockingDialog = dialogView
            unlockingDialog?.view?.findViewById<TextView>(R.id.portList)?.text = unlockPortsString(ports)

            // The close button cancels only this dialog.
            unlockingDialog?.view?.findViewById<ImageButton>(R.id.btn_close_dialog)?.setOnClickListener {
                unlockingDialog?.dialog?.cancel()
            }
        }
    }

    override fun hideUnlockingDialog() {
        unlockingDialog?.dialog?.dismiss()
    }

    private var vehicleSwingDialog: AbstractCreatorDialog? = null

    private fun showDialogVehicleSwing(dialogView: AbstractCreatorDialog, orders: List<ActiveOrder>) {
        // Uses the same guard as the unlocking dialog, so it is built once while its dialog
        // exists.
        if (vehicleSwingDialog?.dialog?.isShowing == null) {
            val view = activity?.layoutInflater?.inflate(R.layout.view_dialog_swing_vehicle, null)
            dialogView.view = view
            dialogView.createView()
            vehicleSwingDialog = dialogView
            // The rack number of the first order is shown in bold. It reads "null" when that order
            // or vehicle lacks one.
            vehicleSwingDialog?.view?.findViewById<TextView>(R.id.text_dialog_swing_vehicle)?.text =
                    Html.fromHtml("${getString(R.string.text_vehicle_swing_1)}<strong>${orders.getOrNull(0)?.vehicle?.rackNumber}</strong>${getString(R.string.text_vehicle_swing_2)}")

            // Cancelling the swing dialog opens the breaking dialog with the same orders.
            vehicleSwingDialog?.view?.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener {
                vehicleSwingDialog?.dialog?.cancel()
                showDialogVehicleBreaking(object : AbstractCreatorDialog(activity as BaseActivity){}, orders)
            }
        }

    }

    private var vehicleBreakingDialog: AbstractCreatorDialog? = null

    /**
     * Has no guard, so it builds a new dialog on each call.
     */
    private fun showDialogVehicleBreaking(dialogView: AbstractCreatorDialog, orders: List<ActiveOrder>) {
        val view = activity?.layoutInflater?.inflate(R.layout.view_dialog_vehicle_breaking, null)
        dialogView.view = view
        dialogView.createView()
        vehicleBreakingDialog = dialogView
        vehicleBreakingDialog?.view?.findViewById<TextView>(R.id.text_dialog_broken_vehicle)?.text = Html.fromHtml("${getString(R.string.text_vehicle_swing_3)}")
        vehicleBreakingDialog?.view?.findViewById<Button>(R.id.btn_Ok)?.setOnClickListener {

            // Deletes the first order that needs swinging.
            if(orders.getOrNull(0) != null) {
                // Only the first listed order is deleted, and an empty list deletes nothing.
                presenter?.deleteOrder(orders[0].id)
            }
            vehicleBreakingDialog?.dialog?.cancel()
        }
    }

    /**
     * Hybrid text with a discount ends in a comma and also shows the virtual-marker image and
     * text. With cashback 30, it reads text_normal_marker_1, then "30", then the decoded currency
     * sign and a comma.
     */
    private fun showHybridCompensationWithDiscount(orders: List<ActiveOrder>) {
        val discount = orders.getOrNull(0)?.cashbackForParking
        val text = "${getString(R.string.text_normal_marker_1)}$discount ${orders.getOrNull(0)?.currencySign.htmlDecode()},"
        requireView().findViewById<TextView>(R.id.txt_normal_marker).text = Html.fromHtml("$text")
        requireView().findViewById<ConstraintLayout>(R.id.notification_vehicle).show()
        requireView().findViewById<ImageView>(R.id.img_virtual_marker).show()
        requireView().findViewById<TextView>(R.id.txt_virtual_marker).show()
    }

    private fun showHybridCompensationNoDiscount() {
        // The same format resource ends in "," for hybrids and in "." for normal vehicles.
        requireView().findViewById<TextView>(R.id.txt_normal_marker).text = getString(R.string.text_normal_marker_2, ",")
        requireView().findViewById<ConstraintLayout>(R.id.notification_vehicle).show()
        requireView().findViewById<ImageView>(R.id.img_virtual_marker).show()
        requireView().findViewById<TextView>(R.id.txt_virtual_marker).show()
    }

    /**
     * The normal-vehicle notices leave the virtual-marker views as they are.
     */
    private fun showCompensationNoDiscount() {
        requireView().findViewById<TextView>(R.id.txt_normal_marker).text = getString(R.string.text_normal_marker_2, ".")
        requireView().findViewById<ConstraintLayout>(R.id.notification_vehicle).show()
    }

    private fun showCompensationWithDiscount(orders: List<ActiveOrder>) {

         // Uses the first order's cashback and currency, even when a later order is the one with
         // the discount.
         val discount = orders.getOrNull(0)?.cashbackForParking
        val text = "${getString(R.string.text_normal_marker_1)}$discount ${orders.getOrNull(0)?.currencySign.htmlDecode()}."
        requireView().findViewById<TextView>(R.id.txt_normal_marker).text = Html.fromHtml("$text")
        requireView().findViewById<ConstraintLayout>(R.id.notification_vehicle).show()
    }

    /**
     * Hides all three notice views together, matching what the hybrid variants show.
     */
    private fun hideNotificationCompensation() {
        requireView().findViewById<ConstraintLayout>(R.id.notification_vehicle).hide()
        requireView().findViewById<ImageView>(R.id.img_virtual_marker).hide()
        requireView().findViewById<TextView>(R.id.txt_virtual_marker).hide()
    }

    //============Testing dialog================================================================//
    override fun showTestingDialog(dialogView: AbstractCreatorDialog) {
        // Shares the unlocking dialog's guard, and its close button only cancels the dialog.
        if (testingDialog?.dialog?.isShowing == null){
            val view = activity?.layoutInflater?.inflate(R.layout.view_testing, null)
            dialogView.view = view
            dialogView.createView()
            testingDialog = dialogView
            testingDialog?.view?.findViewById<ImageButton>(R.id.btn_close_testing_dialog)?.setOnClickListener {
                testingDialog?.dialog?.cancel()
            }
        }
    }
    override fun hideTestingDialog() {
        testingDialog?.dialog?.dismiss()
    }

    /**
     * Set by the adapter's mark callback and cleared once the rate button is used.
     */
    private var isHighMark = false

    companion object {
        /**
         * The class's full name, used both as the fragment tag and for injection.
         */
        @JvmField val FRAGMENT_TAG = CurrentOrdersFragment::class.java.name

        fun getInstance() = CurrentOrdersFragment()

        /**
         * Plain getter for callers that expect a method.
         */
        fun getFRAGMENT_TAG() = FRAGMENT_TAG
    }

    /* ======== Start Activity ========== */

    private fun startMainActivity(destination: String) {
        // CLEAR_TOP makes an existing MainActivity in the task come forward instead of stacking a
        // new copy. The destination extra tells it which screen to open.
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("WITH_DESTINATION", destination)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity?.startActivity(intent)
    }

    private fun startProfileActivity(screen: String) {
        val intent = Intent(activity, ProfileActivity::class.java)
        // The screen id tells ProfileActivity which section to open.
        intent.putExtra("SCREEN_ID", screen)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun startSupportActivity(screenId: String, kind: String) {
        // The screen id and kind choose the content that SupportActivity shows.
        val intent = Intent(activity, SupportActivity::class.java)
        intent.putExtra(SupportActivity.BUNDLE_SCREEN_ID, screenId)
        intent.putExtra(SupportActivity.BUNDLE_KIND, kind)
        startActivity(intent)
    }
}
