/*
 * Binds each interactor interface to its implementation. Each implementation is built from
 * repositories or the API client that other modules of the same component provide. Dagger resolves
 * these arguments, so giving an implementation a new dependency means adding a parameter here.
 * Each interactor is created once per component and shared.
 */
package ru.zenrodor.velorent.core.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.zenrodor.velorent.core.interactor.HistoryInteractor
import ru.zenrodor.velorent.core.interactor.HistoryInteractorImpl
import ru.zenrodor.velorent.core.interactor.StationsInteractor
import ru.zenrodor.velorent.core.interactor.StationsInteractorImpl
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.interactor.UserInteractorImpl
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor
import ru.zenrodor.velorent.core.interactor.VehiclesInteractorImpl
import ru.zenrodor.velorent.core.repository.HistoryRepository
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.core.repository.StationsRepository
import ru.zenrodor.velorent.core.repository.VehiclesRepository
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit

@Module
class InteractorsModule {
	@Provides @Singleton fun provideStationsInteractor(stationsRepository: StationsRepository): StationsInteractor {
		return StationsInteractorImpl(stationsRepository)
	}

	@Provides @Singleton fun provideVehiclesInteractor(vehiclesRepository: VehiclesRepository, preferences: PreferencesRepository): VehiclesInteractor {
		return VehiclesInteractorImpl(vehiclesRepository, preferences)
	}

	/**
	 * The user interactor takes the API client directly rather than through a repository, unlike
	 * the stations, vehicles and history interactors.
	 */
	@Provides @Singleton fun provideUserInteractor(retrofit: ApiRetrofit, preferences: PreferencesRepository): UserInteractor {
		return UserInteractorImpl(retrofit, preferences)
	}

	@Provides @Singleton fun provideHistoryInteractor(historyRepository: HistoryRepository): HistoryInteractor {
		return HistoryInteractorImpl(historyRepository)
	}
}
