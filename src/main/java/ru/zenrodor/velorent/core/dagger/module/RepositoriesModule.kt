/*
 * Binds each repository interface to its implementation. Most of them wrap the API client from
 * RetrofitModule. The notifications and locations repositories also take a Room database from
 * ApplicationModule, and the preferences and locale repositories take the application context.
 * Each is a singleton of the component, so every consumer shares one instance and its state.
 */
package ru.zenrodor.velorent.core.dagger.module

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.zenrodor.velorent.core.database.LocationDatabase
import ru.zenrodor.velorent.core.database.NotificationsDatabase
import ru.zenrodor.velorent.core.repository.AndroidLocaleRepository
import ru.zenrodor.velorent.core.repository.HistoryRepository
import ru.zenrodor.velorent.core.repository.HistoryRepositoryImpl
import ru.zenrodor.velorent.core.repository.InMemoryLocationRepository
import ru.zenrodor.velorent.core.repository.LocaleRepository
import ru.zenrodor.velorent.core.repository.LocationRepository
import ru.zenrodor.velorent.core.repository.LocationsRepository
import ru.zenrodor.velorent.core.repository.LocationsRepositoryImpl
import ru.zenrodor.velorent.core.repository.MapRepository
import ru.zenrodor.velorent.core.repository.MapRepositoryImpl
import ru.zenrodor.velorent.core.repository.NotificationsRepository
import ru.zenrodor.velorent.core.repository.NotificationsRepositoryImpl
import ru.zenrodor.velorent.core.repository.PaymentRepository
import ru.zenrodor.velorent.core.repository.PaymentRepositoryImpl
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.core.repository.PreferencesRepositoryImpl
import ru.zenrodor.velorent.core.repository.StationsRepository
import ru.zenrodor.velorent.core.repository.StationsRepositoryImpl
import ru.zenrodor.velorent.core.repository.VehiclesRepository
import ru.zenrodor.velorent.core.repository.VehiclesRepositoryImpl
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit

@Module
class RepositoriesModule {
	@Provides @Singleton fun provideStationsRepository(retrofit: ApiRetrofit): StationsRepository {
		return StationsRepositoryImpl(retrofit)
	}

	@Provides @Singleton fun providePaymentRepository(retrofit: ApiRetrofit): PaymentRepository {
		return PaymentRepositoryImpl(retrofit)
	}

	@Provides @Singleton fun provideMapRepository(): MapRepository {
		return MapRepositoryImpl()
	}

	/**
	 * Returns the notifications repository, which combines the remote API with the local
	 * notifications database.
	 */
	@Provides @Singleton fun provideUsersRepository(retrofit: ApiRetrofit, notificationsDatabase: NotificationsDatabase): NotificationsRepository {
		return NotificationsRepositoryImpl(retrofit, notificationsDatabase)
	}

	@Provides @Singleton fun provideVehiclesRepository(retrofit: ApiRetrofit): VehiclesRepository {
		return VehiclesRepositoryImpl(retrofit)
	}

	/**
	 * ApiRetrofit itself needs this repository along with the location and locale ones, while most
	 * repositories here need ApiRetrofit. Dagger allows this because none of those three depends
	 * on ApiRetrofit.
	 */
	@Provides @Singleton fun preferencesRepository(context: Context): PreferencesRepository {
		return PreferencesRepositoryImpl(context)
	}

	@Provides @Singleton fun provideLocationsRepository(
		retrofit: ApiRetrofit,
		preferencesRepository: PreferencesRepository,
		locationDatabase: LocationDatabase
	): LocationsRepository {
		return LocationsRepositoryImpl(retrofit, preferencesRepository, locationDatabase)
	}

	/**
	 * Built with no dependencies; the one instance here is also the one handed to RetrofitCreator.
	 */
	@Provides @Singleton fun provideLocationRepository(): LocationRepository {
		return InMemoryLocationRepository()
	}

	/**
	 * Uses the application context that ApplicationModule provides.
	 */
	@Provides @Singleton fun provideLocaleRepository(context: Context): LocaleRepository {
		return AndroidLocaleRepository(context)
	}

	@Provides @Singleton fun provideHistoryRepository(retrofit: ApiRetrofit): HistoryRepository {
		return HistoryRepositoryImpl(retrofit)
	}
}
