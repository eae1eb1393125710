/*
 * Cicerone screen that creates the Tinkoff payment fragment when the navigator opens it.
 */
package ru.zenrodor.velorent.ui.profile

import androidx.fragment.app.Fragment

import ru.zenrodor.velorent.ui.profile.payments.tinkoff.TinkoffFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class TinkoffScreen : SupportAppScreen() {
  override fun getFragment(): Fragment {
    return TinkoffFragment.getInstance()
  }
}
