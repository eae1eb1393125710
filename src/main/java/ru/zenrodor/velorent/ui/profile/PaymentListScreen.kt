/*
 * Cicerone screen that builds the payment list fragment and passes it an optional target payment
 * string, which may be null.
 */
package ru.zenrodor.velorent.ui.profile

import androidx.fragment.app.Fragment

import ru.zenrodor.velorent.ui.profile.payments.PaymentListFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class PaymentListScreen(private val targetPayment: String?) : SupportAppScreen() {
  override fun getFragment(): Fragment {
    return PaymentListFragment.getInstance(targetPayment)
  }
}
