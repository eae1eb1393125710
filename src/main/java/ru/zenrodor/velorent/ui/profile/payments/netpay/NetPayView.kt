/*
 * Lets the presenter open a URL or report that getting one failed.
 */
package ru.zenrodor.velorent.ui.profile.payments.netpay

import ru.zenrodor.velorent.ui.common.BaseMvpView

interface NetPayView : BaseMvpView {
    fun openUrl(url: String)

    fun showGetUrlError()
}
