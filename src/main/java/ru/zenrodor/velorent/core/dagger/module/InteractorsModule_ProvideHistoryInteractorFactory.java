/*
 * Supplies a HistoryInteractor to Dagger by passing a HistoryRepository to
 * provideHistoryInteractor on the stored InteractorsModule. The repository is held as a Provider
 * and resolved only inside provideInstance, so it is fetched when get() runs rather than when the
 * factory is built. The static create and proxy methods let callers build the factory, or call the
 * module directly with a repository they already hold. A null interactor from the module throws a
 * NullPointerException.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.HistoryInteractor;
import ru.zenrodor.velorent.core.repository.HistoryRepository;

public final class InteractorsModule_ProvideHistoryInteractorFactory implements Factory<HistoryInteractor> {
  private final InteractorsModule module;

  /**
   * Kept as a Provider so the repository is looked up on each get(), not at construction.
   */
  private final Provider<HistoryRepository> historyRepositoryProvider;

  public InteractorsModule_ProvideHistoryInteractorFactory(InteractorsModule module,
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.module = module;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public HistoryInteractor get() {
    return provideInstance(module, historyRepositoryProvider);
  }

  public static HistoryInteractor provideInstance(InteractorsModule module,
      Provider<HistoryRepository> historyRepositoryProvider) {
    // The repository is fetched first, then handed to the module; any failure in that lookup
    // surfaces here.
    return proxyProvideHistoryInteractor(module, historyRepositoryProvider.get());
  }

  public static InteractorsModule_ProvideHistoryInteractorFactory create(InteractorsModule module,
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new InteractorsModule_ProvideHistoryInteractorFactory(module, historyRepositoryProvider);
  }

  public static HistoryInteractor proxyProvideHistoryInteractor(InteractorsModule instance,
      HistoryRepository historyRepository) {
    return Preconditions.checkNotNull(instance.provideHistoryInteractor(historyRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
