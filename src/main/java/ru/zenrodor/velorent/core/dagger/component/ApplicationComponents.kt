/*
 * Declares the singleton-scoped Dagger graph built from seven modules. It lists the classes it
 * injects directly and the factory methods for screen-level subcomponents. Each plus call takes a
 * screen module and returns a child component that can also use this graph's bindings, such as the
 * API client, repositories, router and notification objects.
 */
package ru.zenrodor.velorent.core.dagger.component

import dagger.Component

import javax.inject.Singleton

import ru.zenrodor.velorent.core.dagger.module.ApplicationModule
import ru.zenrodor.velorent.core.dagger.module.InteractorsModule
import ru.zenrodor.velorent.core.dagger.module.NavigationModule
import ru.zenrodor.velorent.core.dagger.module.NotificationModule
import ru.zenrodor.velorent.core.dagger.module.PresentersModule
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule
import ru.zenrodor.velorent.core.dagger.module.RetrofitModule
import ru.zenrodor.velorent.core.services.PushNotificationService
import ru.zenrodor.velorent.core.workers.LocationWorker
import ru.zenrodor.velorent.main.di.MainActivityComponent
import ru.zenrodor.velorent.main.di.MainActivityModule
import ru.zenrodor.velorent.rent.di.RentActivityComponent
import ru.zenrodor.velorent.rent.di.RentActivityModule
import ru.zenrodor.velorent.setup.di.SetupActivityComponent
import ru.zenrodor.velorent.setup.di.SetupActivityModule
import ru.zenrodor.velorent.setup.support.di.SupportActivityComponent
import ru.zenrodor.velorent.setup.support.di.SupportActivityModule
import ru.zenrodor.velorent.ui.common.di.CommonComponent
import ru.zenrodor.velorent.ui.common.di.CommonModule
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityComponent
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule
import ru.zenrodor.velorent.ui.splash.SplashActivity

@Singleton
@Component(modules = [
	RetrofitModule::class,
	ApplicationModule::class,
	PresentersModule::class,
	RepositoriesModule::class,
	InteractorsModule::class,
	NavigationModule::class,
	NotificationModule::class
])
interface ApplicationComponents {
	/**
	 * Members injection serves classes that the framework creates itself, such as this activity,
	 * the push service and the worker, because Dagger cannot build them through a constructor.
	 */
	fun inject(subject: SplashActivity)

	fun plus(module: MainActivityModule): MainActivityComponent
	fun plus(module: RentActivityModule): RentActivityComponent
	fun plus(module: SetupActivityModule): SetupActivityComponent
	fun plus(module: SupportActivityModule): SupportActivityComponent
	fun plus(module: CommonModule): CommonComponent
	fun plus(module: PaymentActivityModule): PaymentActivityComponent

	fun inject(subject: PushNotificationService)
	fun inject(subject: LocationWorker)
}
