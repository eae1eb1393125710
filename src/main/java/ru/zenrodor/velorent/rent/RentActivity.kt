/*
 * Hosts the rent screens as fragments swapped in one container, under a base activity with a menu
 * drawer. The presenter decides which screen to show and calls back through the View methods, and
 * each of them ends in showFragment. A request made while the activity is paused is parked in
 * waitingFragment and committed in onResume. The Dagger component built in onCreate injects the
 * activity and, through injectFragment, each fragment by its tag. The companion's selectedVehicles
 * list is shared by all instances and is cleared in onCreate unless this instance opens the
 * failure screen.
 */
package ru.zenrodor.velorent.rent

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import java.util.ArrayList

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.pojo.SelectedVehicle
import ru.zenrodor.velorent.core.pojo.VehicleInfo
import ru.zenrodor.velorent.main.UserPresenter
import ru.zenrodor.velorent.main.orders.CurrentOrdersFragment
import ru.zenrodor.velorent.rent.di.RentActivityComponent
import ru.zenrodor.velorent.rent.di.RentActivityModule
import ru.zenrodor.velorent.rent.failure.VehicleFailureFragment
import ru.zenrodor.velorent.rent.failure.VehicleFailureFragment.MyVehicleData
import ru.zenrodor.velorent.rent.station.StationFragment
import ru.zenrodor.velorent.rent.tariff.TariffListFragment
import ru.zenrodor.velorent.setup.support.SupportActivity
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseFragment
import ru.zenrodor.velorent.ui.common.StatusBarDecorator
import ru.zenrodor.velorent.ui.profile.ProfileActivity

class RentActivity : BaseActivityWithMenuDrawer(), RentContracts.View {

    /**
     * Assigned in onCreate; calling injectFragment before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var component : RentActivityComponent

    /**
     * Holds only the latest request made while paused, because each call overwrites it.
     */
    private var waitingFragment: BaseFragment? = null

    /**
     * Updated only when a transaction is committed, not when a fragment is deferred.
     */
    private var currentFragment: String? = null

    /**
     * The last committed fragment; onBackPressed checks it to route back presses.
     */
    private var fragment: BaseFragment? = null

    @Inject lateinit var userPresenter: UserPresenter
    @Inject lateinit var presenter: RentContracts.Presenter

    ///---------------
    /// Activity life cycle
    ///---------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarDecorator.decorate(this)
        setContentView(R.layout.activity_fragment_holder)
        // Injection must come before setupDrawer and attachView, since both use the injected
        // presenters.
        component = ComponentHolder.applicationComponents(getApplicationContext())
                .plus(RentActivityModule(this))
        component.inject(this)
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        setupDrawer(this.userPresenter)

        presenter.attachView(this)
        // -1 is the default when the intent has no station id.
        if (intent != null) presenter.stationId = (intent.getIntExtra(ARG_STATION_ID, -1))

