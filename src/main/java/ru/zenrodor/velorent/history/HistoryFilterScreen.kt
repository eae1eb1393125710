/*
 * Cicerone screen whose fragment is whatever HistoryFilterFragment.getInstance() returns when the
 * router asks for it.
 */
package ru.zenrodor.velorent.history

import androidx.fragment.app.Fragment
import ru.zenrodor.velorent.history.filter.HistoryFilterFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class HistoryFilterScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return HistoryFilterFragment.getInstance()
    }
}
