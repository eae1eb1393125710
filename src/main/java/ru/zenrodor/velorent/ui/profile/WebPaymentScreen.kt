/*
 * Cicerone screen that opens the web payment fragment for the URL given when the screen is
 * created.
 */
package ru.zenrodor.velorent.ui.profile

import androidx.fragment.app.Fragment

import ru.zenrodor.velorent.ui.profile.payments.sevstar.WebPaymentFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class WebPaymentScreen(private val url: String) : SupportAppScreen() {
  override fun getFragment(): Fragment {
    return WebPaymentFragment.getInstance(url)
  }
}
