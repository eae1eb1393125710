/*
 * Activity that hosts the profile and payment fragments in one container and navigates between
 * them with Cicerone. On creation it injects its dependencies, sets up the toolbar and drawer, and
 * opens the screen named by the SCREEN_ID extra. The navigator is attached to navigatorHolder only
 * between onResume and onPause, so router commands take effect only while the activity is in the
 * foreground. Helper methods launch the support and main activities, and the warning banner
 * forwards to the warnings screen.
 */
package ru.zenrodor.velorent.ui.profile

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.history.HistoryScreen
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.main.UserPresenter
import ru.zenrodor.velorent.setup.support.SupportActivity
import ru.zenrodor.velorent.ui.common.BaseMvpActivity
import ru.zenrodor.velorent.ui.common.StatusBarDecorator
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

@SuppressLint("Registered")
class ProfileActivity : BaseMvpActivity() {
  companion object {
    /**
     * Extra key that getScreenById reads only for PAYMENT_SYSTEMS_SCREEN; its value, possibly
     * null, goes to PaymentListScreen.
     */
    val BUNDLE_SHOW_PAYMENT_DIALOG = "javaClass.SHOW_PAYMENT_DIALOG"

    const val HISTORY_SCREEN = "HISTORY_SCREEN"
    const val PAYMENT_SYSTEMS_SCREEN = "PAYMENT_SYSTEMS_SCREEN"
    const val WARNINGS_SCREEN = "WARNINGS_SCREEN"

    /*Экраны платежных систем*/
    const val PAYMASTER_SCREEN = "PAYMASTER_SCREEN"
    const val NETPAY_SCREEN = "NETPAY_SCREEN"

    /*Экраны управления счетом*/
    const val CLIENT_ADVANCE_SCREEN = "CLIENT_ADVANCE_SCREEN"
    const val CLIENT_DEBT_SCREEN = "CLIENT_DEBT_SCREEN"

    /**
     * Extra key naming the first screen to show; without it the activity opens
     * PAYMENT_SYSTEMS_SCREEN.
     */
    const val SCREEN_ID = "SCREEN_ID"
  }

  @Inject lateinit var navigatorHolder: NavigatorHolder
  @Inject lateinit var userPresenter: UserPresenter

  /**
   * Every navigation command replaces or adds fragments inside R.id.content_fragment.
   */
  val navigator = SupportAppNavigator(this, R.id.content_fragment)

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so userPresenter is already set when setupDrawer uses
    // it below.
    ComponentHolder
        .applicationComponents(applicationContext)
        .plus(PaymentActivityModule())
        .inject(this)

    super.onCreate(savedInstanceState)
    StatusBarDecorator.decorate(this)

    setContentView(R.layout.activity_fragment_holder)

    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)

    setupDrawer(userPresenter)

    val screenId = intent?.getStringExtra(SCREEN_ID) ?: PAYMENT_SYSTEMS_SCREEN
    // On recreation the fragment manager restores the existing stack, so the start screen is
    // replaced in only on a fresh launch.
    if (savedInstanceState == null) {
      navigator.applyCommands(arrayOf(Replace(getScreenById(screenId, intent))))
    }
  }

  override fun onResume() {
    super.onResume()
    navigatorHolder.setNavigator(navigator)
  }

  override fun onPause() {
    super.onPause()
    // Detaching on pause means commands sent while the activity is in the background are not
    // applied to it directly.
    navigatorHolder.removeNavigator()
  }

  override fun showWarning(show: Boolean, message: String) {
    // The message text and click listener are set even when the banner is hidden, and each call
    // replaces the previous listener.
    if (show) findViewById<TextView>(R.id.tvWarning).show() else findViewById<TextView>(R.id.tvWarning).hide()
    findViewById<TextView>(R.id.tvWarning).text = message
    findViewById<TextView>(R.id.tvWarning).setOnClickListener {
      navigator.applyCommands(arrayOf(Forward(WarningsScreen())))
    }
  }

  /* Запуск мобильной поддержки */
  fun startSupportActivity(screenId: String, kind: String) {
    val intent = Intent(this, SupportActivity::class.java)
    intent.putExtra(SupportActivity.BUNDLE_SCREEN_ID, screenId)
    intent.putExtra(SupportActivity.BUNDLE_KIND, kind)
    startActivity(intent)
  }

  /**
   * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes the activities
   * above it; the destination travels in the "WITH_DESTINATION" extra.
   */
  fun startMainActivity(destination: String) {
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtra("WITH_DESTINATION", destination)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
  }

  /**
   * Maps an id to its screen. For example, CLIENT_DEBT_SCREEN yields ClientDebtScreen, and an
   * unknown id falls back to the payment list with an empty target string.
   */
  fun getScreenById(screenId: String, intent: Intent?): Screen {
    return when (screenId) {
      PAYMENT_SYSTEMS_SCREEN -> PaymentListScreen(intent?.getStringExtra(
          BUNDLE_SHOW_PAYMENT_DIALOG))
      PAYMASTER_SCREEN -> PaymasterScreen()
      NETPAY_SCREEN -> NetpayScreen()
      HISTORY_SCREEN -> HistoryScreen()
      WARNINGS_SCREEN -> WarningsScreen()
      CLIENT_DEBT_SCREEN -> ClientDebtScreen()
      CLIENT_ADVANCE_SCREEN -> ClientAdvanceScreen()
      else -> PaymentListScreen("")
    }
  }
}
