package ru.zenrodor.velorent.rent.di

import dagger.Module
import dagger.Provides

import ru.zenrodor.velorent.core.dagger.scope.ActivityScope
import ru.zenrodor.velorent.rent.RentActivity
import ru.zenrodor.velorent.rent.RentContracts
import ru.zenrodor.velorent.rent.RentPresenter

/**
 * Dagger module constructed with a RentActivity. It creates one RentPresenter together with the
 * module and hands out that same instance as RentContracts.Presenter, alongside the activity, both
 * in activity scope.
 */
@Module
class RentActivityModule(val activity: RentActivity) {

    private var presenter: RentPresenter = RentPresenter()

    @Provides
    @ActivityScope
    fun provideRentActivity(): RentActivity {
        return activity
    }

    @Provides
    @ActivityScope
    fun provideRouter(): RentContracts.Presenter {
        return presenter
    }
}
