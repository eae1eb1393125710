/*
 * Adds a navigation drawer to activities: it links the drawer to the toolbar, fills the drawer
 * header through a UserPresenter, and turns menu choices into screen changes. setupDrawer must run
 * first, because it stores the presenter and creates the toggle, and updateMenuState does nothing
 * until both exist. After that, updateMenuState either unlocks the drawer or locks it closed with
 * an up icon, depending on authentication and drawerButtonVisible. Menu choices go through
 * navigateTo to one reused RouterMenuDrawerImpl. That router either calls MainActivity's own
 * router, forwards a screen inside ProfileActivity, or starts another activity with extras that
 * name the destination.
 */
package ru.zenrodor.velorent.ui.common

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView

import ru.zenrodor.velorent.BuildConfig
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.pojo.order.OrderVehicleInfo
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.main.MainContracts
import ru.zenrodor.velorent.main.UserPresenter
import ru.zenrodor.velorent.rent.RentActivity
import ru.zenrodor.velorent.rent.RentPresenter
import ru.zenrodor.velorent.rent.failure.VehicleFailureFragment
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.setup.support.SupportActivity
import ru.zenrodor.velorent.ui.profile.ProfileActivity
import ru.terrakok.cicerone.commands.Forward

@Suppress("MemberVisibilityCanPrivate")
abstract class BaseActivityWithMenuDrawer : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    protected fun setupDrawer(userPresenter: UserPresenter?) {
        // With no presenter the method returns before the toggle is created, so later
        // updateMenuState calls stay no-ops and the drawer is never wired.
        userPresenter ?: return
        navView ?: return

        this.userPresenter = userPresenter
        toggle = ActionBarDrawerToggle(
            this, drawerLayout, findViewById<Toolbar>(R.id.toolbar),
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        // ActionBarDrawerToggle calls this listener when its drawer indicator is disabled, so a
        // locked drawer makes the navigation icon act as back.
        toggle!!.toolbarNavigationClickListener = View.OnClickListener {
            if (!isDrawerEnabled)
                safeBackPress()
        }

        navView.setNavigationItemSelectedListener(this)

        // Has to run after the presenter and toggle are assigned above, since it returns early
        // when either is null.
        updateMenuState()

        // Tapping the status image in the header opens setup with login and forced registration,
        // and that call also finishes this activity.
        navView.getHeaderView(0)?.findViewById<ImageView?>(ru.zenrodor.velorent.official.R.id.user_status_image)?.setOnClickListener {
            RouterMenuDrawerImpl(this, preferences).startSetupActivity(true, true)
        }

        // The prod flavor passes an empty suffix; any other flavor, such as "dev", is passed as
        // the second format argument.
        tvVersionInfo.text = getString(R.string.release_version, BuildConfig.VERSION_NAME,
            if (BuildConfig.FLAVOR == "prod") "" else BuildConfig.FLAVOR)

        toggle?.syncState()
    }

    override fun onPause() {
        super.onPause()
        // Closing on pause means the drawer is shut when the user returns to this activity.
        closeDrawer()
    }

    private var toggle: ActionBarDrawerToggle? = null

    /**
     * These views are looked up again on every access; drawerLayout is nullable, so layouts
     * without a drawer are tolerated.
     */
    private val drawerLayout: DrawerLayout?
        get() = findViewById(R.id.drawer_layout)

    private val navView : NavigationView
        get() = findViewById(R.id.navView)

    private val tvVersionInfo : TextView
        get() = findViewById(R.id.tvVersionInfo)

    private var drawerRouter: RouterMenuDrawerImpl? = null

    /**
     * Both conditions are needed: an authenticated user with drawerButtonVisible false still gets
     * a locked drawer and the up icon.
     */
    private val isDrawerEnabled: Boolean get() = preferences.isAuthenticated() && drawerButtonVisible

    var drawerButtonVisible = true
        /**
         * The JvmName keeps the generated setter from clashing with the explicit
         * setDrawerButtonVisible function below, which has the same JVM signature; each change
         * reapplies the menu state.
         */
        @JvmName("updateDrawerButtonVisible") set(value) {
            field = value
            updateMenuState()
        }

    fun setDrawerButtonVisible(visible: Boolean) { drawerButtonVisible = visible }

    /**
     * Switches the drawer between its locked and unlocked states, and is safe to call before
     * setupDrawer because of the two guards.
     */
    fun updateMenuState() {
        if (userPresenter == null)
            return

        toggle ?: return

        toggle?.isDrawerIndicatorEnabled =  isDrawerEnabled

        if (!isDrawerEnabled) {
            // When disabled, the drawer is locked shut, the indicator is replaced by the icon from
            // iconId, and a drawer that is already open gets closed.
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            toggle?.setHomeAsUpIndicator(iconId)
            closeDrawer()

        } else {
            // The header views are handed to the presenter again every time the drawer is enabled,
            // and the user info is refreshed.
            navView.getHeaderView(0)?.run {
                userPresenter!!.attachView(
                    findViewById(R.id.user_name),
                    findViewById(R.id.user_surname),
                    findViewById(R.id.user_phone),
                    findViewById(R.id.text_travel),
                    findViewById(R.id.text_mileage),
                    findViewById(R.id.text_time),
                    findViewById(R.id.user_status_image)
                )
                userPresenter!!.updateUserInfo()
            }
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }

        toggle?.syncState()
    }

