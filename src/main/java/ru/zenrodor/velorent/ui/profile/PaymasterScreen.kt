/*
 * Cicerone screen that creates the Paymaster payment fragment when the navigator opens it.
 */
package ru.zenrodor.velorent.ui.profile

import androidx.fragment.app.Fragment

import ru.zenrodor.velorent.ui.profile.payments.paymaster.PaymasterFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class PaymasterScreen : SupportAppScreen() {
  override fun getFragment(): Fragment {
    return PaymasterFragment.getInstance()
  }
}
