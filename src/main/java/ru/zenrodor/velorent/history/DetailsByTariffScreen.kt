/*
 * Cicerone screen whose fragment is whatever DetailsByTariffFragment.getInstance() returns when
 * the router asks for it.
 */
package ru.zenrodor.velorent.history

import androidx.fragment.app.Fragment
import ru.zenrodor.velorent.history.tariff.DetailsByTariffFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class DetailsByTariffScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return DetailsByTariffFragment.getInstance()
    }
}
