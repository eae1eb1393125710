/*
 * Dagger subcomponent that fills the @Inject fields of the history screens, the profile activity
 * and the payment-provider fragments from PaymentActivityModule plus the bindings of the parent
 * component it is created from. Each screen calls its inject overload on a component instance
 * before it uses any injected field.
 */
package ru.zenrodor.velorent.ui.profile.di

import dagger.Subcomponent
import ru.zenrodor.velorent.core.dagger.scope.ActivityScope
import ru.zenrodor.velorent.history.HistoryFragment
import ru.zenrodor.velorent.history.details.OrderDetailsFragment
import ru.zenrodor.velorent.history.filter.CalendarFragment
import ru.zenrodor.velorent.history.filter.HistoryFilterFragment
import ru.zenrodor.velorent.history.payment.DetailsByPaymentFragment
import ru.zenrodor.velorent.history.tariff.DetailsByTariffFragment
import ru.zenrodor.velorent.ui.profile.ProfileActivity
import ru.zenrodor.velorent.ui.profile.advance.AdvancePaymentFragment
import ru.zenrodor.velorent.ui.profile.debt.DebtPaymentFragment
import ru.zenrodor.velorent.ui.profile.payments.PaymentListFragment
import ru.zenrodor.velorent.ui.profile.payments.netpay.NetPayFragment
import ru.zenrodor.velorent.ui.profile.payments.paymaster.PaymasterFragment
import ru.zenrodor.velorent.ui.profile.payments.sevstar.WebPaymentFragment
import ru.zenrodor.velorent.ui.profile.payments.stripe.StripeFragment
import ru.zenrodor.velorent.ui.profile.payments.tinkoff.TinkoffFragment
import ru.zenrodor.velorent.ui.profile.warnings.WarningsFragment

/**
 * Bindings marked with ActivityScope are created once per component instance, so every screen
 * injected through the same instance shares them.
 */
@ActivityScope
@Subcomponent(modules = [PaymentActivityModule::class])
interface PaymentActivityComponent {

    /**
     * @Inject
     * History
     */
    fun inject(subject: HistoryFragment)
    /**
     * Dagger chooses the overload by the declared parameter type, so a subclass passed here gets
     * only the fields this type and its supertypes declare.
     */
    fun inject(subject: OrderDetailsFragment)
    fun inject(subject: CalendarFragment)
    fun inject(subject: HistoryFilterFragment)
    fun inject(subject: DetailsByPaymentFragment)
    fun inject(subject: DetailsByTariffFragment)

    /**
     * @Inject
     * Profile
     */
    fun inject(subject: ProfileActivity)
    fun inject(subject: AdvancePaymentFragment)
    fun inject(subject: DebtPaymentFragment)
    fun inject(subject: PaymentListFragment)
    fun inject(subject: NetPayFragment)
    fun inject(subject: PaymasterFragment)
    fun inject(subject: WebPaymentFragment)
    fun inject(subject: StripeFragment)
    fun inject(subject: TinkoffFragment)
    fun inject(subject: WarningsFragment)

}
