/*
 * Supplies the main activity and one MainRouter to the main subcomponent. Both router providers
 * return the same lazily built instance kept in the router field, so screens asking for either
 * type share one object.
 */
package ru.zenrodor.velorent.main.di

import dagger.Module
import dagger.Provides
import ru.zenrodor.velorent.core.dagger.scope.ActivityScope
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.main.MainContracts
import ru.zenrodor.velorent.main.MainRouter
import ru.zenrodor.velorent.setup.IRulesFragmentCallback

@Module
class MainActivityModule(private val mainActivity: MainActivity) {
    private var router: MainContracts.Router? = null

    @Provides
    @ActivityScope
    fun provideMainActivity(): MainActivity = mainActivity

    @Provides
    @ActivityScope
    fun provideMainRouter(preferences: PreferencesRepository): MainContracts.Router {
        if (router == null) {
            router =
                MainRouter(mainActivity, preferences)
        }
        return router!!
    }

    @Provides
    @ActivityScope
    fun provideRulesFragmentCallback(preferences: PreferencesRepository)
            : IRulesFragmentCallback {
        if (router == null) {
            router =
                MainRouter(mainActivity, preferences)
        }
        return router!!
    }
}