    private var userPresenter: UserPresenter? = null

    /**
     * Returns true only when an open drawer was actually closed, so callers can tell whether
     * anything was consumed.
     */
    protected fun closeDrawer(): Boolean {
        if (drawerLayout == null || drawerLayout?.isDrawerOpen(GravityCompat.START) != true)
            return false

        drawerLayout?.closeDrawer(GravityCompat.START)

        return true
    }

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)

        // Applies the menu state once creation completes; this does nothing if setupDrawer has not
        // run yet.
        updateMenuState()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean = when {
        // The home item finishes the activity outright; any other item falls through to the
        // superclass handling.
        item != null && item.itemId == android.R.id.home -> {
            finish()
            true
        }

        else -> {
            super.onOptionsItemSelected(item)
        }
    }


    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return navigateTo(item.itemId)
    }

    /**
     * Goes to setup without login or forced registration, and finishes this activity.
     */
    fun navigateToAuthScreen()
    {
        RouterMenuDrawerImpl(this, preferences).startSetupActivity(false, false)
    }

    fun navigateTo(actionId: Int): Boolean {
        // The router is created on first use and then reused, so its lazy logout dialog is built
        // at most once per activity.
        val router = drawerRouter ?: RouterMenuDrawerImpl(this, preferences).also { drawerRouter = it }

        return router?.let {
            // The drawer closes before any navigation. Ids that are not listed return false, and
            // every listed action returns true.
            closeDrawer()
            when (actionId) {
                R.id.action_rent -> router.navigateToCurrentOrders()
                R.id.action_stations -> router.navigateToStationsList()
                R.id.action_routes -> router.navigateToRoutesList()
                R.id.action_map -> router.navigateToStationsMap()
                R.id.action_notifications -> router.navigateToNotifications()
                R.id.action_history -> router.navigateToHistory()
                R.id.action_payment_methods -> router.navigateToPaymentMethods()
                R.id.action_support -> return router.navigateToSupport()
                R.id.action_exit -> router.navigateToSignIn()
                R.id.action_franchise -> router.navigateToFranchise()
                R.id.action_settings -> router.navigateToSetting()

                else -> false
            }
        } ?: false
    }

    /**
     * Opens RentActivity on the fragment tagged "VehicleFailureFragment". It passes the vehicle's
     * id, name, makeModel and rackNumber copied into MyVehicleData, and sends the separate
     * vehicleId as its own extra.
     */
    fun startVehicleFailureFragment(vehicleId: Int, vehicle: OrderVehicleInfo) {
        val intent = Intent(this, RentActivity::class.java)
        intent.putExtra(RentPresenter.BUNDLE_CURRENT_FRAGMENT_TAG,
                "VehicleFailureFragment")

        intent.putExtra("VehicleFailureFragment.BUNDLE_VEHICLE_OBJ", vehicle.run {
            VehicleFailureFragment.MyVehicleData(id = id,
                    name = name, makeModel = makeModel, rackNumber = rackNumber)
        })

        intent.putExtra("VehicleFailureFragment.BUNDLE_VEHICLE_ID", vehicleId)

        startActivity(intent)
    }

    /**
     * Carries out each drawer destination from whatever BaseActivity hosts it, choosing among
     * in-place routing, forwarding, and starting a new activity.
     */
    open class RouterMenuDrawerImpl(val activity: BaseActivity,
                                    open val preferences: PreferencesRepository) : MainContracts.RouterMenuDrawer {

        /**
         * Built on first logout. OK clears auth and blanks the stored password, login and names,
         * then reopens setup with login; cancel only dismisses the dialog.
         */
        private val logoutDialog: AlertDialog by lazy {
            AlertDialog.Builder(activity, R.style.VeloDialogTheme)
                    .setMessage(R.string.logout_confirm_message)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        preferences.clearAuth()
                        preferences.password = ""
                        preferences.login = ""
                        preferences.userName = ""
                        preferences.userSurname = ""
                        preferences.userMiddleName = ""
                        startSetupActivity(true, false)
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> }.create()
        }

        /**
         * The destination string is the name of the router method to run, for example
         * "navigateToTariffs"; CLEAR_TOP brings back an existing MainActivity in the task instead
         * of stacking a new one.
         */
        fun startMainActivity(destination: String) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("WITH_DESTINATION", destination)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }

        fun startSetupActivity(withLogin: Boolean, forceRegistration: Boolean) {
            val intent = Intent(activity, SetupActivity::class.java)
            intent.putExtra(SetupActivity.BUNDLE_WITH_LOGIN, withLogin)
            // Skip-confirm and the map fragment are always requested; only login and force vary
            // between callers.
            intent.putExtra(SetupActivity.BUNDLE_CAN_SKIP_CONFIRM, true)
            intent.putExtra(SetupActivity.BUNDLE_MAP_FRAGMENT, true)
            intent.putExtra(SetupActivity.BUNDLE_FORCE, forceRegistration)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
            // The caller is finished, so back does not return to the drawer screen after setup.
            activity.finish()
        }

        fun startProfileActivity(screen: String) {
            val intent = Intent(activity, ProfileActivity::class.java)
            intent.putExtra("SCREEN_ID", screen)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }

        /**
         * Same pattern as the methods below: inside MainActivity the call goes to its router,
         * otherwise MainActivity starts with this method's name as its destination.
         */
        override fun navigateToStationsMap(): Boolean {
            if(activity is MainActivity) {
                activity.router.navigateToStationsMap()
            } else {
                startMainActivity("navigateToStationsMap")
            }
            return true
        }

        override fun navigateToStationsList(): Boolean {
            if(activity is MainActivity) {
                activity.router.navigateToStationsList()
            } else {
                startMainActivity("navigateToStationsList")
            }
            return true
        }

        override fun navigateToRoutesList(): Boolean {
            if(activity is MainActivity) {
                activity.router.navigateToRoutesList()
            } else {
                startMainActivity("navigateToRoutesList")
            }
            return true
        }

        override fun navigateToNotifications(): Boolean {
            if(activity is MainActivity) {
                activity.router.navigateToNotifications()
            } else {
                startMainActivity("navigateToNotifications")
            }
            return true
        }

        override fun navigateToCurrentOrders(): Boolean {

            if(activity is MainActivity) {
                activity.router.navigateToCurrentOrders()
            } else {
                startMainActivity("navigateToCurrentOrders")
            }
            return true
        }

        override fun navigateToRules(): Boolean {
            if(activity is MainActivity) {
                activity.router.navigateToRules()
            } else {
                startMainActivity("navigateToRules")
            }
            return true
        }

        override fun navigateToSupport(): Boolean {
            // Support always opens a new SupportActivity with no screen id, while franchise below
            // names its screen explicitly.
            val intent = Intent(activity, SupportActivity::class.java)
            activity.startActivity(intent)
            return true
        }
        override fun navigateToFranchise(): Boolean {
            val intent = Intent(activity, SupportActivity::class.java)
            intent.putExtra(SupportActivity.BUNDLE_SCREEN_ID,
                    "FranchiseFragment")
            activity.startActivity(intent)
            return true
        }

        override fun navigateToSetting(): Boolean {
            if(activity is MainActivity) {
                activity.router.navigateToSetting()
            } else {
                startMainActivity("navigateToSetting")
            }
            return true
        }


        /**
         * Three cases: MainActivity routes through its router, ProfileActivity forwards to the
         * screen in place, and any other activity starts ProfileActivity on that screen.
         */
        override fun navigateToHistory(): Boolean {
            if(activity is MainActivity) {
                activity.router.navigateToHistory()
            } else if(activity is ProfileActivity) {
                activity.navigator.applyCommands(arrayOf(Forward(activity.getScreenById("HISTORY_SCREEN", null))))
            }
            else {
                startProfileActivity("HISTORY_SCREEN")
            }
            return true
        }

        override fun navigateToPaymentMethods(): Boolean {
            if(activity is MainActivity) {
                activity.router.navigateToPaymentMethods()
            } else if(activity is ProfileActivity) {
                activity.navigator.applyCommands(arrayOf(Forward(activity.getScreenById("PAYMENT_SYSTEMS_SCREEN", null))))
            }
            else {
                startProfileActivity("PAYMENT_SYSTEMS_SCREEN")
            }
            return true
        }

        /**
         * Client debt follows the same three-way routing as history and payment methods.
         */
        override fun navigateToClientDebt(): Boolean {
            if(activity is MainActivity) {
                activity.router.navigateToClientDebt()
            } else if(activity is ProfileActivity) {
                activity.navigator.applyCommands(arrayOf(Forward(activity.getScreenById("CLIENT_DEBT_SCREEN", null))))
            }
            else {
                startProfileActivity("CLIENT_DEBT_SCREEN")
            }
            return true
        }

        override fun navigateToTariffs(): Boolean {
            if(activity is MainActivity) {
                activity.router.navigateToTariffs()
            } else {
                startMainActivity("navigateToTariffs")
            }
            return true
        }

        override fun navigateToSignIn(): Boolean {
            // Returns true as soon as the confirmation appears, before the user chooses; the
            // logout itself happens only on OK.
            logoutDialog.show()
            return true
        }

    }
}
