/*
 * Cicerone screen whose fragment is whatever HistoryFragment.getInstance() returns.
 */
package ru.zenrodor.velorent.history

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class HistoryScreen: SupportAppScreen() {
    override fun getFragment(): Fragment {
        return HistoryFragment.getInstance()
    }
}
