/*
 * Declares the activity-scoped Dagger subcomponent for the main screen. It is built from
 * MainActivityModule and extends RulesFragmentComponent, so it also carries whatever that
 * interface declares. Its inject methods fill the @Inject members of the main activity and of the
 * fragments it hosts.
 */
package ru.zenrodor.velorent.main.di

import dagger.Subcomponent
import ru.zenrodor.velorent.core.dagger.scope.ActivityScope
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.main.map.MapFragment
import ru.zenrodor.velorent.main.notifications.NotificationsFragment
import ru.zenrodor.velorent.main.orders.CurrentOrdersFragment
import ru.zenrodor.velorent.main.settings.SettingsFragment
import ru.zenrodor.velorent.main.stations.StationsListFragment
import ru.zenrodor.velorent.setup.SupportFragment
import ru.zenrodor.velorent.setup.YouTubeFragment
import ru.zenrodor.velorent.setup.di.RulesFragmentComponent
import ru.zenrodor.velorent.setup.education.EducationVideoFragment

@ActivityScope
@Subcomponent(modules = [(MainActivityModule::class)])
interface MainActivityComponent : RulesFragmentComponent {

    /**
     * Dagger picks each overload by the argument's static type, so a subclass instance passed here
     * only gets the members its listed class declares.
     */
    fun inject(subject: MainActivity)
    fun inject(subject: MapFragment)
    fun inject(subject: NotificationsFragment)
    fun inject(subject: CurrentOrdersFragment)
    fun inject(subject: SettingsFragment)
    fun inject(subject: StationsListFragment)
    fun inject(subject: SupportFragment)
    fun inject(subject: YouTubeFragment)
    fun inject(subject: EducationVideoFragment)
}
