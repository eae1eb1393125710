/*
 * Shows one station's vehicles as a list and lets the user pick vehicles, tariffs and services
 * before taking them, acting as the view of a station presenter. onActivityCreated injects
 * dependencies, resolves the station from the id in the arguments, wires the click listeners, and
 * then creates the presenter, attaches this view, restores saved state and asks for the station's
 * data. The presenter answers through showVehicles, setVehiclesChosen and the progress and error
 * callbacks. Selection lives in the shared RentActivity.selectedVehicles list, which this fragment
 * and its adapter both read. chosenVehicles caches the loaded vehicles that are currently
 * selected, and the take, services and failure actions work from it.
 */
package ru.zenrodor.velorent.rent.station

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.squareup.picasso.Picasso

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.core.extension.getErrorMessage
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.showToast
import ru.zenrodor.velorent.core.interactor.StationsInteractor
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor
import ru.zenrodor.velorent.core.pojo.SelectedVehicle
import ru.zenrodor.velorent.core.pojo.VehicleInfo
import ru.zenrodor.velorent.core.repository.LocationRepository
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.databinding.FragmentStationBinding
import ru.zenrodor.velorent.databinding.ViewDialogOfInsuranceBinding
import ru.zenrodor.velorent.databinding.ViewDialogProtectionFromTakingBinding
import ru.zenrodor.velorent.main.dialog.AbstractCreatorDialog
import ru.zenrodor.velorent.rent.RentActivity
import ru.zenrodor.velorent.rent.RentContracts
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseFragment

/**
 * The text depends on the distance. A negative value means unknown, values above 1000 are shown in
 * kilometres, and anything else is shown in metres. For example, 2500 gives distance_format_km
 * with 2.5, while exactly 1000 stays in metres. A null receiver or context gives an empty string.
 */
fun View?.getDistanceText(distance: Double): String {

    return when {
        distance < 0 -> this?.context?.getString(R.string.unknown_station_distance)

        distance > 1000 -> this?.context?.getString(
            R.string.distance_format_km,
            distance / 1000
        )

        else -> this?.context?.getString(R.string.distance_format_m, distance)
    } ?: ""
}

/**
 * The station screen of RentActivity: the station's vehicles with their tariff chips, and taking
 * the selected ones with or without the offered services.
 */
class StationFragment : BaseFragment(), StationContracts.View {

    companion object {
        const val FRAGMENT_TAG = "StationFragment"
        /**
         * Each key carries the tag as a prefix, so the two keys stay distinct inside the arguments
         * Bundle.
         */
        private const val BUNDLE_STATION_ID = "$FRAGMENT_TAG.BUNDLE_STATION_ID"
        private const val BUNDLE_VEHICLE_ID_FOR_RENT = "$FRAGMENT_TAG.BUNDLE_VEHICLE_ID_FOR_RENT"

        /**
         * vehicleIdForRent is -1, or the vehicle whose tariff list was left; its row is scrolled to.
         */
        fun getInstance(stationId: Int, vehicleIdForRent: Int): StationFragment = StationFragment().apply {
            // The values go into the fragment arguments, which Android restores when the fragment
            // is recreated, so they are read back from there later.
            arguments = Bundle().apply {
                putInt(BUNDLE_STATION_ID, stationId)
                putInt(BUNDLE_VEHICLE_ID_FOR_RENT, vehicleIdForRent)
            }
        }
    }

    /**
     * These are filled by injectFragment in onActivityCreated. Reading any of them before that
     * throws, because they are lateinit.
     */
    @Inject lateinit var stationsInteractor: StationsInteractor
    @Inject lateinit var vehiclesInteractor: VehiclesInteractor
    @Inject lateinit var rentPresenter: RentContracts.Presenter
    @Inject lateinit var preferences: PreferencesRepository
    @Inject lateinit var userInteractor: UserInteractor
    @Inject lateinit var locationRepository: LocationRepository

    /**
     * This stays null until onActivityCreated, so every earlier call made through ?. does nothing.
     */
    var stationPresenter: StationContracts.Presenter? = null

