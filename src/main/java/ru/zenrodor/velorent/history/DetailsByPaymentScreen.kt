/*
 * Cicerone screen whose fragment is whatever DetailsByPaymentFragment.getInstance() returns when
 * the router asks for it.
 */
package ru.zenrodor.velorent.history

import androidx.fragment.app.Fragment
import ru.zenrodor.velorent.history.payment.DetailsByPaymentFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class DetailsByPaymentScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return DetailsByPaymentFragment.getInstance()
    }
}
