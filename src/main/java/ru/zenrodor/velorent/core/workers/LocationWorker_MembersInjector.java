/*
 * Sets the locations repository on a LocationWorker that was created elsewhere. The injector holds
 * a provider, and injectMembers asks it for an instance and writes that instance straight into the
 * worker's field through the static helper, which can also be called directly with a repository
 * already in hand.
 */
package ru.zenrodor.velorent.core.workers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.LocationsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationWorker_MembersInjector implements MembersInjector<LocationWorker> {
  private final Provider<LocationsRepository> locationsRepositoryProvider;

  public LocationWorker_MembersInjector(Provider<LocationsRepository> locationsRepositoryProvider) {
    this.locationsRepositoryProvider = locationsRepositoryProvider;
  }

  public static MembersInjector<LocationWorker> create(
      Provider<LocationsRepository> locationsRepositoryProvider) {
    return new LocationWorker_MembersInjector(locationsRepositoryProvider);
  }

  @Override
  public void injectMembers(LocationWorker instance) {
    // get() runs once for every worker injected, so whether workers share one repository depends
    // on how the provider is scoped.
    injectLocationsRepository(instance, locationsRepositoryProvider.get());
  }

  public static void injectLocationsRepository(LocationWorker instance,
      LocationsRepository locationsRepository) {
    instance.locationsRepository = locationsRepository;
  }
}
