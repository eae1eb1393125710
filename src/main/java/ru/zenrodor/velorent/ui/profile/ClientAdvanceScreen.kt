/*
 * Cicerone screen that creates the advance payment fragment when the navigator opens it.
 */
package ru.zenrodor.velorent.ui.profile

import androidx.fragment.app.Fragment

import ru.zenrodor.velorent.ui.profile.advance.AdvancePaymentFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ClientAdvanceScreen : SupportAppScreen() {
  override fun getFragment(): Fragment {
    return AdvancePaymentFragment.getInstance()
  }
}
