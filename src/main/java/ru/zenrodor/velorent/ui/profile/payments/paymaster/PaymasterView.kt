/*
 * Lets the presenter open a URL or report that getting one failed.
 */
package ru.zenrodor.velorent.ui.profile.payments.paymaster

import ru.zenrodor.velorent.ui.common.BaseMvpView

interface PaymasterView : BaseMvpView {
    fun openUrl(url: String)

    fun showGetURLError()
}
