/*
 * A navigation screen whose fragment comes from RulesFragment.getInstance on each getFragment
 * call.
 */
package ru.zenrodor.velorent.setup.support

import androidx.fragment.app.Fragment
import ru.zenrodor.velorent.setup.RulesFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class RulesScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return RulesFragment.getInstance()
    }
}
