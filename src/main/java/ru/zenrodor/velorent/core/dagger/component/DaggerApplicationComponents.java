/*
 * Builds the application-wide object graph. A builder collects module instances, and the component
 * turns each module method into a cached provider. Inject methods then push those cached objects
 * into activities, fragments, a push service and a worker. Providers are wired in dependency order
 * during construction, but no object is created until an injection first asks for it; after that
 * the same instance is returned for the life of the component. Six nested component classes are
 * made through the plus methods. They reuse the outer providers, and some add per-screen bindings
 * of their own, so repositories, interactors and the API client are shared by every screen.
 */
package ru.zenrodor.velorent.core.dagger.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.dagger.module.ApplicationModule;
import ru.zenrodor.velorent.core.dagger.module.ApplicationModule_ProvideContextFactory;
import ru.zenrodor.velorent.core.dagger.module.ApplicationModule_ProvideUserLocationsDBFactory;
import ru.zenrodor.velorent.core.dagger.module.ApplicationModule_ProvideUserNotificationsDBFactory;
import ru.zenrodor.velorent.core.dagger.module.InteractorsModule;
import ru.zenrodor.velorent.core.dagger.module.InteractorsModule_ProvideHistoryInteractorFactory;
import ru.zenrodor.velorent.core.dagger.module.InteractorsModule_ProvideStationsInteractorFactory;
import ru.zenrodor.velorent.core.dagger.module.InteractorsModule_ProvideUserInteractorFactory;
import ru.zenrodor.velorent.core.dagger.module.InteractorsModule_ProvideVehiclesInteractorFactory;
import ru.zenrodor.velorent.core.dagger.module.NavigationModule;
import ru.zenrodor.velorent.core.dagger.module.NavigationModule_ProvideNavigatorHolderFactory;
import ru.zenrodor.velorent.core.dagger.module.NavigationModule_ProvideRouterFactory;
import ru.zenrodor.velorent.core.dagger.module.NotificationModule;
import ru.zenrodor.velorent.core.dagger.module.NotificationModule_ProvideNotificationFactoryFactory;
import ru.zenrodor.velorent.core.dagger.module.NotificationModule_ProvideNotificationsFactory;
import ru.zenrodor.velorent.core.dagger.module.PresentersModule;
import ru.zenrodor.velorent.core.dagger.module.PresentersModule_ProvideUserPresenterFactory;
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule;
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule_PreferencesRepositoryFactory;
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule_ProvideHistoryRepositoryFactory;
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule_ProvideLocaleRepositoryFactory;
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule_ProvideLocationRepositoryFactory;
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule_ProvideLocationsRepositoryFactory;
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule_ProvideMapRepositoryFactory;
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule_ProvidePaymentRepositoryFactory;
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule_ProvideStationsRepositoryFactory;
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule_ProvideUsersRepositoryFactory;
import ru.zenrodor.velorent.core.dagger.module.RepositoriesModule_ProvideVehiclesRepositoryFactory;
import ru.zenrodor.velorent.core.dagger.module.RetrofitModule;
import ru.zenrodor.velorent.core.dagger.module.RetrofitModule_ProvideApiRetrofitFactory;
import ru.zenrodor.velorent.core.database.LocationDatabase;
import ru.zenrodor.velorent.core.database.NotificationsDatabase;
import ru.zenrodor.velorent.core.interactor.HistoryInteractor;
import ru.zenrodor.velorent.core.interactor.StationsInteractor;
import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor;
import ru.zenrodor.velorent.core.repository.HistoryRepository;
import ru.zenrodor.velorent.core.repository.LocaleRepository;
import ru.zenrodor.velorent.core.repository.LocationRepository;
import ru.zenrodor.velorent.core.repository.LocationsRepository;
import ru.zenrodor.velorent.core.repository.MapRepository;
import ru.zenrodor.velorent.core.repository.NotificationsRepository;
import ru.zenrodor.velorent.core.repository.PaymentRepository;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.core.repository.StationsRepository;
import ru.zenrodor.velorent.core.repository.VehiclesRepository;
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;
import ru.zenrodor.velorent.core.services.PushNotificationService;
import ru.zenrodor.velorent.core.services.PushNotificationService_MembersInjector;
import ru.zenrodor.velorent.core.workers.LocationWorker;
import ru.zenrodor.velorent.core.workers.LocationWorker_MembersInjector;
import ru.zenrodor.velorent.history.HistoryFragment;
import ru.zenrodor.velorent.history.HistoryFragment_MembersInjector;
import ru.zenrodor.velorent.history.details.OrderDetailsFragment;
import ru.zenrodor.velorent.history.details.OrderDetailsFragment_MembersInjector;
import ru.zenrodor.velorent.history.filter.CalendarFragment;
import ru.zenrodor.velorent.history.filter.CalendarFragment_MembersInjector;
import ru.zenrodor.velorent.history.filter.HistoryFilterFragment;
import ru.zenrodor.velorent.history.filter.HistoryFilterFragment_MembersInjector;
import ru.zenrodor.velorent.history.payment.DetailsByPaymentFragment;
import ru.zenrodor.velorent.history.payment.DetailsByPaymentFragment_MembersInjector;
import ru.zenrodor.velorent.history.tariff.DetailsByTariffFragment;
import ru.zenrodor.velorent.history.tariff.DetailsByTariffFragment_MembersInjector;
import ru.zenrodor.velorent.main.MainActivity;
import ru.zenrodor.velorent.main.MainActivity_MembersInjector;
import ru.zenrodor.velorent.main.MainContracts;
import ru.zenrodor.velorent.main.UserPresenter;
import ru.zenrodor.velorent.main.di.MainActivityComponent;
import ru.zenrodor.velorent.main.di.MainActivityModule;
import ru.zenrodor.velorent.main.di.MainActivityModule_ProvideMainRouterFactory;
import ru.zenrodor.velorent.main.di.MainActivityModule_ProvideRulesFragmentCallbackFactory;
import ru.zenrodor.velorent.main.franchise.FranchiseFragment;
import ru.zenrodor.velorent.main.franchise.FranchiseFragment_MembersInjector;
import ru.zenrodor.velorent.main.map.MapFragment;
import ru.zenrodor.velorent.main.map.MapFragment_MembersInjector;
import ru.zenrodor.velorent.main.notifications.NotificationsFragment;
import ru.zenrodor.velorent.main.notifications.NotificationsFragment_MembersInjector;
import ru.zenrodor.velorent.main.orders.CurrentOrdersFragment;
import ru.zenrodor.velorent.main.orders.CurrentOrdersFragment_MembersInjector;
import ru.zenrodor.velorent.main.settings.SettingsFragment;
import ru.zenrodor.velorent.main.settings.SettingsFragment_MembersInjector;
import ru.zenrodor.velorent.main.stations.StationsListFragment;
import ru.zenrodor.velorent.main.stations.StationsListFragment_MembersInjector;
import ru.zenrodor.velorent.notification.NotificationFactory;
import ru.zenrodor.velorent.notification.NotificationManager;
import ru.zenrodor.velorent.rent.RentActivity;
import ru.zenrodor.velorent.rent.RentActivity_MembersInjector;
import ru.zenrodor.velorent.rent.RentContracts;
import ru.zenrodor.velorent.rent.di.RentActivityComponent;
import ru.zenrodor.velorent.rent.di.RentActivityModule;
import ru.zenrodor.velorent.rent.di.RentActivityModule_ProvideRouterFactory;
import ru.zenrodor.velorent.rent.failure.VehicleFailureFragment;
import ru.zenrodor.velorent.rent.failure.VehicleFailureFragment_MembersInjector;
import ru.zenrodor.velorent.rent.station.StationFragment;
import ru.zenrodor.velorent.rent.station.StationFragment_MembersInjector;
import ru.zenrodor.velorent.rent.tariff.TariffListFragment;
import ru.zenrodor.velorent.rent.tariff.TariffListFragment_MembersInjector;
import ru.zenrodor.velorent.setup.IRulesFragmentCallback;
import ru.zenrodor.velorent.setup.RulesFragment;
import ru.zenrodor.velorent.setup.RulesFragment_MembersInjector;
import ru.zenrodor.velorent.setup.SetupActivity;
import ru.zenrodor.velorent.setup.SetupActivity_MembersInjector;
import ru.zenrodor.velorent.setup.SetupContracts;
import ru.zenrodor.velorent.setup.SupportFragment;
import ru.zenrodor.velorent.setup.SupportFragment_MembersInjector;
import ru.zenrodor.velorent.setup.YouTubeFragment;
import ru.zenrodor.velorent.setup.YouTubeFragment_MembersInjector;
import ru.zenrodor.velorent.setup.confirm.ConfirmFragment;
import ru.zenrodor.velorent.setup.confirm.ConfirmFragment_MembersInjector;
import ru.zenrodor.velorent.setup.confirmPhone.ConfirmPhoneFragment;
import ru.zenrodor.velorent.setup.confirmPhone.ConfirmPhoneFragment_MembersInjector;
import ru.zenrodor.velorent.setup.di.SetupActivityComponent;
import ru.zenrodor.velorent.setup.di.SetupActivityModule;
import ru.zenrodor.velorent.setup.di.SetupActivityModule_ProvideRouterFactory;
import ru.zenrodor.velorent.setup.di.SetupActivityModule_ProvideRulesFragmentCallbackFactory;
import ru.zenrodor.velorent.setup.education.EducationVideoFragment;
import ru.zenrodor.velorent.setup.education.EducationVideoFragment_MembersInjector;
import ru.zenrodor.velorent.setup.info.InfoPagesFragment;
import ru.zenrodor.velorent.setup.info.InfoPagesFragment_MembersInjector;
import ru.zenrodor.velorent.setup.register.RegisterUserFragment;
import ru.zenrodor.velorent.setup.register.RegisterUserFragment_MembersInjector;
import ru.zenrodor.velorent.setup.signin.SignInFragment;
import ru.zenrodor.velorent.setup.signin.SignInFragment_MembersInjector;
import ru.zenrodor.velorent.setup.support.SupportActivity;
import ru.zenrodor.velorent.setup.support.SupportActivity_MembersInjector;
import ru.zenrodor.velorent.setup.support.di.SupportActivityComponent;
import ru.zenrodor.velorent.setup.support.di.SupportActivityModule;
import ru.zenrodor.velorent.ui.common.BaseActivity_MembersInjector;
import ru.zenrodor.velorent.ui.common.FragmentWithLocation_MembersInjector;
import ru.zenrodor.velorent.ui.common.MVPFragmentWithLocation_MembersInjector;
import ru.zenrodor.velorent.ui.common.NfcActivity;
import ru.zenrodor.velorent.ui.common.NfcActivity_MembersInjector;
import ru.zenrodor.velorent.ui.common.NotificationActivity;
import ru.zenrodor.velorent.ui.common.NotificationActivity_MembersInjector;
import ru.zenrodor.velorent.ui.common.di.CommonComponent;
import ru.zenrodor.velorent.ui.common.di.CommonModule;
import ru.zenrodor.velorent.ui.profile.ProfileActivity;
import ru.zenrodor.velorent.ui.profile.ProfileActivity_MembersInjector;
import ru.zenrodor.velorent.ui.profile.advance.AdvancePaymentFragment;
import ru.zenrodor.velorent.ui.profile.advance.AdvancePaymentFragment_MembersInjector;
import ru.zenrodor.velorent.ui.profile.debt.DebtPaymentFragment;
import ru.zenrodor.velorent.ui.profile.debt.DebtPaymentFragment_MembersInjector;
import ru.zenrodor.velorent.ui.profile.debt.DebtWarningFragment;
import ru.zenrodor.velorent.ui.profile.debt.DebtWarningFragment_MembersInjector;
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityComponent;
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule;
import ru.zenrodor.velorent.ui.profile.payments.PaymentListFragment;
import ru.zenrodor.velorent.ui.profile.payments.PaymentListFragment_MembersInjector;
import ru.zenrodor.velorent.ui.profile.payments.netpay.NetPayFragment;
import ru.zenrodor.velorent.ui.profile.payments.netpay.NetPayFragment_MembersInjector;
import ru.zenrodor.velorent.ui.profile.payments.paymaster.PaymasterFragment;
import ru.zenrodor.velorent.ui.profile.payments.paymaster.PaymasterFragment_MembersInjector;
import ru.zenrodor.velorent.ui.profile.payments.sevstar.WebPaymentFragment;
import ru.zenrodor.velorent.ui.profile.payments.sevstar.WebPaymentFragment_MembersInjector;
import ru.zenrodor.velorent.ui.profile.payments.stripe.StripeFragment;
import ru.zenrodor.velorent.ui.profile.payments.stripe.StripeFragment_MembersInjector;
import ru.zenrodor.velorent.ui.profile.payments.tinkoff.TinkoffFragment;
import ru.zenrodor.velorent.ui.profile.payments.tinkoff.TinkoffFragment_MembersInjector;
import ru.zenrodor.velorent.ui.profile.warnings.WarningsFragment;
import ru.zenrodor.velorent.ui.profile.warnings.WarningsFragment_MembersInjector;
import ru.zenrodor.velorent.ui.splash.SplashActivity;
import ru.zenrodor.velorent.ui.splash.SplashActivity_MembersInjector;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * Holds one cached provider per application-wide binding. The fields are filled once by initialize
 * and never reassigned afterwards. Every nested component and every inject call therefore reads
 * the same provider objects and receives the same instances from them.
 */
