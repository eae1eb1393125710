/*
 * Shows a notification message inside the main layout with the navigation drawer, taking the text
 * from the BUNDLE_NOTIFICATION_MESSAGE extra. Pressing back finishes the activity, and when it was
 * the only live activity it first starts SplashActivity. Unlike NfcActivity, injection happens
 * after the layout is set, but still before setupDrawer needs userPresenter.
 */
package ru.zenrodor.velorent.ui.common

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import javax.inject.Inject
import ru.zenrodor.velorent.App
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.inflateLayout
import ru.zenrodor.velorent.main.UserPresenter
import ru.zenrodor.velorent.ui.common.di.CommonModule
import ru.zenrodor.velorent.ui.splash.SplashActivity

class NotificationActivity : BaseActivityWithMenuDrawer() {

    @Inject
    lateinit var userPresenter: UserPresenter


    override fun toggleProgressBar(enabled: Boolean) { TODO("Not yet implemented") }
    override fun injectFragment(fragment: Fragment, tag: String) { TODO("Not yet implemented") }
    override fun showWarning(show: Boolean, message: String) { TODO("Not yet implemented") }

    var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        StatusBarDecorator.decorate(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // A missing extra becomes an empty string, so the text view is then shown empty.
        message = intent.getStringExtra(BUNDLE_NOTIFICATION_MESSAGE).orEmpty()

        // The notification layout is inflated into the content frame before notification_message
        // is looked up further down.
        findViewById<FrameLayout>(R.id.content).inflateLayout(R.layout.layout_notification, true)
        ComponentHolder.applicationComponents(applicationContext)
            .plus(CommonModule()).inject(this)
        // setupDrawer takes userPresenter, so the inject call above must come first.
        setupDrawer(userPresenter)
        setDrawerButtonVisible(false)
        title = getString(R.string.title_notifications)

        findViewById<TextView>(R.id.notification_message).text = message

    }

    companion object{
        const val BUNDLE_NOTIFICATION_MESSAGE = "BUNDLE_NOTIFICATION_MESSAGE"
        const val BUNDLE_NOTIFICATION_TITLE = "BUNDLE_NOTIFICATION_TITLE"
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // If this is the last live activity, SplashActivity is started so that leaving the
        // notification does not close the app entirely.
        if(App.INSTANCE.activitiesAlive == 1){
            startActivity(
                Intent(this, SplashActivity::class.java))
        }
        this.finish()
    }

}
