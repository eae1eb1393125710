/*
 * A Dagger subcomponent using CommonModule that fills the @Inject fields of NfcActivity and
 * NotificationActivity.
 */
package ru.zenrodor.velorent.ui.common.di

import dagger.Subcomponent
import ru.zenrodor.velorent.ui.common.NfcActivity
import ru.zenrodor.velorent.ui.common.NotificationActivity

@Subcomponent(modules = [CommonModule::class])
interface CommonComponent {
    fun inject(subject: NfcActivity)
    fun inject(subject: NotificationActivity)
}
