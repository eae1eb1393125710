/*
 * Cicerone screen that creates the Stripe payment fragment when the navigator opens it.
 */
package ru.zenrodor.velorent.ui.profile

import androidx.fragment.app.Fragment

import ru.zenrodor.velorent.ui.profile.payments.stripe.StripeFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class StripeScreen : SupportAppScreen() {
  override fun getFragment(): Fragment {
    return StripeFragment.getInstance()
  }

}
