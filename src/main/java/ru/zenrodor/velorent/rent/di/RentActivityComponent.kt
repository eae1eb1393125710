package ru.zenrodor.velorent.rent.di

import dagger.Subcomponent

import ru.zenrodor.velorent.core.dagger.scope.ActivityScope
import ru.zenrodor.velorent.main.orders.CurrentOrdersFragment
import ru.zenrodor.velorent.rent.RentActivity
import ru.zenrodor.velorent.rent.failure.VehicleFailureFragment
import ru.zenrodor.velorent.rent.station.StationFragment
import ru.zenrodor.velorent.rent.tariff.TariffListFragment

/**
 * Dagger subcomponent in activity scope, built with RentActivityModule, that injects the rent
 * activity and its four fragments, including CurrentOrdersFragment from the main package, so each
 * can receive the activity and presenter that module provides.
 */
@ActivityScope
@Subcomponent(modules = [RentActivityModule::class])
interface RentActivityComponent {

    fun inject(subject: RentActivity)

    fun inject(subject: StationFragment)

    fun inject(subject: TariffListFragment)

    fun inject(subject: VehicleFailureFragment)

    fun inject(subject: CurrentOrdersFragment)
}
