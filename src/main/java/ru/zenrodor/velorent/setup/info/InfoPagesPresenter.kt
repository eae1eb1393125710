/*
 * Presenter for the info step. It forwards completion to the setup router, and on detach it clears
 * its view reference and releases any held subscription. The restore, save and attach hooks have
 * empty bodies.
 */
package ru.zenrodor.velorent.setup.info

import android.content.Context
import android.os.Bundle

import io.reactivex.disposables.Disposable

import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.setup.SetupContracts
import ru.zenrodor.velorent.ui.common.BasePresenterContract

class InfoPagesPresenter(private val context: Context,
                         private var userInteractor: UserInteractor,
                         private val router: SetupContracts.Presenter): InfoPagesContracts.Presenter {

    override fun onRestoreInstance(savedInstanceState: Bundle?) {

    }

    override fun onDone() {
        // Moving to the next setup step is left entirely to the router.
        router.onInfoPagesDone()
    }

    private var view: InfoPagesContracts.View? = null
    private var disposable: Disposable? = null

    override fun attachView(view: BasePresenterContract.View) {

    }

    override fun onSaveInstanceState(outState: Bundle?) {

    }

    /**
     * Called from the fragment's onDestroyView.
     */
    override fun detachView() {
        this.view = null
        finalizeDisposable()
    }


    /**
     * Отмена текущей подписки
     */
    private fun finalizeDisposable() {
        disposable?.unsubscribe()
        // Cleared after unsubscribing, so a second call finds null and the safe call skips it.
        disposable = null
    }
}