    /**
     * This is bound in onViewCreated, which runs before onActivityCreated and before any presenter
     * callback.
     */
    private lateinit var binding: FragmentStationBinding
    /**
     * This is null when the interactor knows no station with the id. The distance then falls back
     * to -1, and the photo controls are hidden.
     */
    private var station: Station? = null
    /**
     * This is recomputed by setVehiclesChosen. When it is empty, there is no take button and no
     * failure report.
     */
    private var chosenVehicles: List<VehicleInfo> = listOf()
    /**
     * At most one modal is kept here. showProgressModal replaces it, and onDestroyView dismisses
     * it.
     */
    private var progressDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_station, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentStationBinding.bind(view)
        binding.lvVehicles.layoutManager = LinearLayoutManager(context)
        // These controls start hidden. setVehiclesChosen and showNotEnoughDocuments show them once
        // the data arrives.
        binding.warningNoDocuments.hide()
        binding.lProceedOrder.hide()
        binding.layoutInsurance.hide()
        toggleFailureBtn(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without an activity, nothing is injected or wired.
        val activity = activity ?: return
        (activity as BaseActivity).injectFragment(this, FRAGMENT_TAG)
        // A missing argument gives -1, which is still passed on to the presenter.
        val stationId = arguments?.getInt(BUNDLE_STATION_ID, -1) ?: -1
        // The station comes from the list loaded by the map or the stations list; the distance is
        // measured from the last known location.
        station = stationsInteractor.getStation(stationId)?.copy(userLocation = locationRepository.getLocation())
        activity.title = station?.name.orEmpty()
        // The view here is the fragment's nullable view, used as the receiver of getDistanceText.
        // A null station passes -1.0, so the unknown-distance text is shown.
        binding.textWalk.text = view.getDistanceText(station?.getDistance() ?: -1.0)

        // With no photos, both photo controls are hidden, although their listeners are still set
        // below.
        if (station?.photos.isNullOrEmpty()) {
            binding.photoImg.hide()
            binding.photoText.hide()
        }
        binding.photoImg.setOnClickListener(StationPhotoClickListenerA(station, this, savedInstanceState))
        binding.photoText.setOnClickListener(StationPhotoClickListenerB(station, this, savedInstanceState))
        binding.txtInsurance.setOnClickListener(InsuranceDialogClickListener(this))
        binding.txtMoreDetails.setOnClickListener(InsuranceDialogClickListener(this))
        binding.failureImg.setOnClickListener(FailureClickListenerA { reportFailure() })
        binding.failureText.setOnClickListener(FailureClickListenerB { reportFailure() })
        binding.btnProceedOrder.setOnClickListener { proceedOrder() }
        // Pull-to-refresh reloads the same station id through the presenter.
        binding.refreshLayout.setOnRefreshListener { stationPresenter?.setupInfo(stationId) }

        // The view is attached and saved state is restored before setupInfo, so the load starts
        // with both already in place.
        stationPresenter = StationPresenter(activity, vehiclesInteractor, stationsInteractor, rentPresenter, userInteractor).apply {
            attachView(this@StationFragment)
            onRestoreInstance(savedInstanceState)
            setupInfo(stationId)
        }
    }

    override fun onResume() {
        super.onResume()
        stationPresenter?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its own state into the same Bundle, and onRestoreInstance reads it
        // back on recreation.
        stationPresenter?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The modal is dismissed and the presenter is detached once the view and its binding are
        // gone.
        progressDialog?.dismiss()
        stationPresenter?.detachView()
    }

    override fun getFragmentTag(): String = FRAGMENT_TAG

    /**
     * Back on the station screen closes the rent screen.
     */
    override fun onBackPressed(): Boolean {
        closeActivity()
        return true
    }

    /**
     * Rows are ordered by rack number, and vehicles on the same rack (all of them on a virtual
     * station) by battery level.
     */
    override fun showVehicles(vehicles: List<VehicleInfo>) {
        // The adapter gets the sorted array for display. The callback gets both the sorted array
        // and the original list, while the presenter and setVehiclesChosen get the original order.
        // A new adapter is set on every call, so each row is rebuilt from the shared selection.
        val sorted = vehicles.sortedWith(RackNumberComparator<VehicleInfo>().then(BatteryLevelComparator())).toTypedArray()
        binding.lvVehicles.adapter = StationVehiclesAdapter(sorted, StationVehicleCallback(sorted, this, vehicles), station, requireContext(), preferences)
        if (vehicles.isEmpty()) binding.tvEmptyStation.show() else binding.tvEmptyStation.hide()
        val vehicleIdForRent = arguments?.getInt(BUNDLE_VEHICLE_ID_FOR_RENT, -1) ?: -1
        // indexOfFirst returns -1 when no row has the id, including the default -1, and takeIf
        // then skips the scroll.
        sorted.indexOfFirst { it.id == vehicleIdForRent }.takeIf { it >= 0 }?.let { binding.lvVehicles.scrollToPosition(it) }
        stationPresenter?.reserveVisibleTariffs(vehicles)
        setVehiclesChosen(vehicles)
    }

