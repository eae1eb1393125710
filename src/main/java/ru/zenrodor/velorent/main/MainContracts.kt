/*
 * Declares how the main screen and its router talk to each other. View lists the display calls the
 * router issues. Router adds lifecycle, back handling and screen navigation, and inherits the
 * drawer destinations listed in RouterMenuDrawer. MainRouter implements Router and turns each
 * navigate call into one View call or a message.
 */
package ru.zenrodor.velorent.main

import android.os.Bundle

import ru.zenrodor.velorent.setup.IRulesFragmentCallback
import ru.zenrodor.velorent.ui.common.BasePresenterContract

interface MainContracts {

    /**
     * Each method only displays a screen. The router decides which screen to show and tracks the
     * current one.
     */
    interface View : BasePresenterContract.View {

        fun showStationsPreparingFragment(stationName: String?)
        fun showRentActivity(stationId: Int)

        fun showProfileActivity(screen: String)
        fun showConfirmFragment()
        fun showMapFragment()
        fun showCurrentOrdersFragment()
        fun showSettingsFragment()
        fun showStationsListFragment()
        fun showNotificationsFragment()
        fun showRulesFragment()
    }

    interface Router : BasePresenterContract.Presenter, IRulesFragmentCallback, RouterMenuDrawer {

        fun onRestoreInstance(savedInstanceState: Bundle?, extras: Bundle?)
        fun onBackPressed(): Boolean

        fun navigateToStationDetails(stationId: Int): Boolean
        fun navigateToStationsPreparing(stationName: String?): Boolean

        fun navigateToRegisterPaymentCard(): Boolean
        fun navigateToClientAdvance(): Boolean
        fun navigateToConfirmRegistration(): Boolean
    }

    /**
     * MainRouter.findNavigationMethod can reach any parameterless navigateTo method declared here
     * or directly in Router, by its name taken from the launch extras.
     */
    interface RouterMenuDrawer {

        fun navigateToSignIn(): Boolean
        fun navigateToStationsMap(): Boolean
        fun navigateToCurrentOrders(): Boolean
        fun navigateToStationsList(): Boolean
        fun navigateToRoutesList(): Boolean
        fun navigateToTariffs(): Boolean
        fun navigateToPaymentMethods(): Boolean
        fun navigateToHistory(): Boolean
        fun navigateToNotifications(): Boolean
        fun navigateToRules(): Boolean
        fun navigateToSupport(): Boolean
        fun navigateToClientDebt(): Boolean
        fun navigateToSetting(): Boolean
        fun navigateToFranchise(): Boolean
    }
}
