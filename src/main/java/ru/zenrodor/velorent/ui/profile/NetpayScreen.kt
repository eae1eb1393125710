/*
 * Cicerone screen that creates the NetPay payment fragment when the navigator opens it.
 */
package ru.zenrodor.velorent.ui.profile

import androidx.fragment.app.Fragment

import ru.zenrodor.velorent.ui.profile.payments.netpay.NetPayFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class NetpayScreen : SupportAppScreen() {
  override fun getFragment(): Fragment {
    return NetPayFragment.getInstance()
  }
}
