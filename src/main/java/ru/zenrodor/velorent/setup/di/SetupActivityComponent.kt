/*
 * Declares the activity-scoped Dagger subcomponent built from SetupActivityModule, which injects
 * the setup activity and its fragments and also inherits the injection methods of
 * RulesFragmentComponent.
 */
package ru.zenrodor.velorent.setup.di

import dagger.Subcomponent
import ru.zenrodor.velorent.core.dagger.scope.ActivityScope
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.setup.confirm.ConfirmFragment
import ru.zenrodor.velorent.setup.confirmPhone.ConfirmPhoneFragment
import ru.zenrodor.velorent.setup.info.InfoPagesFragment
import ru.zenrodor.velorent.setup.register.RegisterUserFragment
import ru.zenrodor.velorent.setup.signin.SignInFragment

@ActivityScope
@Subcomponent(modules = [SetupActivityModule::class])
interface SetupActivityComponent : RulesFragmentComponent {
    fun inject(subject: SetupActivity)
    fun inject(subject: RegisterUserFragment)
    fun inject(subject: ConfirmPhoneFragment)
    fun inject(subject: ConfirmFragment)
    fun inject(subject: SignInFragment)
    fun inject(subject: InfoPagesFragment)
}
