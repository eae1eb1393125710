/*
 * Routes the main screen between its fragments and other screens, and remembers the tag of the
 * last fragment shown so that back presses and state restore can decide where to go. Navigation
 * made while no view is attached still updates the tag but displays nothing. On restore, a
 * destination named in the extras is found by reflection and invoked. Otherwise the map is shown
 * if no fragment tag was restored.
 */
package ru.zenrodor.velorent.main

import android.os.Bundle

import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.main.franchise.FranchiseFragment
import ru.zenrodor.velorent.main.map.MapFragment
import ru.zenrodor.velorent.main.notifications.NotificationsFragment
import ru.zenrodor.velorent.main.orders.CurrentOrdersFragment
import ru.zenrodor.velorent.main.settings.SettingsFragment
import ru.zenrodor.velorent.main.stations.StationsListFragment
import ru.zenrodor.velorent.setup.RulesFragment
import ru.zenrodor.velorent.setup.SupportFragment
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BasePresenterContract

class MainRouter(activity: BaseActivity, preferences: PreferencesRepository)
    : BaseActivityWithMenuDrawer.RouterMenuDrawerImpl(activity, preferences), MainContracts.Router {

    private var view: MainContracts.View? = null
    /**
     * An empty tag means no fragment has been shown yet, and onRestoreInstance then picks the map.
     */
    private var currentFragmentTag: String = ""
    private var lastKnownStationId: Int = -1

    override fun attachView(view: BasePresenterContract.View) {
        // The cast throws ClassCastException if the view does not implement MainContracts.View.
        this.view = view as MainContracts.View
    }

    override fun detachView() {
        this.view = null
    }

    override fun onRestoreInstance(savedInstanceState: Bundle?) {
        this.onRestoreInstance(savedInstanceState, null)
    }

    override fun onRestoreInstance(savedInstanceState: Bundle?, extras: Bundle?) {
        if (savedInstanceState != null) {
            currentFragmentTag = savedInstanceState.getString(BUNDLE_CURRENT_FRAGMENT_TAG, "")
            lastKnownStationId = savedInstanceState.getInt(BUNDLE_LAST_KNOWN_STATION_ID, -1)
        }
        var executed = false
        // Any exception from the lookup or from the invoked method is swallowed, leaving executed
        // false so the map fallback below can still apply.
        try {
            // Invoke the navigation method named in the extras, if any
            val destination = extras?.getString("WITH_DESTINATION", null)
            if (destination != null) {
                // Example: "navigateToRules" resolves to a method declared in RouterMenuDrawer and
                // runs, so the map fallback is skipped. "navigateToStationDetails" needs an Int,
                // so the lookup returns null and the map is shown unless a tag was restored.
                val method = findNavigationMethod(destination)
                if (method != null) {
                    method.invoke(this)
                    executed = true
                }
            }
        } catch (ignore: Exception) {
        }
        // A restored tag alone suppresses the map, so the map is forced only when no tag was
        // restored and no destination ran.
        if (!executed && currentFragmentTag.isEmpty()) {
            navigateToStationsMap()
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        if (outState != null) {
            outState.putString(BUNDLE_CURRENT_FRAGMENT_TAG, currentFragmentTag)
            outState.putInt(BUNDLE_LAST_KNOWN_STATION_ID, lastKnownStationId)
        }
    }

    override fun onBackPressed(): Boolean {

        // Example: with the Settings tag, back switches to the map and returns true. With the map
        // tag, an empty tag, or a tag outside the list such as Support or Franchise, it returns
        // false.
        if (currentFragmentTag.isNotEmpty()) {
            if (currentFragmentTag != MapFragment.FRAGMENT_TAG) {
                if (arrayOf(SettingsFragment.FRAGMENT_TAG,
                                StationsListFragment.FRAGMENT_TAG,
                                NotificationsFragment.FRAGMENT_TAG,
                                RulesFragment.FRAGMENT_TAG,
                                CurrentOrdersFragment.FRAGMENT_TAG)
                        .contains(currentFragmentTag)) {
                    navigateToStationsMap()
                    return true
                }
            }
        }
        return false
    }

    override fun navigateToStationDetails(stationId: Int): Boolean {
        // This call and the other non-fragment calls leave currentFragmentTag unchanged, so
        // onBackPressed still acts on the last fragment shown.
        view?.showRentActivity(stationId)
        return true
    }

    override fun navigateToStationsPreparing(stationName: String?): Boolean {
        view?.showStationsPreparingFragment(stationName)
        return true
    }

    override fun onAcceptRules() {
        navigateToStationsMap()
    }

    override fun navigateToSetting(): Boolean {
        currentFragmentTag = SettingsFragment.FRAGMENT_TAG
        view?.showSettingsFragment()
        return true
    }

    override fun navigateToStationsMap(): Boolean {
        currentFragmentTag = MapFragment.FRAGMENT_TAG
        view?.showMapFragment()
        return true
    }

    override fun navigateToCurrentOrders(): Boolean {
        currentFragmentTag = CurrentOrdersFragment.FRAGMENT_TAG
        view?.showCurrentOrdersFragment()
        return true
    }

    override fun navigateToStationsList(): Boolean {
        currentFragmentTag = StationsListFragment.FRAGMENT_TAG
        view?.showStationsListFragment()
        return true
    }

    override fun navigateToRegisterPaymentCard(): Boolean {
        // The string passed to showProfileActivity selects the screen. The same call serves card
        // registration, advance, debt and history.
        view?.showProfileActivity("PAYMENT_SYSTEMS_SCREEN")
        return true
    }

    override fun navigateToClientAdvance(): Boolean {
        view?.showProfileActivity("CLIENT_ADVANCE_SCREEN")
        return true
    }

    override fun navigateToClientDebt(): Boolean {
        view?.showProfileActivity("CLIENT_DEBT_SCREEN")
        return true
    }

    override fun navigateToNotifications(): Boolean {
        currentFragmentTag = NotificationsFragment.FRAGMENT_TAG
        view?.showNotificationsFragment()
        return true
    }

    override fun navigateToRules(): Boolean {
        currentFragmentTag = RulesFragment.FRAGMENT_TAG
        view?.showRulesFragment()
        return true
    }


    override fun navigateToSupport(): Boolean {
        currentFragmentTag = SupportFragment.FRAGMENT_TAG
        return true
    }

    override fun navigateToFranchise(): Boolean {
        currentFragmentTag = FranchiseFragment.FRAGMENT_TAG
        return true
    }

    override fun navigateToConfirmRegistration(): Boolean {
        view?.showConfirmFragment()
        return true
    }

    override fun navigateToTariffs(): Boolean {
        // Tariffs and the routes list report through menuItemNotImplemented and fall back to the
        // map.
        return menuItemNotImplemented()
    }

    override fun navigateToPaymentMethods(): Boolean {
        return navigateToRegisterPaymentCard()
    }

    override fun navigateToRoutesList(): Boolean {
        return menuItemNotImplemented()
    }

    override fun navigateToHistory(): Boolean {
        view?.showProfileActivity("HISTORY_SCREEN")
        return true
    }

    private fun findNavigationMethod(name: String): java.lang.reflect.Method? {
        // getMethod with no parameter types matches only public parameterless methods, including
        // ones inherited from the Router's parent interfaces.
        if (!name.startsWith("navigateTo")) {
            return null
        }
        val method = try {
            MainContracts.Router::class.java.getMethod(name)
        } catch (e: NoSuchMethodException) {
            return null
        }
        val declaring = method.declaringClass
        // Methods that come from BasePresenterContract.Presenter or IRulesFragmentCallback are
        // rejected, so only Router and RouterMenuDrawer navigation can run by name.
        if (declaring != MainContracts.Router::class.java && declaring != MainContracts.RouterMenuDrawer::class.java) {
            return null
        }
        return method
    }

    private fun menuItemNotImplemented(): Boolean {
        // Unlike the other navigate methods, this returns false after showing the message and
        // switching to the map with its tag set.
        view?.showMessage("Menu item not implemented yet")
        currentFragmentTag = MapFragment.FRAGMENT_TAG
        view?.showMapFragment()
        return false
    }

    companion object {

        /**
         * Both keys carry the class name as a prefix, which keeps them apart from other entries in
         * the same bundle.
         */
        private val BUNDLE_CURRENT_FRAGMENT_TAG = MainRouter::class.java.name + ".CURRENT_FRAGMENT_TAG"
        private val BUNDLE_LAST_KNOWN_STATION_ID = MainRouter::class.java.name + ".LAST_KNOWN_STATION_ID"
    }
}