public final class DaggerApplicationComponents implements ApplicationComponents {
  /**
   * Preferences repository built from the application context. It is fed into the API client, the
   * user, vehicles and setup bindings, the user presenter and many screens. Its first get() also
   * creates the context through provideContextProvider.
   */
  private Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Location repository built from RepositoriesModule alone, with no other provider as input. It
   * is an input to the API client and is injected into screens that track location.
   */
  private Provider<LocationRepository> provideLocationRepositoryProvider;

  /**
   * Locale repository built from the application context. Its only consumer in this component is
   * the API client factory.
   */
  private Provider<LocaleRepository> provideLocaleRepositoryProvider;

  /**
   * API client built from the preferences, location and locale providers. Every repository here
   * that takes a server dependency (stations, vehicles, payment, history, locations and
   * notifications) receives this same provider, so they all share one client.
   */
  private Provider<ApiRetrofit> provideApiRetrofitProvider;

  /**
   * User interactor built from the API client and preferences. Besides screens, it also feeds the
   * user presenter and both SetupActivityModule bindings.
   */
  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * Typed to the app's own NotificationManager class, not Android's system service. It is built
   * from the caller-supplied NotificationModule alone and injected into PushNotificationService
   * and ConfirmFragment.
   */
  private Provider<NotificationManager> provideNotificationsProvider;

