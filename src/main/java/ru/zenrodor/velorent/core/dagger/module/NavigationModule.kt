/*
 * Exposes the router and navigator holder of one Cicerone instance, so commands sent to the router
 * reach whichever navigator is set on the holder.
 */
package ru.zenrodor.velorent.core.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

@Module
class NavigationModule {
	private val cicerone = Cicerone.create()

	@Provides @Singleton fun provideRouter(): Router {
		return cicerone.router
	}

	@Provides @Singleton fun provideNavigatorHolder(): NavigatorHolder {
		return cicerone.navigatorHolder
	}
}