    /**
     * The take button shows while any vehicle is selected, the services box while a selected
     * vehicle offers services, and the failure report while exactly one is selected.
     */
    override fun setVehiclesChosen(vehicles: List<VehicleInfo>) {
        // Only vehicles in this load count; selected entries for other ids are ignored. For
        // example, with vehicles 1, 2 and 3 loaded and entries for 2 and 9 both selected,
        // chosenVehicles is [2], so the failure report shows.
        chosenVehicles = vehicles.filter { vehicle -> RentActivity.selectedVehicles.any { it.vehicleId == vehicle.id && it.isSelected } }
        if (chosenVehicles.isEmpty()) binding.lProceedOrder.hide() else binding.lProceedOrder.show()
        if (chosenVehicles.any { !it.availableServices.isNullOrEmpty() }) binding.layoutInsurance.show() else binding.layoutInsurance.hide()
        toggleFailureBtn(chosenVehicles.size == 1)
    }

    /**
     * With the services box ticked the selected vehicles are taken with their services; without it
     * the user first agrees to take them unprotected.
     */
    private fun proceedOrder() {
        // selected keeps only the shared entries that are selected and belong to chosenVehicles.
        // For example, if A offers services 1 and 2, B offers 2, and C offers none, then services
        // is [1, 2] and withoutServices is [C]. A ticked box with no services still goes to the
        // dialog.
        val selected: List<SelectedVehicle> = RentActivity.selectedVehicles.filter { selected -> selected.isSelected && chosenVehicles.any { it.id == selected.vehicleId } }
        val withoutServices = chosenVehicles.filter { it.availableServices.isNullOrEmpty() }
        val services = chosenVehicles.flatMap { it.availableServices.orEmpty() }.mapNotNull { it.id }.distinct()
        if (binding.checkboxAvailableServices.isChecked && services.isNotEmpty()) {
            stationPresenter?.undockAllSelected(services, selected, withoutServices)
        } else {
            showProtectionDialog(selected, withoutServices)
        }
    }

    /**
     * The dialog shows how many vehicles are selected. Agreeing dismisses it and takes the
     * vehicles with an empty service list, and disagreeing cancels it. createView must run after
     * the view is set and before the buttons are used.
     */
    private fun showProtectionDialog(selected: List<SelectedVehicle>, withoutServices: List<VehicleInfo>) {
        val dialogBinding = ViewDialogProtectionFromTakingBinding.inflate(layoutInflater)
        val protectionDialog = object : AbstractCreatorDialog(requireActivity()) {}
        dialogBinding.countVehicles.text = selected.size.toString()
        protectionDialog.view = dialogBinding.root
        protectionDialog.createView()
        dialogBinding.btnProtectionAgree.setOnClickListener {
            protectionDialog.dialog?.dismiss()
            stationPresenter?.undockAllSelected(listOf(), selected, withoutServices)
        }
        dialogBinding.btnProtectionDisagree.setOnClickListener { protectionDialog.dialog?.cancel() }
    }

    private fun reportFailure() {
        // singleOrNull is null for zero or several vehicles, so nothing happens then. The host
        // activity is taken as a RentActivity.
        chosenVehicles.singleOrNull()?.let { (activity as RentActivity).startVehicleFailureFragment(it.id, it) }
    }

    /**
     * The terms shown are the services the selected vehicles offer, with their prices.
     */
    fun showDialogInsurance(dialogView: AbstractCreatorDialog) {
        val dialogBinding = ViewDialogOfInsuranceBinding.inflate(layoutInflater)
        dialogView.view = dialogBinding.root
        dialogView.createView()
        dialogBinding.imageViewClose.setOnClickListener(InsuranceDialogCancelListener(dialogView))
        // A service offered by several vehicles is listed once, keyed by its id. A null name or
        // price becomes empty text, so each entry is one paragraph holding the name, price and
        // decoded currency sign.
        val terms = chosenVehicles.flatMap { it.availableServices.orEmpty() }.distinctBy { it.id }
            .joinToString("") { "<p>${it.name.orEmpty()} ${it.price ?: ""} ${it.currencySign.htmlDecode()}</p>" }
        dialogBinding.webViewInsurance.loadData(terms, "text/html; charset=utf-8", "UTF-8")
    }

