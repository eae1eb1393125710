/*
 * Cicerone screen whose fragment is whatever CalendarFragment.getInstance() returns when the
 * router asks.
 */
package ru.zenrodor.velorent.history

import androidx.fragment.app.Fragment
import ru.zenrodor.velorent.history.filter.CalendarFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class CalendarScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return CalendarFragment.getInstance()
    }
}
