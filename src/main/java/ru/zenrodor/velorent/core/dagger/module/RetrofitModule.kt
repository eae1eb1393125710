/*
 * Creates the API client interface from the Retrofit instance that RetrofitCreator builds from the
 * preferences, location and locale repositories. Only that Retrofit instance is used, and the
 * client is created once per component.
 */
package ru.zenrodor.velorent.core.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.zenrodor.velorent.core.repository.LocaleRepository
import ru.zenrodor.velorent.core.repository.LocationRepository
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit
import ru.zenrodor.velorent.core.retrofit.RetrofitCreator

@Module
class RetrofitModule {
	@Provides @Singleton fun provideApiRetrofit(
		preferences: PreferencesRepository,
		location: LocationRepository,
		locale: LocaleRepository
	): ApiRetrofit {
		return RetrofitCreator(preferences, location, locale).retrofit.create(ApiRetrofit::class.java)
	}
}
