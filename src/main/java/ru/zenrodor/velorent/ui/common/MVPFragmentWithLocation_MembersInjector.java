/*
 * Sets the location repository on an MVPFragmentWithLocation for any view and presenter pair. It
 * follows the same steps as the non-generic fragment injector: a stored provider is read in
 * injectMembers, and the value goes through a static setter.
 */
package ru.zenrodor.velorent.ui.common;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.LocationRepository;

/**
 * V and P only repeat the bounds of the fragment type so the injector can accept
 * MVPFragmentWithLocation<V, P>; no member here uses them any other way.
 */
public final class MVPFragmentWithLocation_MembersInjector<
        V extends MvpView, P extends MvpPresenter<V>>
    implements MembersInjector<MVPFragmentWithLocation<V, P>> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  public MVPFragmentWithLocation_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  /**
   * The type arguments are inferred at each call, so this one factory serves every concrete view
   * and presenter pairing.
   */
  public static <V extends MvpView, P extends MvpPresenter<V>>
      MembersInjector<MVPFragmentWithLocation<V, P>> create(
          Provider<LocationRepository> locationRepositoryProvider) {
    return new MVPFragmentWithLocation_MembersInjector<V, P>(locationRepositoryProvider);
  }

  @Override
  public void injectMembers(MVPFragmentWithLocation<V, P> instance) {
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static <V extends MvpView, P extends MvpPresenter<V>> void injectLocationRepository(
      MVPFragmentWithLocation<V, P> instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