    fun createPhotoStationDialog(station: Station, dialogView: AbstractCreatorDialog) {
        dialogView.apply {
            // The layout is inflated with no parent. The style is set before createView, so the
            // dialog is built with it.
            view = this@StationFragment.activity?.layoutInflater?.inflate(R.layout.dialog_photo_station, null)
            style = R.style.TransparentDialogTheme
            createView()
            view?.findViewById<ImageButton>(R.id.btn_close)?.setOnClickListener(PhotoStationDialogCancelListener(this))
            view?.findViewById<TextView>(R.id.text_address_station)?.text = station.address
            // The image URL is the base URL followed by the first photo path.
            Picasso.get().load("${preferences.baseUrl}${station.photos?.getOrNull(0)}").into(view?.findViewById<ImageView>(R.id.photo_station))
        }
    }

    override fun askUserTariffChoice(vehicle: VehicleInfo) {
        stationPresenter?.getTariffList(vehicle)
    }

    override fun toggleFailureBtn(toggle: Boolean) {
        if (toggle) binding.failureImg.show() else binding.failureImg.hide()
        if (toggle) binding.failureText.show() else binding.failureText.hide()
    }

    override fun showNotEnoughDocuments() {
        binding.warningNoDocuments.show()
    }

    // The presenter reports from background threads too, so views are touched on the UI thread.
    override fun toggleProgress(toggle: Boolean) {
        // runOnUiThread does nothing here once the fragment has no activity.
        activity?.runOnUiThread { binding.refreshLayout.isRefreshing = toggle }
    }

    override fun showProgressModal() {
        activity?.runOnUiThread {
            // Any earlier modal is dismissed first, so only one is ever shown. It is not
            // cancelable, so Back cannot close it.
            progressDialog?.dismiss()
            progressDialog = AlertDialog.Builder(requireActivity(), R.style.VeloDialogTheme)
                .setMessage(R.string.payment_progress)
                .setCancelable(false)
                .create()
            progressDialog?.show()
        }
    }

    override fun hideProgressModal() {
        activity?.runOnUiThread { progressDialog?.dismiss() }
    }

    override fun showError(message: String) {
        activity?.runOnUiThread { activity?.showToast(message) }
    }

    // A refused take comes as an error with no message; the generic error text stands in for it.
    override fun showError(context: Context, error: Throwable) =
        showError(error.getErrorMessage(context) ?: error.localizedMessage ?: context.getString(R.string.error_unknown))

    override fun toggleError(error: ErrorInfo) {
        showError(error.message)
    }

    override fun showVehiclesError(errorInfo: Throwable) {
        // requireContext needs the fragment to be attached when the error arrives.
        showError(requireContext(), errorInfo)
    }

    override fun showDeleteOrderError(errorInfo: Throwable) {
        showError(requireContext(), errorInfo)
    }

    override fun showErrorDialog(title: String) {
        AlertDialog.Builder(requireActivity(), R.style.VeloDialogTheme)
            .setMessage(title)
            .setPositiveButton(android.R.string.ok, ErrorDialogDismissListener)
            .show()
    }

    override fun showMakeOrderError(errorInfo: Throwable) {
        // This uses the throwable's own message directly, without the fallback chain used by
        // showError.
        AlertDialog.Builder(requireActivity(), R.style.VeloDialogTheme)
            .setMessage(errorInfo.localizedMessage)
            .setPositiveButton(android.R.string.ok, MakeOrderErrorListener)
            .show()
    }

    override fun showPaymentNotRegisteredError() {
        AlertDialog.Builder(requireActivity(), R.style.VeloDialogTheme)
            .setMessage(R.string.payment_list_title)
            .setPositiveButton(android.R.string.ok, PaymentNotRegisteredListener)
            .show()
    }

    override fun closeActivity() {
        // This finishes the whole activity, not just this fragment; onBackPressed uses it too.
        activity?.finish()
    }
}
