/*
 * Single callback through which the details screen is given one archived order to draw.
 */
package ru.zenrodor.velorent.history.details

import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderDTO
import ru.zenrodor.velorent.ui.common.BaseMvpView

interface OrderDetailsView : BaseMvpView {

    fun render(order: ArchivedOrderDTO)
}