  /**
   * Notification factory from NotificationModule. Only PushNotificationService receives it.
   */
  private Provider<NotificationFactory> provideNotificationFactoryProvider;

  /**
   * Location database from ApplicationModule. It is consumed only by the locations repository
   * below, which in turn is injected only into LocationWorker.
   */
  private Provider<LocationDatabase> provideUserLocationsDBProvider;

  /**
   * Locations repository combining the API client, preferences and the location database. Its
   * first get() can trigger creation of all three if no earlier injection has done so.
   */
  private Provider<LocationsRepository> provideLocationsRepositoryProvider;

  /**
   * User presenter built from the user interactor and preferences. It is cached at this level, so
   * SetupActivity, MainActivity, ProfileActivity, RentActivity, SupportActivity and
   * NotificationActivity all share one presenter instance.
   */
  private Provider<UserPresenter> provideUserPresenterProvider;

  /**
   * Stations repository that needs only the API client. Its sole consumer is the stations
   * interactor.
   */
  private Provider<StationsRepository> provideStationsRepositoryProvider;

  /**
   * Stations interactor wrapping the stations repository. It is injected into the map, stations
   * list and station screens.
   */
  private Provider<StationsInteractor> provideStationsInteractorProvider;

  /**
   * Map repository from RepositoriesModule alone. Only MapFragment receives it.
   */
  private Provider<MapRepository> provideMapRepositoryProvider;

  /**
   * Vehicles repository built on the API client. It is read only through the vehicles interactor.
   */
  private Provider<VehiclesRepository> provideVehiclesRepositoryProvider;

  /**
   * Vehicles interactor built from the vehicles repository and preferences. It is injected into
   * map, stations, orders, history, rent, failure and NFC screens.
   */
  private Provider<VehiclesInteractor> provideVehiclesInteractorProvider;

  /**
   * Notifications database from ApplicationModule. It is used only as an input to the
   * notifications repository.
   */
  private Provider<NotificationsDatabase> provideUserNotificationsDBProvider;

  /**
   * Supplies a NotificationsRepository despite the field name. It is built from the API client and
   * the notifications database, and injected only into NotificationsFragment.
   */
  private Provider<NotificationsRepository> provideUsersRepositoryProvider;

  /**
   * Navigator holder from NavigationModule. It is injected into ProfileActivity and
   * SupportActivity.
   */
  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  /**
   * Outer router from NavigationModule. The setup and rent nested classes declare their own
   * provideRouterProvider field, which hides this one. Only code in the main, payment, support and
   * common classes reaches it by that name.
   */
  private Provider<Router> provideRouterProvider;

  /**
   * Payment repository built on the API client. Every payment screen in the payment component
   * receives this one cached instance.
   */
  private Provider<PaymentRepository> providePaymentRepositoryProvider;

  /**
   * History repository built on the API client. It is consumed only by the history interactor.
   */
  private Provider<HistoryRepository> provideHistoryRepositoryProvider;

  /**
   * History interactor wrapping the history repository. It is shared by all history screens.
   */
  private Provider<HistoryInteractor> provideHistoryInteractorProvider;

  /**
   * Application context from ApplicationModule. The preferences and locale repositories depend on
   * it, so it must be assigned first in initialize.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Private, so the component can only be obtained through Builder.build. That method guarantees
   * every module reference is non-null before initialize reads them.
   */
  private DaggerApplicationComponents(Builder builder) {
    initialize(builder);
  }

  /**
   * Starting point for construction. Callers must set applicationModule and notificationModule
   * before build; the other five modules get defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires providers in dependency order. Each factory captures the provider fields passed to it at
   * this moment, so a field read before its own assignment would be captured as null instead of a
   * provider. Wrapping every factory in DoubleCheck.provider makes the first get() build the
   * object under a lock, and every later get() returns that cached instance.
   */
  private void initialize(final Builder builder) {
    // Assigned first because the preferences and locale repository factories below take this
    // provider as input.
    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    // Must follow the context provider it captures, and must precede the API client, the
    // interactors and the locations repository, all of which capture it.
    this.preferencesRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_PreferencesRepositoryFactory.create(
                builder.repositoriesModule, provideContextProvider));

