package ru.zenrodor.velorent.ui.profile.payments

import ru.zenrodor.velorent.core.data.remote.PaymentSystemDTO
import ru.zenrodor.velorent.core.pojo.InfoDebt
import ru.zenrodor.velorent.ui.common.BaseMvpView

/**
 * View side of the payment systems screen; every call here only changes what is shown and returns
 * nothing to the caller.
 */
interface PaymentListView : BaseMvpView {

    /**
     * Включить/Выключить кнопки на интерфейсе
     */
    fun enableUIButtons(enable: Boolean)

    /**
     * Выполнить программно нажатие на те или иные CheckBox.
     */
    fun refreshCheckboxState(paymentSystem: PaymentSystemDTO)

    /**
     * Shows the user's outstanding debt taken from the given InfoDebt.
     */
    fun showDebt(infoDebt: InfoDebt?)

    /**
     * Отобразить сообщение об успешном добавлении платежной системы
     */
    fun showDialogPaymentSystemIsAdded()

    /**
     * Если список платежных систем пустой, то отобразить на экране текст о том, что нет ни одной
     * платежной системы или скрыть его
     * @param show отображать текст о том, что нет ни одной платежной системы (true) или скрыть его (false)
     */
    fun showEmptyListMessage(show : Boolean)

    /**
     * Shows the given text to the user as passed in.
     */
    fun showMessage(message: String)

    /**
     * Отобразить процесс оплаты
     */
    fun showPaymentProcess()

    /**
     * Отобразить диалоговое окно с выбором способа оплаты
     * @param paymentSystems массив возможных способов оплаты
     */
    fun showPaymentSystemsDialog(paymentSystems: Array<String>)

    /**
     * Отобразить пользователю список его платежных систем
     * @param paymentSystems список платежных систем
     */
    fun showUserPaymentSystems(paymentSystems : List<PaymentSystemDTO>)

    /**
     * Отобразить диалог с предупреждением
     */
    fun showWarningDialog()


}
