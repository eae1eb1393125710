/*
 * Declares the contract for the info step: the view shows progress, pages or an error, and the
 * presenter reports completion through onDone.
 */
package ru.zenrodor.velorent.setup.info

import ru.zenrodor.velorent.core.pojo.SetupInfoPage
import ru.zenrodor.velorent.ui.common.BasePresenterContract

interface InfoPagesContracts {

    interface View: BasePresenterContract.View {
        fun showGetInfoError(message: String?)
        fun showProgress()
        fun showInfo(pages: List<SetupInfoPage>)
    }

    interface Presenter: BasePresenterContract.Presenter {
        fun onDone()
    }
}
