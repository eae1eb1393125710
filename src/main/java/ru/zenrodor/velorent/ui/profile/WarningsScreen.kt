/*
 * Cicerone screen that creates the warnings fragment; ProfileActivity forwards to it when the
 * warning banner is tapped.
 */
package ru.zenrodor.velorent.ui.profile

import androidx.fragment.app.Fragment

import ru.zenrodor.velorent.ui.profile.warnings.WarningsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class WarningsScreen : SupportAppScreen() {
  override fun getFragment(): Fragment {
    return WarningsFragment.getInstance()
  }
}
