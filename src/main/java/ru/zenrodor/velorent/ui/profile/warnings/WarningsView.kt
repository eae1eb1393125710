/*
 * Lets the presenter list warnings, hide the warning line, and open the confirmation, operator,
 * debt or payment-list screens.
 */
package ru.zenrodor.velorent.ui.profile.warnings

import ru.zenrodor.velorent.core.data.remote.Warning
import ru.zenrodor.velorent.ui.common.BaseMvpView

interface WarningsView : BaseMvpView {
    fun showWarnings(warnings: List<Warning>)

    fun hideWarningLine()

    fun navigateToConfirmation()

    fun navigateToOperator()

    fun navigateToDebt()

    fun navigateToPaymentList()
}
