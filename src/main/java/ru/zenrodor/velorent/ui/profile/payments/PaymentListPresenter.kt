/*
 * Drives a screen listing the user's payment systems: it loads, sorts, selects and removes them,
 * adds new ones through a chooser dialog, and shows and pays the user's debt. Each action
 * subscribes to a UserInteractor call and reports results to the attached PaymentListView. Most
 * calls show progress first and clear it through finalizeAsync in both success and error
 * callbacks. The chooser items come from paymentsList, which clickAddPaymentSystemButton fills and
 * clickDialogPaymentSystem later reads by index. Debt loading keeps its own subscription field, so
 * other calls don't replace it.
 */
package ru.zenrodor.velorent.ui.profile.payments

import com.google.gson.Gson
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.zenrodor.velorent.core.data.local.PaymentSystemType
import ru.zenrodor.velorent.core.data.remote.AvailablePaymentSystem
import ru.zenrodor.velorent.core.data.remote.OrderErrorDTO
import ru.zenrodor.velorent.core.data.remote.PaymentSystemDTO
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.ui.profile.NetpayScreen
import ru.zenrodor.velorent.ui.profile.PaymasterScreen
import ru.zenrodor.velorent.ui.profile.StripeScreen
import ru.zenrodor.velorent.ui.profile.TinkoffScreen
import ru.zenrodor.velorent.ui.profile.WebPaymentScreen
import ru.terrakok.cicerone.Router

