/*
 * The view contract for the debt screen: it receives debt lists and payment success.
 */
package ru.zenrodor.velorent.ui.profile.debt

import ru.zenrodor.velorent.core.data.remote.DebtDTO
import ru.zenrodor.velorent.ui.common.BaseMvpView

interface DebtPaymentView : BaseMvpView {
    fun showData(debts: List<DebtDTO>)

    fun payedSuccess()
}
