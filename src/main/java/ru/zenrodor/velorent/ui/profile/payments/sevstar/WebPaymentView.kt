/*
 * Operations the web payment presenter drives on its fragment.
 */
package ru.zenrodor.velorent.ui.profile.payments.sevstar

import ru.zenrodor.velorent.ui.common.BaseMvpView

interface WebPaymentView : BaseMvpView {
    fun openUrl(url: String)

    fun showContent()
}