    // Has no dependencies of its own. It only needs to be assigned before the API client factory
    // captures it.
    this.provideLocationRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideLocationRepositoryFactory.create(builder.repositoriesModule));

    // Like preferences, it depends on the context provider assigned above.
    this.provideLocaleRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideLocaleRepositoryFactory.create(
                builder.repositoriesModule, provideContextProvider));

    // Captures preferences, location and locale providers, all already assigned. The client itself
    // is not built until the first injection that needs it, for example SplashActivity.
    this.provideApiRetrofitProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideApiRetrofitFactory.create(
                builder.retrofitModule,
                preferencesRepositoryProvider,
                provideLocationRepositoryProvider,
                provideLocaleRepositoryProvider));

    // Placed after the API client because it captures that provider. Most bindings below depend on
    // the client in the same way.
    this.provideUserInteractorProvider =
        DoubleCheck.provider(
            InteractorsModule_ProvideUserInteractorFactory.create(
                builder.interactorsModule, provideApiRetrofitProvider, preferencesRepositoryProvider));

    // Depends only on NotificationModule, which build has already required to be non-null.
    this.provideNotificationsProvider =
        DoubleCheck.provider(NotificationModule_ProvideNotificationsFactory.create(builder.notificationModule));

    // Also from NotificationModule only. Its position here has no ordering constraint.
    this.provideNotificationFactoryProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideNotificationFactoryFactory.create(builder.notificationModule));

    // The database comes from ApplicationModule and must be assigned before the locations
    // repository, which captures it.
    this.provideUserLocationsDBProvider =
        DoubleCheck.provider(ApplicationModule_ProvideUserLocationsDBFactory.create(builder.applicationModule));

    // Captures three providers: the API client, preferences and the location database. Example:
    // when LocationWorker is the first thing injected, one get() here builds the context,
    // preferences, location and locale repositories, the client, the database and then this
    // repository.
    this.provideLocationsRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideLocationsRepositoryFactory.create(
                builder.repositoriesModule,
                provideApiRetrofitProvider,
                preferencesRepositoryProvider,
                provideUserLocationsDBProvider));

    // Must follow the user interactor it captures. Nested components read it through the outer
    // instance.
    this.provideUserPresenterProvider =
        DoubleCheck.provider(
            PresentersModule_ProvideUserPresenterFactory.create(
                builder.presentersModule, provideUserInteractorProvider, preferencesRepositoryProvider));

    // Assigned before the stations interactor, which captures it.
    this.provideStationsRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideStationsRepositoryFactory.create(
                builder.repositoriesModule, provideApiRetrofitProvider));

    // Wraps the stations repository, so it must come after it.
    this.provideStationsInteractorProvider =
        DoubleCheck.provider(
            InteractorsModule_ProvideStationsInteractorFactory.create(
                builder.interactorsModule, provideStationsRepositoryProvider));

    // Needs nothing but the module, so its position here is free.
    this.provideMapRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideMapRepositoryFactory.create(builder.repositoriesModule));

    // Assigned before the vehicles interactor, which captures it.
    this.provideVehiclesRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideVehiclesRepositoryFactory.create(
                builder.repositoriesModule, provideApiRetrofitProvider));

    // Captures both the vehicles repository and preferences, both assigned above.
    this.provideVehiclesInteractorProvider =
        DoubleCheck.provider(
            InteractorsModule_ProvideVehiclesInteractorFactory.create(
                builder.interactorsModule, provideVehiclesRepositoryProvider, preferencesRepositoryProvider));

    // Must precede the notifications repository, which captures it.
    this.provideUserNotificationsDBProvider =
        DoubleCheck.provider(ApplicationModule_ProvideUserNotificationsDBFactory.create(builder.applicationModule));

    // Combines the API client with the notifications database. The resulting object is a
    // NotificationsRepository.
    this.provideUsersRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideUsersRepositoryFactory.create(
                builder.repositoriesModule, provideApiRetrofitProvider, provideUserNotificationsDBProvider));

    // Router and navigator holder are each built from the navigation module only. Neither captures
    // the other, so their order here does not matter.
    this.provideRouterProvider =
        DoubleCheck.provider(NavigationModule_ProvideRouterFactory.create(builder.navigationModule));

    this.provideNavigatorHolderProvider =
        DoubleCheck.provider(NavigationModule_ProvideNavigatorHolderFactory.create(builder.navigationModule));

    // Built on the API client and shared by all payment screens.
    this.providePaymentRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvidePaymentRepositoryFactory.create(
                builder.repositoriesModule, provideApiRetrofitProvider));

    // Must precede the history interactor, which captures it.
    this.provideHistoryRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideHistoryRepositoryFactory.create(
                builder.repositoriesModule, provideApiRetrofitProvider));

    // Last in the chain, because it depends on the history repository.
    this.provideHistoryInteractorProvider =
        DoubleCheck.provider(
            InteractorsModule_ProvideHistoryInteractorFactory.create(
                builder.interactorsModule, provideHistoryRepositoryProvider));
  }

  /**
   * Public entry points delegate to private helpers that fill the fields and return the same
   * instance. The returned value is dropped here.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  /**
   * Lets the push service receive its fields without an activity or nested component.
   */
  @Override
  public void inject(PushNotificationService pushNotificationService) {
    injectPushNotificationService(pushNotificationService);
  }

  /**
   * Entry point for the background worker. It touches only outer providers.
   */
  @Override
  public void inject(LocationWorker locationWorker) {
    injectLocationWorker(locationWorker);
  }

  /**
   * Each call builds a fresh nested component. Bindings cached inside it (rules callback and setup
   * presenter) live only as long as that nested object, while the outer providers stay shared. A
   * null module makes the nested initialize throw.
   */
  @Override
  public SetupActivityComponent plus(SetupActivityModule setupActivityModule) {
    return new SetupActivityComponentImpl(setupActivityModule);
  }

  /**
   * Fresh nested component per call. Its rules callback and main router are cached only within
   * that instance.
   */
  @Override
  public MainActivityComponent plus(MainActivityModule mainActivityModule) {
    return new MainActivityComponentImpl(mainActivityModule);
  }

  /**
   * The module argument is passed on, but PaymentActivityComponentImpl neither stores nor reads
   * it.
   */
  @Override
  public PaymentActivityComponent plus(PaymentActivityModule paymentActivityModule) {
    return new PaymentActivityComponentImpl(paymentActivityModule);
  }

  /**
   * Fresh nested component per call, so each one owns its own cached rent presenter.
   */
  @Override
  public RentActivityComponent plus(RentActivityModule rentActivityModule) {
    return new RentActivityComponentImpl(rentActivityModule);
  }

  /**
   * The support component ignores the module it receives. Everything it injects comes from the
   * outer providers.
   */
  @Override
  public SupportActivityComponent plus(SupportActivityModule supportActivityModule) {
    return new SupportActivityComponentImpl(supportActivityModule);
  }

  /**
   * The common component also ignores its module and relies only on outer providers.
   */
  @Override
  public CommonComponent plus(CommonModule commonModule) {
    return new CommonComponentImpl(commonModule);
  }

  /**
   * Fills the base class field first, then SplashActivity's own fields. Each get() returns the
   * cached singleton. On a cold start this is where preferences, the context, the location and
   * locale repositories, the user interactor and the API client actually get created.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
    SplashActivity_MembersInjector.injectUserInteractor(instance, provideUserInteractorProvider.get());
    SplashActivity_MembersInjector.injectRetrofit(instance, provideApiRetrofitProvider.get());
    SplashActivity_MembersInjector.injectLocationRepository(instance, provideLocationRepositoryProvider.get());
    return instance;
  }

  /**
   * Runs outside any activity, so it uses only outer providers. The notification manager and
   * factory come from the caller-supplied NotificationModule.
   */
  private PushNotificationService injectPushNotificationService(PushNotificationService instance) {
    PushNotificationService_MembersInjector.injectUserInteractor(instance, provideUserInteractorProvider.get());
    PushNotificationService_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
    PushNotificationService_MembersInjector.injectNotificationManager(instance, provideNotificationsProvider.get());
    PushNotificationService_MembersInjector.injectNotificationFactory(
        instance, provideNotificationFactoryProvider.get());
    return instance;
  }

  /**
   * The worker's only field is the locations repository. Its first get() can build the location
   * database and, if not yet created, the API client and preferences.
   */
  private LocationWorker injectLocationWorker(LocationWorker instance) {
    LocationWorker_MembersInjector.injectLocationsRepository(instance, provideLocationsRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects module instances. Setters reject null through Preconditions.checkNotNull, which
   * throws NullPointerException. Setting the same module twice keeps the last value.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private RetrofitModule retrofitModule;

    private PresentersModule presentersModule;

    private RepositoriesModule repositoriesModule;

    private InteractorsModule interactorsModule;

    private NavigationModule navigationModule;

    private NotificationModule notificationModule;

    private Builder() {}

    /**
     * Fills missing optional modules with default instances and throws IllegalStateException for
     * the two that have no default. Example: a builder with only applicationModule set creates
     * defaults for repositories, interactors and retrofit, then fails at the notificationModule
     * check. Those defaults stay on the builder if it is reused.
     */
    public ApplicationComponents build() {
      // RepositoriesModule has a default, so callers may leave it unset.
      if (repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      // No default here, because this module supplies the context and both databases.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (interactorsModule == null) {
        this.interactorsModule = new InteractorsModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      // Required like applicationModule. The notification manager and factory providers depend
      // only on it.
      if (notificationModule == null) {
        throw new IllegalStateException(NotificationModule.class.getCanonicalName() + " must be set");
      }
      if (presentersModule == null) {
        this.presentersModule = new PresentersModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      // Passes the builder itself. The component reads its fields only during initialize and keeps
      // no reference to it.
      return new DaggerApplicationComponents(this);
    }

    /**
     * Each setter returns the builder so calls can be chained before build.
     */
    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder presentersModule(PresentersModule presentersModule) {
      this.presentersModule = Preconditions.checkNotNull(presentersModule);
      return this;
    }

    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      this.repositoriesModule = Preconditions.checkNotNull(repositoriesModule);
      return this;
    }

    public Builder interactorsModule(InteractorsModule interactorsModule) {
      this.interactorsModule = Preconditions.checkNotNull(interactorsModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }
  }

  /**
   * Inner, non-static class, so it reads the outer providers directly. Its own
   * provideRouterProvider field hides the outer Router provider, so every
   * provideRouterProvider.get() inside this class returns a SetupContracts.Presenter, not a
   * Router.
   */
  private final class SetupActivityComponentImpl implements SetupActivityComponent {
    /**
     * Rules callback built from SetupActivityModule plus the outer user interactor and
     * preferences. It is cached per nested component.
     */
    private Provider<IRulesFragmentCallback> provideRulesFragmentCallbackProvider;

    /**
     * Named like a router but typed to the setup presenter. SetupActivity and the register,
     * sign-in, phone-confirm and info screens receive this one instance.
     */
    private Provider<SetupContracts.Presenter> provideRouterProvider;

    /**
     * Stored only after a null check. It is the source of both per-component bindings below.
     */
    private SetupActivityModule setupActivityModule;

    private SetupActivityComponentImpl(SetupActivityModule setupActivityModule) {
      initialize(setupActivityModule);
    }

    /**
     * The null check throws before any provider is wired, so a constructor call with a null module
     * never returns a component.
     */
    private void initialize(final SetupActivityModule setupActivityModule) {
      this.setupActivityModule = Preconditions.checkNotNull(setupActivityModule);
      // Passes outer providers explicitly via DaggerApplicationComponents.this. The callback is
      // built lazily and cached for this nested component only.
      this.provideRulesFragmentCallbackProvider =
          DoubleCheck.provider(
              SetupActivityModule_ProvideRulesFragmentCallbackFactory.create(
                  this.setupActivityModule,
                  DaggerApplicationComponents.this.provideUserInteractorProvider,
                  DaggerApplicationComponents.this.preferencesRepositoryProvider));

      // Built from the same module and the same two outer providers as the rules callback, but
      // cached separately.
      this.provideRouterProvider =
          DoubleCheck.provider(
              SetupActivityModule_ProvideRouterFactory.create(
                  this.setupActivityModule,
                  DaggerApplicationComponents.this.provideUserInteractorProvider,
                  DaggerApplicationComponents.this.preferencesRepositoryProvider));
    }

    /**
     * RulesFragment is injected by both the setup and main components. Here its callback comes
     * from SetupActivityModule; in the main component it comes from MainActivityModule.
     */
    @Override
    public void inject(RulesFragment rulesFragment) {
      injectRulesFragment(rulesFragment);
    }

    @Override
    public void inject(SetupActivity setupActivity) {
      injectSetupActivity(setupActivity);
    }

    @Override
    public void inject(InfoPagesFragment infoPagesFragment) {
      injectInfoPagesFragment(infoPagesFragment);
    }

    @Override
    public void inject(RegisterUserFragment registerUserFragment) {
      injectRegisterUserFragment(registerUserFragment);
    }

    @Override
    public void inject(SignInFragment signInFragment) {
      injectSignInFragment(signInFragment);
    }

    @Override
    public void inject(ConfirmFragment confirmFragment) {
      injectConfirmFragment(confirmFragment);
    }

    @Override
    public void inject(ConfirmPhoneFragment confirmPhoneFragment) {
      injectConfirmPhoneFragment(confirmPhoneFragment);
    }

    /**
     * Uses the inner cached callback, so repeated injections within one setup component share it.
     */
    private RulesFragment injectRulesFragment(RulesFragment instance) {
      RulesFragment_MembersInjector.injectRulesFragmentCallback(instance, provideRulesFragmentCallbackProvider.get());
      return instance;
    }

    /**
     * injectRouter receives the inner setup presenter, while preferences, the user presenter, the
     * API client and the location repository come from the outer providers.
     */
    private SetupActivity injectSetupActivity(SetupActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      SetupActivity_MembersInjector.injectUserPresenter(instance, provideUserPresenterProvider.get());
      SetupActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      SetupActivity_MembersInjector.injectRetrofit(instance, provideApiRetrofitProvider.get());
      SetupActivity_MembersInjector.injectLocationRepository(instance, provideLocationRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives the same setup presenter instance as SetupActivity from this nested component.
     */
    private InfoPagesFragment injectInfoPagesFragment(InfoPagesFragment instance) {
      InfoPagesFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      InfoPagesFragment_MembersInjector.injectUserInteractor(instance, provideUserInteractorProvider.get());
      return instance;
    }

    /**
     * Gets the setup presenter and the shared preferences.
     */
    private RegisterUserFragment injectRegisterUserFragment(RegisterUserFragment instance) {
      RegisterUserFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      RegisterUserFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * Gets the setup presenter, the user interactor and preferences.
     */
    private SignInFragment injectSignInFragment(SignInFragment instance) {
      SignInFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      SignInFragment_MembersInjector.injectUserInteractor(instance, provideUserInteractorProvider.get());
      SignInFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * Injects the location repository through the MVPFragmentWithLocation base first, then
     * ConfirmFragment's own fields. Unlike the other setup fragments, it receives no setup
     * presenter.
     */
    private ConfirmFragment injectConfirmFragment(ConfirmFragment instance) {
      MVPFragmentWithLocation_MembersInjector.injectLocationRepository(
          instance, provideLocationRepositoryProvider.get());
      ConfirmFragment_MembersInjector.injectUserInteractor(instance, provideUserInteractorProvider.get());
      ConfirmFragment_MembersInjector.injectNotificationManager(instance, provideNotificationsProvider.get());
      ConfirmFragment_MembersInjector.injectRetrofit(instance, provideApiRetrofitProvider.get());
      ConfirmFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * Same three kinds of fields as SignInFragment: the setup presenter, the user interactor and
     * preferences.
     */
    private ConfirmPhoneFragment injectConfirmPhoneFragment(ConfirmPhoneFragment instance) {
      ConfirmPhoneFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      ConfirmPhoneFragment_MembersInjector.injectUserInteractor(instance, provideUserInteractorProvider.get());
      ConfirmPhoneFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Declares no provideRouterProvider of its own, so that name here means the outer Router.
   * Screens that need the main router use provideMainRouterProvider instead.
   */
  private final class MainActivityComponentImpl implements MainActivityComponent {
    /**
     * Rules callback built only from MainActivityModule and outer preferences, unlike the setup
     * version, which also takes the user interactor.
     */
    private Provider<IRulesFragmentCallback> provideRulesFragmentCallbackProvider;

    /**
     * Main router cached per nested component. It is shared by MainActivity and the map, stations
     * list, notifications and settings fragments.
     */
    private Provider<MainContracts.Router> provideMainRouterProvider;

    /**
     * Kept after a null check as the source of both bindings below.
     */
    private MainActivityModule mainActivityModule;

    private MainActivityComponentImpl(MainActivityModule mainActivityModule) {
      initialize(mainActivityModule);
    }

    /**
     * Throws on a null module before wiring, mirroring the setup component.
     */
    private void initialize(final MainActivityModule mainActivityModule) {
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      this.provideRulesFragmentCallbackProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideRulesFragmentCallbackFactory.create(
                  this.mainActivityModule, DaggerApplicationComponents.this.preferencesRepositoryProvider));

      this.provideMainRouterProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideMainRouterFactory.create(
                  this.mainActivityModule, DaggerApplicationComponents.this.preferencesRepositoryProvider));
    }

    /**
     * Same fragment type as in the setup component, but with a callback from a different module.
     */
    @Override
    public void inject(RulesFragment rulesFragment) {
      injectRulesFragment(rulesFragment);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(MapFragment mapFragment) {
      injectMapFragment(mapFragment);
    }

    @Override
    public void inject(StationsListFragment stationsListFragment) {
      injectStationsListFragment(stationsListFragment);
    }

    @Override
    public void inject(NotificationsFragment notificationsFragment) {
      injectNotificationsFragment(notificationsFragment);
    }

    @Override
    public void inject(CurrentOrdersFragment currentOrdersFragment) {
      injectCurrentOrdersFragment(currentOrdersFragment);
    }

    @Override
    public void inject(EducationVideoFragment educationVideoFragment) {
      injectEducationVideoFragment(educationVideoFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(SupportFragment supportFragment) {
      injectSupportFragment(supportFragment);
    }

    @Override
    public void inject(YouTubeFragment youTubeFragment) {
      injectYouTubeFragment(youTubeFragment);
    }

    /**
     * Uses the main-module callback cached by this nested component.
     */
    private RulesFragment injectRulesFragment(RulesFragment instance) {
      RulesFragment_MembersInjector.injectRulesFragmentCallback(instance, provideRulesFragmentCallbackProvider.get());
      return instance;
    }

    /**
     * Base class preferences first, then the shared user presenter and this component's main
     * router.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      MainActivity_MembersInjector.injectUserPresenter(instance, provideUserPresenterProvider.get());
      MainActivity_MembersInjector.injectRouter(instance, provideMainRouterProvider.get());
      return instance;
    }

    /**
     * The FragmentWithLocation base field goes in first. This fragment takes eight fields in all,
     * the widest set in this component, and its router is the main router.
     */
    private MapFragment injectMapFragment(MapFragment instance) {
      FragmentWithLocation_MembersInjector.injectLocationRepository(instance, provideLocationRepositoryProvider.get());
      MapFragment_MembersInjector.injectStationsInteractor(instance, provideStationsInteractorProvider.get());
      MapFragment_MembersInjector.injectMapRepository(instance, provideMapRepositoryProvider.get());
      MapFragment_MembersInjector.injectRouter(instance, provideMainRouterProvider.get());
      MapFragment_MembersInjector.injectVehiclesInteractor(instance, provideVehiclesInteractorProvider.get());
      MapFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      MapFragment_MembersInjector.injectUserInteractor(instance, provideUserInteractorProvider.get());
      MapFragment_MembersInjector.injectRetrofit(instance, provideApiRetrofitProvider.get());
      return instance;
    }

    /**
     * Base location field first, then six own fields including the main router and both stations
     * and vehicles interactors.
     */
    private StationsListFragment injectStationsListFragment(StationsListFragment instance) {
      FragmentWithLocation_MembersInjector.injectLocationRepository(instance, provideLocationRepositoryProvider.get());
      StationsListFragment_MembersInjector.injectStationsInteractor(instance, provideStationsInteractorProvider.get());
      StationsListFragment_MembersInjector.injectRouter(instance, provideMainRouterProvider.get());
      StationsListFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      StationsListFragment_MembersInjector.injectUserInteractor(instance, provideUserInteractorProvider.get());
      StationsListFragment_MembersInjector.injectVehiclesInteractor(instance, provideVehiclesInteractorProvider.get());
      return instance;
    }

    /**
     * The notifications repository comes from provideUsersRepositoryProvider, whose provided type
     * is NotificationsRepository.
     */
    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      NotificationsFragment_MembersInjector.injectUserInteractor(instance, provideUserInteractorProvider.get());
      NotificationsFragment_MembersInjector.injectNotificationsRepository(
          instance, provideUsersRepositoryProvider.get());
      NotificationsFragment_MembersInjector.injectRouter(instance, provideMainRouterProvider.get());
      return instance;
    }

    /**
     * Same fields as RentActivityComponentImpl's helper for this fragment, so the fragment gets
     * identical shared objects whichever component injects it.
     */
    private CurrentOrdersFragment injectCurrentOrdersFragment(CurrentOrdersFragment instance) {
      FragmentWithLocation_MembersInjector.injectLocationRepository(instance, provideLocationRepositoryProvider.get());
      CurrentOrdersFragment_MembersInjector.injectVehiclesInteractor(instance, provideVehiclesInteractorProvider.get());
      CurrentOrdersFragment_MembersInjector.injectPreferencesRepository(
          instance, preferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * provideRouterProvider resolves to the outer Cicerone Router here, not the main router.
     */
    private EducationVideoFragment injectEducationVideoFragment(EducationVideoFragment instance) {
      EducationVideoFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      EducationVideoFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }

    /**
     * Settings gets the main router and preferences.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectRouter(instance, provideMainRouterProvider.get());
      SettingsFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * Gets the outer Router, preferences and the API client, exactly as in the support component.
     */
    private SupportFragment injectSupportFragment(SupportFragment instance) {
      SupportFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      SupportFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      SupportFragment_MembersInjector.injectRetrofit(instance, provideApiRetrofitProvider.get());
      return instance;
    }

    /**
     * Also receives the outer Router rather than the main router.
     */
    private YouTubeFragment injectYouTubeFragment(YouTubeFragment instance) {
      YouTubeFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      YouTubeFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }
  }

  /**
   * Has no bindings of its own. Every field it injects comes from outer providers, including the
   * outer Router and NavigatorHolder.
   */
  private final class PaymentActivityComponentImpl implements PaymentActivityComponent {
    /**
     * The module parameter is neither checked nor stored, so passing null here does not throw.
     */
    private PaymentActivityComponentImpl(PaymentActivityModule paymentActivityModule) {
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectProfileActivity(profileActivity);
    }

    @Override
    public void inject(PaymasterFragment paymasterFragment) {
      injectPaymasterFragment(paymasterFragment);
    }

    @Override
    public void inject(TinkoffFragment tinkoffFragment) {
      injectTinkoffFragment(tinkoffFragment);
    }

    @Override
    public void inject(StripeFragment stripeFragment) {
      injectStripeFragment(stripeFragment);
    }

    @Override
    public void inject(NetPayFragment netPayFragment) {
      injectNetPayFragment(netPayFragment);
    }

    @Override
    public void inject(PaymentListFragment paymentListFragment) {
      injectPaymentListFragment(paymentListFragment);
    }

    @Override
    public void inject(AdvancePaymentFragment advancePaymentFragment) {
      injectAdvancePaymentFragment(advancePaymentFragment);
    }

    @Override
    public void inject(DebtPaymentFragment debtPaymentFragment) {
      injectDebtPaymentFragment(debtPaymentFragment);
    }

    @Override
    public void inject(WebPaymentFragment webPaymentFragment) {
      injectWebPaymentFragment(webPaymentFragment);
    }

    @Override
    public void inject(WarningsFragment warningsFragment) {
      injectWarningsFragment(warningsFragment);
    }

    @Override
    public void inject(HistoryFragment historyFragment) {
      injectHistoryFragment(historyFragment);
    }

    @Override
    public void inject(HistoryFilterFragment historyFilterFragment) {
      injectHistoryFilterFragment(historyFilterFragment);
    }

    @Override
    public void inject(OrderDetailsFragment orderDetailsFragment) {
      injectOrderDetailsFragment(orderDetailsFragment);
    }

    @Override
    public void inject(DetailsByPaymentFragment detailsByPaymentFragment) {
      injectDetailsByPaymentFragment(detailsByPaymentFragment);
    }

    @Override
    public void inject(DetailsByTariffFragment detailsByTariffFragment) {
      injectDetailsByTariffFragment(detailsByTariffFragment);
    }

    @Override
    public void inject(CalendarFragment calendarFragment) {
      injectCalendarFragment(calendarFragment);
    }

    /**
     * Base preferences first, then the outer navigator holder and the shared user presenter.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      ProfileActivity_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
      ProfileActivity_MembersInjector.injectUserPresenter(instance, provideUserPresenterProvider.get());
      return instance;
    }

    /**
     * The payment screens all receive the same cached PaymentRepository, whatever their injector
     * calls the field (payment, Tinkoff, Stripe or plain repository).
     */
    private PaymasterFragment injectPaymasterFragment(PaymasterFragment instance) {
      PaymasterFragment_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
      PaymasterFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }

    /**
     * Tinkoff's repository field is filled from the shared payment repository provider.
     */
    private TinkoffFragment injectTinkoffFragment(TinkoffFragment instance) {
      TinkoffFragment_MembersInjector.injectTinkoffRepository(instance, providePaymentRepositoryProvider.get());
      TinkoffFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }

    /**
     * Stripe's repository field is also filled from the shared payment repository.
     */
    private StripeFragment injectStripeFragment(StripeFragment instance) {
      StripeFragment_MembersInjector.injectStripeRepository(instance, providePaymentRepositoryProvider.get());
      StripeFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }

    private NetPayFragment injectNetPayFragment(NetPayFragment instance) {
      NetPayFragment_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
      NetPayFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }

    /**
     * The list screen gets the user interactor instead of the payment repository.
     */
    private PaymentListFragment injectPaymentListFragment(PaymentListFragment instance) {
      PaymentListFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      PaymentListFragment_MembersInjector.injectUserInteractor(instance, provideUserInteractorProvider.get());
      return instance;
    }

    private AdvancePaymentFragment injectAdvancePaymentFragment(AdvancePaymentFragment instance) {
      AdvancePaymentFragment_MembersInjector.injectRepository(instance, providePaymentRepositoryProvider.get());
      AdvancePaymentFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }

    private DebtPaymentFragment injectDebtPaymentFragment(DebtPaymentFragment instance) {
      DebtPaymentFragment_MembersInjector.injectRepository(instance, providePaymentRepositoryProvider.get());
      DebtPaymentFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }

    private WebPaymentFragment injectWebPaymentFragment(WebPaymentFragment instance) {
      WebPaymentFragment_MembersInjector.injectRepository(instance, providePaymentRepositoryProvider.get());
      WebPaymentFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }

    /**
     * Warnings gets the outer Router and the user interactor.
     */
    private WarningsFragment injectWarningsFragment(WarningsFragment instance) {
      WarningsFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      WarningsFragment_MembersInjector.injectUserInteractor(instance, provideUserInteractorProvider.get());
      return instance;
    }

    /**
     * History screens share one HistoryInteractor. Its first get() also builds the history
     * repository and, if needed, the API client.
     */
    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      HistoryFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      HistoryFragment_MembersInjector.injectHistoryInteractor(instance, provideHistoryInteractorProvider.get());
      HistoryFragment_MembersInjector.injectVehiclesInteractor(instance, provideVehiclesInteractorProvider.get());
      return instance;
    }

    /**
     * Receives the same history interactor through a field named interactor.
     */
    private HistoryFilterFragment injectHistoryFilterFragment(HistoryFilterFragment instance) {
      HistoryFilterFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      HistoryFilterFragment_MembersInjector.injectInteractor(instance, provideHistoryInteractorProvider.get());
      return instance;
    }

    private OrderDetailsFragment injectOrderDetailsFragment(OrderDetailsFragment instance) {
      OrderDetailsFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      OrderDetailsFragment_MembersInjector.injectInteractor(instance, provideHistoryInteractorProvider.get());
      return instance;
    }

    /**
     * Only the history interactor is injected; no router is set.
     */
    private DetailsByPaymentFragment injectDetailsByPaymentFragment(DetailsByPaymentFragment instance) {
      DetailsByPaymentFragment_MembersInjector.injectInteractor(instance, provideHistoryInteractorProvider.get());
      return instance;
    }

    /**
     * Same single-field pattern as the payment details screen.
     */
    private DetailsByTariffFragment injectDetailsByTariffFragment(DetailsByTariffFragment instance) {
      DetailsByTariffFragment_MembersInjector.injectInteractor(instance, provideHistoryInteractorProvider.get());
      return instance;
    }

    /**
     * Router plus the shared history interactor.
     */
    private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
      CalendarFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      CalendarFragment_MembersInjector.injectHistoryInteractor(instance, provideHistoryInteractorProvider.get());
      return instance;
    }
  }

  /**
   * Its provideRouterProvider field shadows the outer Router and holds a RentContracts.Presenter.
   * RentActivity, StationFragment and TariffListFragment therefore share one rent presenter per
   * nested component.
   */
  private final class RentActivityComponentImpl implements RentActivityComponent {
    /**
     * Cached rent presenter. It is created on the first injection that asks for it within this
     * nested component.
     */
    private Provider<RentContracts.Presenter> provideRouterProvider;

    /**
     * Kept after a null check as the only input of the presenter binding.
     */
    private RentActivityModule rentActivityModule;

    private RentActivityComponentImpl(RentActivityModule rentActivityModule) {
      initialize(rentActivityModule);
    }

    /**
     * The presenter factory takes only the module, with no outer providers.
     */
    private void initialize(final RentActivityModule rentActivityModule) {
      this.rentActivityModule = Preconditions.checkNotNull(rentActivityModule);
      this.provideRouterProvider =
          DoubleCheck.provider(RentActivityModule_ProvideRouterFactory.create(this.rentActivityModule));
    }

    @Override
    public void inject(RentActivity rentActivity) {
      injectRentActivity(rentActivity);
    }

    @Override
    public void inject(StationFragment stationFragment) {
      injectStationFragment(stationFragment);
    }

    @Override
    public void inject(TariffListFragment tariffListFragment) {
      injectTariffListFragment(tariffListFragment);
    }

    @Override
    public void inject(CurrentOrdersFragment currentOrdersFragment) {
      injectCurrentOrdersFragment(currentOrdersFragment);
    }

    @Override
    public void inject(VehicleFailureFragment vehicleFailureFragment) {
      injectVehicleFailureFragment(vehicleFailureFragment);
    }

    /**
     * injectPresenter receives the rent presenter from the inner field, followed by the shared
     * user presenter.
     */
    private RentActivity injectRentActivity(RentActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      RentActivity_MembersInjector.injectPresenter(instance, provideRouterProvider.get());
      RentActivity_MembersInjector.injectUserPresenter(instance, provideUserPresenterProvider.get());
      return instance;
    }

    /**
     * Injects the location repository directly into StationFragment's own field rather than
     * through a base class injector. injectRentPresenter gets the same presenter as RentActivity.
     */
    private StationFragment injectStationFragment(StationFragment instance) {
      StationFragment_MembersInjector.injectStationsInteractor(instance, provideStationsInteractorProvider.get());
      StationFragment_MembersInjector.injectVehiclesInteractor(instance, provideVehiclesInteractorProvider.get());
      StationFragment_MembersInjector.injectRentPresenter(instance, provideRouterProvider.get());
      StationFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      StationFragment_MembersInjector.injectUserInteractor(instance, provideUserInteractorProvider.get());
      StationFragment_MembersInjector.injectLocationRepository(instance, provideLocationRepositoryProvider.get());
      return instance;
    }

    /**
     * injectStationService receives the vehicles interactor, not the stations interactor.
     */
    private TariffListFragment injectTariffListFragment(TariffListFragment instance) {
      TariffListFragment_MembersInjector.injectStationService(instance, provideVehiclesInteractorProvider.get());
      TariffListFragment_MembersInjector.injectRentPresenter(instance, provideRouterProvider.get());
      return instance;
    }

    /**
     * Mirrors the main component's helper field for field.
     */
    private CurrentOrdersFragment injectCurrentOrdersFragment(CurrentOrdersFragment instance) {
      FragmentWithLocation_MembersInjector.injectLocationRepository(instance, provideLocationRepositoryProvider.get());
      CurrentOrdersFragment_MembersInjector.injectVehiclesInteractor(instance, provideVehiclesInteractorProvider.get());
      CurrentOrdersFragment_MembersInjector.injectPreferencesRepository(
          instance, preferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * The only field is the shared vehicles interactor.
     */
    private VehicleFailureFragment injectVehicleFailureFragment(VehicleFailureFragment instance) {
      VehicleFailureFragment_MembersInjector.injectVehiclesInteractor(
          instance, provideVehiclesInteractorProvider.get());
      return instance;
    }
  }

  /**
   * Like the payment component, holds nothing and ignores its module. provideRouterProvider here
   * is the outer Router.
   */
  private final class SupportActivityComponentImpl implements SupportActivityComponent {
    /**
     * Does not check the module for null.
     */
    private SupportActivityComponentImpl(SupportActivityModule supportActivityModule) {
    }

    @Override
    public void inject(SupportActivity supportActivity) {
      injectSupportActivity(supportActivity);
    }

    @Override
    public void inject(SupportFragment supportFragment) {
      injectSupportFragment(supportFragment);
    }

    @Override
    public void inject(EducationVideoFragment educationVideoFragment) {
      injectEducationVideoFragment(educationVideoFragment);
    }

    @Override
    public void inject(YouTubeFragment youTubeFragment) {
      injectYouTubeFragment(youTubeFragment);
    }

    @Override
    public void inject(DebtWarningFragment debtWarningFragment) {
      injectDebtWarningFragment(debtWarningFragment);
    }

    @Override
    public void inject(FranchiseFragment franchiseFragment) {
      injectFranchiseFragment(franchiseFragment);
    }

    /**
     * Base preferences first, then the shared user presenter and the outer navigator holder.
     */
    private SupportActivity injectSupportActivity(SupportActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      SupportActivity_MembersInjector.injectUserPresenter(instance, provideUserPresenterProvider.get());
      SupportActivity_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
      return instance;
    }

    /**
     * Same fields and sources as the main component's SupportFragment helper.
     */
    private SupportFragment injectSupportFragment(SupportFragment instance) {
      SupportFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      SupportFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      SupportFragment_MembersInjector.injectRetrofit(instance, provideApiRetrofitProvider.get());
      return instance;
    }

    /**
     * Outer Router and preferences, as in the main component.
     */
    private EducationVideoFragment injectEducationVideoFragment(EducationVideoFragment instance) {
      EducationVideoFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      EducationVideoFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }

    private YouTubeFragment injectYouTubeFragment(YouTubeFragment instance) {
      YouTubeFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      YouTubeFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }

    /**
     * Only the shared API client is injected.
     */
    private DebtWarningFragment injectDebtWarningFragment(DebtWarningFragment instance) {
      DebtWarningFragment_MembersInjector.injectRetrofit(instance, provideApiRetrofitProvider.get());
      return instance;
    }

    /**
     * Only preferences are injected.
     */
    private FranchiseFragment injectFranchiseFragment(FranchiseFragment instance) {
      FranchiseFragment_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Holds no bindings and ignores its module. Both activities it serves get the base preferences
   * field plus one shared object.
   */
  private final class CommonComponentImpl implements CommonComponent {
    private CommonComponentImpl(CommonModule commonModule) {
    }

    @Override
    public void inject(NfcActivity nfcActivity) {
      injectNfcActivity(nfcActivity);
    }

    @Override
    public void inject(NotificationActivity notificationActivity) {
      injectNotificationActivity(notificationActivity);
    }

    /**
     * Base preferences first, then the shared vehicles interactor.
     */
    private NfcActivity injectNfcActivity(NfcActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      NfcActivity_MembersInjector.injectVehiclesInteractor(instance, provideVehiclesInteractorProvider.get());
      return instance;
    }

    /**
     * Base preferences first, then the shared user presenter, the same instance every other
     * activity receives.
     */
    private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, preferencesRepositoryProvider.get());
      NotificationActivity_MembersInjector.injectUserPresenter(instance, provideUserPresenterProvider.get());
      return instance;
    }
  }

}
