/*
 * Contract the presenter uses to push the loaded advances list to the screen.
 */
package ru.zenrodor.velorent.ui.profile.advance

import ru.zenrodor.velorent.core.data.remote.AdvanceDTO
import ru.zenrodor.velorent.ui.common.BaseMvpView

interface AdvancePaymentView : BaseMvpView {
    fun showData(advance: List<AdvanceDTO>)
}
