/*
 * Provides one user presenter, built from the user interactor and preferences, and shares it with
 * every injection site in the component.
 */
package ru.zenrodor.velorent.core.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.main.UserPresenter

@Module
class PresentersModule {
	@Provides @Singleton fun provideUserPresenter(userInteractor: UserInteractor, preferences: PreferencesRepository)
		= UserPresenter(userInteractor, preferences)
}
