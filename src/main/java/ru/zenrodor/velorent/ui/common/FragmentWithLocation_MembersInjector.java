/*
 * Gives a FragmentWithLocation its location repository. The constructor or create stores a
 * provider, and injectMembers asks that provider for a value and hands it to the static setter.
 */
package ru.zenrodor.velorent.ui.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.LocationRepository;

public final class FragmentWithLocation_MembersInjector
    implements MembersInjector<FragmentWithLocation> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  public FragmentWithLocation_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<FragmentWithLocation> create(
      Provider<LocationRepository> locationRepositoryProvider) {
    return new FragmentWithLocation_MembersInjector(locationRepositoryProvider);
  }

  @Override
  public void injectMembers(FragmentWithLocation instance) {
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  /**
   * A plain field assignment with no checks, usable on its own when a caller already holds a
   * LocationRepository; calling it again replaces the earlier value.
   */
  public static void injectLocationRepository(
      FragmentWithLocation instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
