/*
 * Dagger subcomponent that fills the @Inject members of the support activity and five fragment
 * types from SupportActivityModule bindings, within ActivityScope. Dagger picks the inject
 * overload by the argument's static type, so only that type's fields are set.
 */
package ru.zenrodor.velorent.setup.support.di

import dagger.Subcomponent
import ru.zenrodor.velorent.core.dagger.scope.ActivityScope
import ru.zenrodor.velorent.main.franchise.FranchiseFragment
import ru.zenrodor.velorent.setup.SupportFragment
import ru.zenrodor.velorent.setup.YouTubeFragment
import ru.zenrodor.velorent.setup.education.EducationVideoFragment
import ru.zenrodor.velorent.setup.support.SupportActivity
import ru.zenrodor.velorent.ui.profile.debt.DebtWarningFragment

@ActivityScope
@Subcomponent(modules = arrayOf(SupportActivityModule::class))
interface SupportActivityComponent {
    fun inject(subject: FranchiseFragment)
    fun inject(subject: SupportFragment)
    fun inject(subject: YouTubeFragment)
    fun inject(subject: EducationVideoFragment)
    fun inject(subject: SupportActivity)
    fun inject(subject: DebtWarningFragment)
}