class PaymentListPresenter(val router: Router, val userInteractor: UserInteractor) :
    MvpBasePresenter<PaymentListView>() {

    /**
     * Holds only the latest non-debt subscription; each new call overwrites the reference, and
     * destroy disposes whatever it holds at that moment.
     */
    private var disposable: Disposable? = null

    private var debtDisposable: Disposable? = null

    /**
     * Dialog item positions map one-to-one onto this list, so it must not change between showing
     * the dialog and handling a click.
     */
    private val paymentsList = ArrayList<AvailablePaymentSystem>()

    fun loadPaymentSystems() {
        showProgress(true)
        disposable = userInteractor.getUserPaymentSystems()
            .makeBackground()
            .subscribe({ list ->
                finalizeAsync()
                ifViewAttached { view ->
                    view.showEmptyListMessage(list.isEmpty())
                    // Selected systems go first, disabled ones last
                    view.showUserPaymentSystems(list.sortedWith(compareBy {
                        // A disabled entry ranks last even if selected, because its check comes
                        // first; e.g. disabled+selected A, plain B, selected C get keys 2, 1, 0
                        // and sort as C, B, A, with ties keeping server order.
                        when {
                            it?.enabled == false -> 2
                            it?.selected == true -> 0
                            else -> 1
                        }
                    }))
                }
            }, { e ->
                finalizeAsync()
                ifViewAttached { view ->
                    view.showUserPaymentSystems(emptyList())
                    view.showError(e)
                }
            })
    }

    fun clickAddPaymentSystemButton() {
        showProgress(true)
        disposable = userInteractor.getAvailablePaymentSystems()
            .makeBackground()
            .subscribe({ list ->
                finalizeAsync()
                paymentsList.clear()
                paymentsList.addAll(list)
                // An empty result shows no dialog; the only visible effect is the progress being
                // hidden.
                if (paymentsList.isNotEmpty()) {
                    ifViewAttached { view ->
                        view.showPaymentSystemsDialog(paymentsList.map { "${it.currencies?.firstOrNull()?.abbreviation}: ${it.title}" }
                            .toTypedArray())
                    }
                }
            }, { e ->
                finalizeAsync()
                ifViewAttached { view ->
                    view.showError(e)
                }
            })
    }

    fun clickDialogPaymentSystem(which: Int) {
        // Throws if which is outside paymentsList, so this relies on the list that backed the
        // dialog; names matching no case do nothing.
        val name = paymentsList[which].name
        when {
            name == PaymentSystemType.PAYMASTER.value -> router.navigateTo(PaymasterScreen())
            name == PaymentSystemType.NETPAY.value -> router.navigateTo(NetpayScreen())
            // This type is registered directly with a fixed currency instead of opening a setup
            // screen.
            name == PaymentSystemType.SEVSTAR.value -> registerPaymentSystem(
                paymentsList[which].name,
                "RUB"
            )
            name == PaymentSystemType.TINKOFF.value -> router.navigateTo(TinkoffScreen())
            name == PaymentSystemType.STRIPE.value -> router.navigateTo(StripeScreen())
        }
    }

    private fun registerPaymentSystem(type: String, currency: String) {
        disposable = userInteractor.registerPaymentSystem(type, currency)
            .makeBackground()
            .subscribe({
                finalizeAsync()
                ifViewAttached { view ->
                    view.showDialogPaymentSystemIsAdded()
                }
            }, { e ->
                finalizeAsync()
                ifViewAttached { view ->
                    view.showError(e)
                }
            })
    }

    fun selectDefaultPaymentSystem(paymentSystem: PaymentSystemDTO) {
        // Choosing an already selected system makes no request.
        if (!paymentSystem.selected) {
            showProgress(true)
            disposable = userInteractor.selectDefaultPaymentSystem(paymentSystem.id)
                .makeBackground()
                .subscribe({
                    finalizeAsync()
                    // On success the whole list is reloaded so the new default's position and
                    // checkbox come from the server.
                    loadPaymentSystems()
                }, { e ->
                    finalizeAsync()
                    ifViewAttached { view ->
                        view.showError(e)
                        // Resets the checkbox the user toggled, since the change was not saved.
                        view.refreshCheckboxState(paymentSystem)
                    }
                })
        }
    }

    fun removePaymentSystem(paymentSystem: PaymentSystemDTO) {
        disposable = userInteractor.removePaymentSystem(paymentSystem.id)
            .makeBackground()
            .subscribe({
                finalizeAsync()
                loadPaymentSystems()
            }, { e ->
                finalizeAsync()
                ifViewAttached { view ->
                    view.showError(e)
                }
            })
    }

    fun loadDebtInfo() {
        debtDisposable = userInteractor.getDebtInfo()
            .makeBackground()
            .subscribeOn(Schedulers.io())
            .subscribe({ debt ->
                view?.showDebt(debt)
            }, {
                // The error message is read as a JSON OrderErrorDTO; a message that fails to parse
                // becomes null.
                val error = try {
                    Gson().fromJson(it.message, OrderErrorDTO::class.java)
                } catch (e: Exception) {
                    null
                }
                // Only this error code leads to the payment-process view; every other failure is
                // ignored.
                if (error?.code == "VR006") {
                    view?.showPaymentProcess()
                }
            })
    }

    fun payDebt() {
        disposable = userInteractor.updClientDebt()
            .makeBackground()
            .subscribeOn(Schedulers.io())
            .subscribe({
                view?.showPaymentProcess()
            }, {
                val error = try {
                    Gson().fromJson(it.message, OrderErrorDTO::class.java)
                } catch (e: Exception) {
                    null
                }
                // Any failure whose message parses with a non-null code shows the warning; other
                // failures show nothing.
                if (error?.code != null) {
                    view?.showWarningDialog()
                }
            })
    }

    fun clickPaymentSystemAccount(system: PaymentSystemDTO) {
        // Only this type with a refill URL opens the web page; e.g. refillUrl "R" and account 42
        // give "R?uniqid=42".
        if (system.type == PaymentSystemType.SEVSTAR.value && system.refillUrl != null) {
            router.navigateTo(WebPaymentScreen(system.refillUrl + "?uniqid=" + system.account))
        }
    }

    /**
     * While progress is shown the UI buttons are disabled, so the user can't start a second
     * request.
     */
    private fun showProgress(show: Boolean) {
        ifViewAttached { view ->
            view.showProgress(show)
            view.enableUIButtons(!show)
        }
    }

    /**
     * Releases both stored subscriptions and clears the fields.
     */
    override fun destroy() {
        super.destroy()
        disposable?.unsubscribe()
        disposable = null
        debtDisposable?.unsubscribe()
        debtDisposable = null
    }

    /**
     * Each callback calls this first, so the progress is hidden before the view is updated.
     */
    internal fun finalizeAsync() {
        showProgress(false)
    }

    /**
     * Returning true marks the back press as handled after the router leaves this screen.
     */
    fun backPressed(): Boolean {
        router.exit()
        return true
    }
}
