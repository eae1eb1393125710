/*
 * Shows the tariffs available for one vehicle as a list the user can pick from, with an HTML
 * company description below. newInstance stores the vehicle id, current tariff id, name and
 * make/model as arguments, and onCreate reads them back. onViewCreated installs the list adapter,
 * and onActivityCreated injects dependencies, sets the title and builds a TariffListPresenter that
 * requests tariffs and company info. The presenter answers through the View methods here, and a
 * tapped tariff goes back to the presenter's setCurrentTariff before the list is redrawn.
 */
package ru.zenrodor.velorent.rent.tariff

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.remote.TariffDTO
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.showToast
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor
import ru.zenrodor.velorent.rent.RentContracts
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseFragment

/**
 * Экран выбора тарифа для резервирования велосипедов
 */
@Deprecated("Устаревший фреймворк")
class TariffListFragment : BaseFragment(), TariffListContracts.View {

    companion object {
        const val FRAGMENT_TAG = "TariffListFragment"
        const val BUNDLE_VEHICLE_ID = "$FRAGMENT_TAG.BUNDLE_VEHICLE_ID"
        const val BUNDLE_TARIFF_ID = "$FRAGMENT_TAG.BUNDLE_TARIFF_ID"
        const val BUNDLE_VEHICLE_NAME = "$FRAGMENT_TAG.BUNDLE_VEHICLE_NAME"
        const val BUNDLE_VEHICLE_MAKE_MODEL = "$FRAGMENT_TAG.BUNDLE_VEHICLE_MAKE_MODEL"

        /**
         * Missing ids are read back as -1 in onCreate, and name or makeModel may be null.
         */
        fun newInstance(vehicleId: Int, tariffId: Int,
                        name: String?, makeModel: String?): TariffListFragment {
            val fragment = TariffListFragment()
            val args = Bundle()
            args.putInt(BUNDLE_VEHICLE_ID, vehicleId)
            args.putInt(BUNDLE_TARIFF_ID, tariffId)
            args.putString(BUNDLE_VEHICLE_NAME, name)
            args.putString(BUNDLE_VEHICLE_MAKE_MODEL, makeModel)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until onActivityCreated runs with an attached activity, so taps on the list
     * before that reach no presenter because of the safe call.
     */
    var presenter: TariffListContracts.Presenter? = null

    /**
     * -1 stands for "no id passed", matching the default used when reading the arguments.
     */
    private var vehicleId = -1
    private var tariffId = -1
    private var vehicleName: String? = null
    private var vehicleMakeModel: String? = null
    private var alertDialog: AlertDialog? = null

    @Inject
    lateinit var stationService: VehiclesInteractor

    @Inject
    lateinit var rentPresenter: RentContracts.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment was created without arguments, both ids stay -1 and both strings stay
        // null.
        vehicleId = arguments?.getInt(BUNDLE_VEHICLE_ID, -1) ?: -1
        tariffId = arguments?.getInt(BUNDLE_TARIFF_ID, -1) ?: -1
        vehicleName = arguments?.getString(BUNDLE_VEHICLE_NAME, null)
        vehicleMakeModel = arguments?.getString(BUNDLE_VEHICLE_MAKE_MODEL, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_available_tariffs_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivityWithMenuDrawer).setDrawerButtonVisible(false)
        val lvTariffs = requireView().findViewById<RecyclerView>(R.id.lvTariffs)
        // The adapter receives the incoming tariffId now, but it gets its rows only later, from
        // showTariffs.
        lvTariffs.adapter = TariffsListAdapter(tariffId, object: TariffsListAdapter.OnTariffClickListener {
            override fun onClick(tariff: TariffDTO) {
                presenter?.setCurrentTariff(vehicleId, tariff)
                // Redraws every row after the presenter has stored the tapped tariff on the
                // vehicle.
                requireView().findViewById<RecyclerView>(R.id.lvTariffs).adapter?.notifyDataSetChanged()
            }

        })
        requireView().findViewById<RecyclerView>(R.id.lvTariffs).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity
        if (activity != null) {
            (activity as BaseActivity).injectFragment(this, FRAGMENT_TAG)
            // For example, makeModel "City" and name "12" give the title "City №12". A null value
            // is printed as "null" by the string template.
            activity.setTitle("${vehicleMakeModel} №${vehicleName}")
            // attachView runs first so that the results of both requests have a view to reach.
            presenter = TariffListPresenter(activity, stationService, rentPresenter).apply {
                attachView(this@TariffListFragment)
                requestTariffs(vehicleId, tariffId)
                requestCompanyInfo(vehicleId)
            }
        }
    }

    override fun getFragmentTag(): String = FRAGMENT_TAG

    override fun showTariffs(tariffs: List<TariffDTO>) {
        // The cast depends on the TariffsListAdapter installed in onViewCreated, and requireView
        // throws if the view is already gone.
        val tariffsAdapter = requireView().findViewById<RecyclerView>(R.id.lvTariffs).adapter as TariffsListAdapter
        tariffsAdapter.setData(tariffs)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.lvTariffs)
        // Exactly one of the list and the empty-list label is visible: an empty result hides the
        // list and shows the label.
        if (tariffs.isNotEmpty()) {
            recyclerView.show()
        } else {
            recyclerView.hide()
        }
        val emptyTextView = requireView().findViewById<TextView>(R.id.tvEmptyTariffsList)
        if (tariffs.isEmpty()) {
            emptyTextView.show()
        } else {
            emptyTextView.hide()
        }
    }

    override fun showCompanyDescription(description: String) {
        // Setup web view
        requireView().findViewById<WebView>(R.id.companyDescription).settings.textZoom = 80
        // The description is loaded as HTML markup, not as plain text.
        requireView().findViewById<WebView>(R.id.companyDescription)
            .loadData(description, "text/html; charset=utf-8", "UTF-8")
    }

    override fun showMessage(msg: String) {
        activity?.showToast(msg)
    }

    /**
     * Resolves the string resource and then reuses the toast path.
     */
    override fun showMessage(msg: Int) {
        showMessage(getString(msg))
    }

    override fun showProgressModal() {
        // Dismisses any dialog still showing so that repeated calls do not stack dialogs. If there
        // is no activity, alertDialog becomes null and nothing is shown.
        hideProgressModal()
        alertDialog = activity?.let {
            AlertDialog.Builder(it, R.style.VeloDialogTheme)
                .setMessage(R.string.payment_progress)
                .setCancelable(false)
                .create()
        }
        alertDialog?.show()
    }

    override fun hideProgressModal() {
        alertDialog?.dismiss()
    }

    /**
     * Shows a non-cancelable error dialog. Dismissing it, for example with OK, triggers back
     * navigation and leaves this screen.
     */
    override fun showErrorDialog(message: String) {
        activity?.let {
            val textView = TextView(it)
            textView.text = message
            textView.setTextColor(ContextCompat.getColor(it, R.color.black))
            textView.gravity = Gravity.CENTER_HORIZONTAL
            AlertDialog.Builder(it, R.style.VeloDialogTheme)
                .setView(textView)
                .setCancelable(false)
                .setOnDismissListener {
                    // The activity is read again at dismiss time, so nothing happens if the
                    // fragment has been detached by then.
                    activity?.onBackPressed()
                }
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }
}
