/*
 * Shows a screen where the user ticks failure types for one vehicle, adds free text and sends a
 * failure report. The arguments from newInstance are read in onCreate, the list and submit button
 * are wired in onViewCreated, and onActivityCreated injects dependencies, loads the failure types
 * and fills the vehicle rows. The selection lives in selectedTypes and is shared by the click
 * listener, the submit handler and the button's enabled state. The activity is finished once a
 * report is accepted.
 */
package ru.zenrodor.velorent.rent.failure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import java.io.Serializable

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.remote.VehicleFailure
import ru.zenrodor.velorent.core.data.remote.VehicleFailureType
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.showToast
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseFragment

/** Экран "Сообщить о проблеме с велосипедом" */
@Deprecated("Устаревший фреймворк")
class VehicleFailureFragment : BaseFragment() {

    /**
     * Set by injectFragment in onActivityCreated, so it must not be touched before that call.
     */
    @Inject lateinit var vehiclesInteractor: VehiclesInteractor

    /**
     * Created in onViewCreated, which runs before onActivityCreated, so it already exists when the
     * loaded types are pushed into it.
     */
    private lateinit var typesAdapter: FailureTypesAdapter

    /** ID велосипеда */
    var vehicleId = -1

    /** Объект велосипеда */
    var vehicle: MyVehicleData? = null

    /** Список типов ошибок */
    var types: List<VehicleFailureType> = listOf()

    /** Список выбранных типов ошибок */
    var selectedTypes: ArrayList<VehicleFailureType> = ArrayList()

    /** Вызывается при создании экрана */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are written by newInstance; a screen created without them fails here
        // rather than later.
        vehicleId = arguments?.getInt(BUNDLE_VEHICLE_ID, -1) ?: throw NullPointerException()
        // Вытаскиваем объект велосипеда из параметров
        val obj =  arguments?.getSerializable(BUNDLE_VEHICLE_OBJ) ?: throw NullPointerException()
        // Any other serializable under the same key stops the screen with an error instead of
        // leaving vehicle null.
        if (obj is MyVehicleData) {
            vehicle = obj
        } else { throw RuntimeException("object type should be MyVehicleData") }
    }

    /** Вызывается после создания экрана */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            (it as BaseActivity).injectFragment(this, FRAGMENT_TAG)
            it.setTitle(getString(R.string.vehicle_failure_title))
            (it as BaseActivityWithMenuDrawer).setDrawerButtonVisible(false)
        }
        // The view check in the callback skips results that arrive after the view is gone, since
        // requireView would throw then.
        vehiclesInteractor.getVehicleFailureTypes(vehicleId)
            .subscribe({ items: List<VehicleFailureType>? ->
                if (items != null && view != null) {
                    // Загрузили список типов ошибок
                    types = items
                    // Every loaded type starts unticked, even if selectedTypes already holds
                    // entries.
                    typesAdapter.updateList(types.map { e -> FailureTypeState(e, false) })
                    requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = selectedTypes.size > 0
                }
            },{ e: Throwable? ->
                // Не удалось загрузить список типов ошибок
                activity?.showToast(R.string.error_unknown)
            })
        val rowByPort = requireView().findViewById<ConstraintLayout>(R.id.rowByPort)
        // Exactly one of the two rows is visible: the port row for a vehicle that is not ordered,
        // the order row for one that is.
        if (!vehicle!!.isOrdered) rowByPort.show() else rowByPort.hide()
        val rowByOrdered = requireView().findViewById<ConstraintLayout>(R.id.rowByOrdered)
        if (vehicle!!.isOrdered) rowByOrdered.show() else rowByOrdered.hide()
        vehicle?.let {
            // A rack number of 0 leaves the port text as it is in the layout.
            if (it.rackNumber != 0) requireView().findViewById<TextView>(R.id.textPort)?.text = getString(R.string.vehicle_failure_text_port, it.rackNumber.toString())
            requireView().findViewById<TextView>(R.id.textVehicleByPort)?.text = getString(R.string.vehicle_failure_text_vehicle_by_port, it.makeModel, it.name)
            requireView().findViewById<TextView>(R.id.textOrderedVehicle).text = getString(R.string.vehicle_failure_text_vehicle_by_order, it.rackNumber.toString(), it.makeModel, it.name)
        }
    }

    /** Вызывается после создания вью */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        typesAdapter = (activity as BaseActivity).let {
            FailureTypesAdapter(
                statusClickListener = { item ->
                    var list = types.map { FailureTypeState(it, selectedTypes.any { f -> f.id == it.id }) }
                    list.find { elem -> elem.data.id == item.data.id }?.state = !item.state
                    if (!item.state) selectedTypes.add(item.data) else selectedTypes.remove(item.data)
                    requireView().findViewById<Button>(R.id.btnSubmit).isEnabled = selectedTypes.size > 0
                    typesAdapter.updateList(list)
                },
                activity = it)
        }
        requireView().findViewById<RecyclerView>(R.id.failureTypes).apply {
            adapter = typesAdapter
            // Nested scrolling is switched off so the list scrolls along with the enclosing
            // layout.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
        }
        requireView().findViewById<Button>(R.id.btnSubmit).setOnClickListener { submit ->
            // Disabled until the answer comes, so a second tap sends no second report.
            submit.isEnabled = false
            // Free text may be empty; it is sent as notes together with the ids of every selected
            // type.
            val text = requireView().findViewById<TextInputEditText>(R.id.failureCustomTextInput).text.toString()
            val failure = VehicleFailure(
                failure_types = selectedTypes.map { it.id }.toIntArray(),
                notes = text, id = null, registered_at = null, updated_at = null
            )
            // A non-null result counts as success and closes the activity. Otherwise the button is
            // enabled again so the user can retry after the toast.
            vehiclesInteractor.addVehicleFailure(vehicleId, failure)
                .subscribe { data, error ->
                    if (data != null) {
                        activity?.finish()
                    } else {
                        submit.isEnabled = true
                        activity?.showToast(R.string.error_unknown)
                    }
                }
        }
    }

    /** Вызывается для создания экрана */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_vehicle_failure, container, false)
    }

    /** Возвращает тэг фрагмента */
    override fun getFragmentTag() = FRAGMENT_TAG

    /** Объект данных велосипеда */
    class MyVehicleData(
        val id: Int = 0,
        val name: String? = null,
        val makeModel: String? = null,
        val rackNumber: Int = 0,
        val isOrdered: Boolean = false
    ) : Serializable

    companion object {

        /** Задаёт параметры экрана */
        fun newInstance(vehicleId: Int, vehicle: MyVehicleData): VehicleFailureFragment {
            // Both values are stored in the arguments bundle, which is where onCreate reads them
            // back.
            return VehicleFailureFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_VEHICLE_OBJ, vehicle)
                    putInt(BUNDLE_VEHICLE_ID, vehicleId)
                }
            }
        }

        /** Константы параметров экрана */
        const val BUNDLE_VEHICLE_OBJ = "VehicleFailureFragment.BUNDLE_VEHICLE_OBJ"
        const val BUNDLE_VEHICLE_ID = "VehicleFailureFragment.BUNDLE_VEHICLE_ID"

        /** @property FRAGMENT_TAG - тэг для фрагмента */
        const val FRAGMENT_TAG = "VehicleFailureFragment"
    }
}
