/*
 * A navigation screen whose fragment comes from SupportFragment.getInstance on each getFragment
 * call.
 */
package ru.zenrodor.velorent.setup.support

import androidx.fragment.app.Fragment
import ru.zenrodor.velorent.setup.SupportFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class SupportScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return SupportFragment.getInstance()
    }
}