        // Gets a null bundle on first start; after recreation, onRestoreInstanceState calls it
        // again with the same bundle.
        presenter.onRestoreInstance(savedInstanceState, intent)
        // Expects the injected presenter to be a RentPresenter; any other implementation makes
        // this cast throw ClassCastException.
        val presenter = presenter as RentPresenter
        // startVehicleFailureFragment sends this tag through BUNDLE_CURRENT_FRAGMENT_TAG to a new
        // instance, so that instance keeps the vehicles chosen earlier, while every other start
        // clears them.
        if (presenter.currentFragmentTag != "VehicleFailureFragment") selectedVehicles.clear()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()
        // Commits the fragment that showFragment parked while paused.
        if (waitingFragment != null) {
            showFragment(waitingFragment!!)
            waitingFragment = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        presenter.onRestoreInstance(savedInstanceState, intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onBackPressed() {
        // The presenter handles back first; true means it consumed the press.
        if (presenter.onBackPressed()) return
        val currentFragment = fragment

        // StationFragment handles back itself, so the activity does not finish while it is shown.
        if (currentFragment != null && currentFragment.fragmentTag == "StationFragment"){
            fragment?.onBackPressed()
            return
        }
        super.onBackPressed()
    }


    override fun toggleProgressBar(enabled: Boolean) {
        val progressBar = findViewById<ProgressBar>(R.id.toolbar_progress)
        if (enabled) {
            progressBar.show()
        } else {
            progressBar.hide()
        }
    }

    override fun injectFragment(fragment: Fragment, tag: String) {
        // Picks the inject overload by tag. The tag must match the fragment's class or the cast
        // throws, and an unknown tag leaves the fragment uninjected.
        if (tag == "StationFragment")
            component.inject(fragment as StationFragment)
        else if (tag == CurrentOrdersFragment.FRAGMENT_TAG)
            component.inject(fragment as CurrentOrdersFragment)
        else if (tag == "TariffListFragment")
            component.inject(fragment as TariffListFragment)
        else if (tag == "VehicleFailureFragment")
            component.inject(fragment as VehicleFailureFragment)
    }


    override fun showTariffsListFragment(vehicleId: Int,
                                         tariffId: Int,
                                         name: String,
                                         makeModel: String) {

        showFragment(TariffListFragment.newInstance(vehicleId, tariffId, name, makeModel))
    }


    /**
     * Opens the failure screen as a new RentActivity and passes the vehicle as MyVehicleData
     * extras, instead of replacing the current fragment.
     */
    fun startVehicleFailureFragment(vehicleId: Int,
                                    vehicle: VehicleInfo) {
        val intent = Intent(this, RentActivity::class.java)
        intent.putExtra(RentPresenter.BUNDLE_CURRENT_FRAGMENT_TAG, "VehicleFailureFragment")
        intent.putExtra("VehicleFailureFragment.BUNDLE_VEHICLE_OBJ", MyVehicleData(vehicle.id, vehicle.name, vehicle.makeModel,
                vehicle.rackNumber )
        )
        intent.putExtra("VehicleFailureFragment.BUNDLE_VEHICLE_ID", vehicleId)
        startActivity(intent)
    }

    override fun showVehicleFailureFragment(vehicleId: Int, vehicle: MyVehicleData) {
        showFragment(VehicleFailureFragment.newInstance(vehicleId, vehicle))
    }

    override fun showCurrentOrdersFragment() {
        showFragment(CurrentOrdersFragment.getInstance())
    }

    override fun showStationInfoFragment(stationId: Int, vehicleIdForRent: Int) {
        showFragment(StationFragment.getInstance(stationId, vehicleIdForRent))
    }

    /**
     * While paused, the fragment is only stored, because committing a transaction after the state
     * is saved throws IllegalStateException.
     */
    private fun showFragment(fragment: BaseFragment) {
        if (isPaused) {
            waitingFragment = fragment
        } else {
            this.fragment = fragment
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content_fragment, fragment)
                    .commit()
            currentFragment = fragment.fragmentTag
        }
    }

    /**
     * The text and the click listener are set even when the view is hidden; a click opens
     * ProfileActivity on the warnings screen.
     */
    override fun showWarning(show: Boolean, message: String) {
        findViewById<TextView>(R.id.tvWarning).run {
            when {
                show -> show()
                else -> hide()
            }
        }
        findViewById<TextView>(R.id.tvWarning).text = message
        findViewById<TextView>(R.id.tvWarning).setOnClickListener {
            val intent = Intent(this, ProfileActivity::class.java).apply { putExtra("SCREEN_ID", "WARNINGS_SCREEN") }
            startActivity(intent)
        }
    }

    /**
     * Both values reach SupportActivity as extras under its own bundle keys.
     */
    fun startSupportActivity(screenId: String, kind: String){
        val intent = Intent(this, SupportActivity::class.java)
        intent.apply {
            putExtra(SupportActivity.BUNDLE_SCREEN_ID, screenId)
            putExtra(SupportActivity.BUNDLE_KIND, kind)
        }
        startActivity(intent)
    }

    companion object {
        /**
         * Class.toString adds a "class " prefix, e.g. "class
         * ru.zenrodor.velorent.rent.RentActivity.ARG_STATION_ID".
         */
        val ARG_STATION_ID = RentActivity::class.java.toString() + ".ARG_STATION_ID"
        /**
         * Lives in the companion, so it is shared by every RentActivity instance and lasts as long
         * as the process; the ArrayList has no synchronization.
         */
        val selectedVehicles: MutableList<SelectedVehicle> = ArrayList()
    }
}
