/*
 * Lets the presenter open a URL, report a URL failure, or report success to the user.
 */
package ru.zenrodor.velorent.ui.profile.payments.stripe

import ru.zenrodor.velorent.ui.common.BaseMvpView

interface StripeView : BaseMvpView {
    fun openUrl(url: String)

    fun showGetURLError()

    fun notifyUser(success: Boolean)
}
