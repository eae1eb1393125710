/*
 * Cicerone screen that creates the debt payment fragment when the navigator opens it.
 */
package ru.zenrodor.velorent.ui.profile

import androidx.fragment.app.Fragment

import ru.zenrodor.velorent.ui.profile.debt.DebtPaymentFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ClientDebtScreen : SupportAppScreen() {
  override fun getFragment(): Fragment {
    return DebtPaymentFragment.getInstance()
  }
}
