/*
 * Supplies the setup-screen bindings for the activity subcomponent: the activity itself, and a
 * SetupRouter exposed under two interfaces. Each router provider creates the router lazily in a
 * shared field, so the provider requested first builds it and the other one reuses it.
 */
package ru.zenrodor.velorent.setup.di

import dagger.Module
import dagger.Provides
import ru.zenrodor.velorent.core.dagger.scope.ActivityScope
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.setup.IRulesFragmentCallback
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.setup.SetupContracts
import ru.zenrodor.velorent.setup.SetupRouter

@Module
class SetupActivityModule(private val activity: SetupActivity) {

    @ActivityScope
    @Provides
    fun provideSetupActivity() = activity

    @ActivityScope
    @Provides
    fun provideRouter(userInteractor: UserInteractor, preferences: PreferencesRepository): SetupContracts.Presenter {
        // Dagger caches scoped bindings per binding key, so these two providers would otherwise
        // each build their own router. This null check stops that.
        if (setupRouter == null) {
            setupRouter = SetupRouter(
                userInteractor,
                activity,
                activity,
                preferences
            )
        }
        // The !! holds because the branch above assigns the field whenever it was null.
        return setupRouter!!
    }

    @ActivityScope
    @Provides
    fun provideRulesFragmentCallback(userInteractor: UserInteractor, preferences: PreferencesRepository): IRulesFragmentCallback {
        if (setupRouter == null) {
            setupRouter = SetupRouter(userInteractor, activity, activity, preferences)
        }
        return setupRouter!!
    }

    // Shared between both providers so the router and rules callback are the same instance
    private var setupRouter : SetupContracts.Presenter? = null
}
