package ru.zenrodor.velorent.main

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.showToast
import ru.zenrodor.velorent.core.pojo.OrderTrackInfo
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit
import ru.zenrodor.velorent.databinding.ActivityMainBinding
import ru.zenrodor.velorent.main.di.MainActivityComponent
import ru.zenrodor.velorent.main.di.MainActivityModule
import ru.zenrodor.velorent.main.map.MapFragment
import ru.zenrodor.velorent.main.notifications.NotificationsFragment
import ru.zenrodor.velorent.main.orders.CurrentOrdersFragment
import ru.zenrodor.velorent.main.settings.SettingsFragment
import ru.zenrodor.velorent.main.stations.StationsListFragment
import ru.zenrodor.velorent.main.stations.StationsPreparingFragment
import ru.zenrodor.velorent.rent.RentActivity
import ru.zenrodor.velorent.setup.RulesFragment
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.setup.support.SupportActivity
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseFragment
import ru.zenrodor.velorent.ui.profile.ProfileActivity

/**
 * Hosts the main screens (map, stations list, current orders, notifications, settings), one
 * fragment at a time in the content frame of activity_main. MainRouter chooses which one.
 */
class MainActivity : BaseActivityWithMenuDrawer(), MainContracts.View {

    private lateinit var component: MainActivityComponent

    private lateinit var binding: ActivityMainBinding

    @Inject lateinit var userPresenter: UserPresenter
    @Inject lateinit var router: MainContracts.Router

    private val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(binding.content.id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        component = ComponentHolder.applicationComponents(applicationContext)
                .plus(MainActivityModule(this))
        component.inject(this)
        setSupportActionBar(binding.titleBar.toolbar)
        setupDrawer(userPresenter)

        router.attachView(this)
        // On recreation the fragment manager restores the screen, so the launch destination is
        // not run again.
        router.onRestoreInstance(savedInstanceState, if (savedInstanceState == null) intent?.extras else null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        router.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        router.detachView()
    }

    override fun onBackPressed() {
        if (closeDrawer()) return
        if ((currentFragment as? BaseFragment)?.onBackPressed() == true) return
        if (router.onBackPressed()) return
        super.onBackPressed()
    }

    /**
     * The GPS settings dialog (request code 100) is started for the activity, so its result is
     * passed on to the fragment that asked for it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun injectFragment(fragment: Fragment, fragmentTag: String) {
        when (fragmentTag) {
            MapFragment.FRAGMENT_TAG -> component.inject(fragment as MapFragment)
            CurrentOrdersFragment.FRAGMENT_TAG -> component.inject(fragment as CurrentOrdersFragment)
            StationsListFragment.FRAGMENT_TAG -> component.inject(fragment as StationsListFragment)
            NotificationsFragment.FRAGMENT_TAG -> component.inject(fragment as NotificationsFragment)
            SettingsFragment.FRAGMENT_TAG -> component.inject(fragment as SettingsFragment)
        }
    }

    override fun toggleProgressBar(visible: Boolean) {
        binding.titleBar.toolbarProgress.run { if (visible) show() else hide() }
    }

    override fun showWarning(visible: Boolean, textToDisplay: String) {
        findViewById<TextView?>(R.id.tvWarning)?.run {
            if (visible) show() else hide()
            text = textToDisplay
            setOnClickListener { startProfileActivity("WARNINGS_SCREEN") }
        }
    }

    override fun showMessage(msg: String) {
        showToast(msg)
    }

    override fun showStationsPreparingFragment(stationName: String?) {
        showFragment(StationsPreparingFragment.getInstance(stationName))
    }

    override fun showRentActivity(stationId: Int) {
        startActivity(Intent(this, RentActivity::class.java).putExtra(RentActivity.ARG_STATION_ID, stationId))
    }

    override fun showProfileActivity(screen: String) {
        startProfileActivity(screen)
    }

    /**
     * The confirm screen lives in SetupActivity; with login shown it goes straight to the confirm
     * step for a signed-in user.
     */
    override fun showConfirmFragment() {
        val intent = Intent(this, SetupActivity::class.java)
        intent.putExtra(SetupActivity.BUNDLE_WITH_LOGIN, true)
        intent.putExtra(SetupActivity.BUNDLE_MAP_FRAGMENT, true)
        startActivity(intent)
    }

    override fun showMapFragment() {
        showFragment(MapFragment.getInstance())
    }

    override fun showCurrentOrdersFragment() {
        showFragment(CurrentOrdersFragment.getInstance())
    }

    override fun showSettingsFragment() {
        showFragment(SettingsFragment.instance)
    }

    override fun showStationsListFragment() {
        showFragment(StationsListFragment.getInstance())
    }

    override fun showNotificationsFragment() {
        showFragment(NotificationsFragment.getInstance())
    }

    /**
     * RulesFragment does not ask the host to inject it, so it is injected here.
     */
    override fun showRulesFragment() {
        showFragment(RulesFragment.getInstance().also { component.inject(it) })
    }

    /**
     * Screens other than the preparing one show the drawer button again.
     */
    private fun showFragment(fragment: Fragment) {
        if (fragment !is StationsPreparingFragment && !drawerButtonVisible) drawerButtonVisible = true
        supportFragmentManager.beginTransaction()
                .replace(binding.content.id, fragment)
                .commit()
    }

    fun startSupportActivity(screenId: String, kind: String) {
        val intent = Intent(this, SupportActivity::class.java)
        intent.putExtra(SupportActivity.BUNDLE_SCREEN_ID, screenId)
        intent.putExtra(SupportActivity.BUNDLE_KIND, kind)
        startActivity(intent)
    }

    fun startProfileActivity(screen: String) {
        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra("SCREEN_ID", screen)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    companion object {
        /**
         * Tracks of the running orders drawn on the map. It outlives the map fragment, so a track
         * is kept while the user visits other screens.
         */
        var ordersTrackInfoList: MutableList<OrderTrackInfo>? = mutableListOf()

        /**
         * Fetches the support contacts and stores them for the support screen. Failures keep the
         * contacts stored before.
         */
        fun getSupportData(retrofit: ApiRetrofit, preferences: PreferencesRepository) {
            retrofit.getSupportInfo()
                    .makeBackground()
                    .subscribe({ answer ->
                        answer.body?.let { preferences.supportInfoInformation = it }
                    }, { it.printStackTrace() })
        }
    }
}
