package com.norvira.security.dagger.module;

import com.norvira.security.api.Service;
import com.norvira.security.database.dao.LocationEventDao;
import com.norvira.security.database.dao.LocationEventStateDao;
import com.norvira.security.database.dao.QuickResultDao;
import com.norvira.security.repository.LocationEventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the LocationEventRepository from four inputs: the network Service and three DAOs, each
 * held as its own provider. get() resolves all four and passes them to
 * AppModule.provideLocationEventRepository, rejecting a null result. Nothing is cached, so each
 * get() resolves every input again and builds a new repository unless something outside this class
 * keeps one.
 */
public final class AppModule_ProvideLocationEventRepositoryFactory implements Factory<LocationEventRepository> {
  private final AppModule module;

  /**
   * Resolved first, so a failure while building the network Service stops the call before any DAO
   * is requested.
   */
  private final Provider<Service> serviceProvider;

  private final Provider<LocationEventDao> locationEventDaoProvider;

  private final Provider<LocationEventStateDao> locationEventStateDaoProvider;

  private final Provider<QuickResultDao> quickResultDaoProvider;

  /**
   * The providers are stored as given, with no null check. They must match the module method's
   * parameter order: service, location event DAO, state DAO, quick result DAO.
   */
  public AppModule_ProvideLocationEventRepositoryFactory(AppModule module,
      Provider<Service> serviceProvider, Provider<LocationEventDao> locationEventDaoProvider,
      Provider<LocationEventStateDao> locationEventStateDaoProvider,
      Provider<QuickResultDao> quickResultDaoProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.locationEventDaoProvider = locationEventDaoProvider;
    this.locationEventStateDaoProvider = locationEventStateDaoProvider;
    this.quickResultDaoProvider = quickResultDaoProvider;
  }

  @Override
  public LocationEventRepository get() {
    return provideInstance(module, serviceProvider, locationEventDaoProvider, locationEventStateDaoProvider, quickResultDaoProvider);
  }

  public static LocationEventRepository provideInstance(AppModule module,
      Provider<Service> serviceProvider, Provider<LocationEventDao> locationEventDaoProvider,
      Provider<LocationEventStateDao> locationEventStateDaoProvider,
      Provider<QuickResultDao> quickResultDaoProvider) {
    // Java evaluates arguments left to right, so the providers are called in the listed order,
    // once each per call.
    return proxyProvideLocationEventRepository(module, serviceProvider.get(), locationEventDaoProvider.get(), locationEventStateDaoProvider.get(), quickResultDaoProvider.get());
  }

  public static AppModule_ProvideLocationEventRepositoryFactory create(AppModule module,
      Provider<Service> serviceProvider, Provider<LocationEventDao> locationEventDaoProvider,
      Provider<LocationEventStateDao> locationEventStateDaoProvider,
      Provider<QuickResultDao> quickResultDaoProvider) {
    return new AppModule_ProvideLocationEventRepositoryFactory(module, serviceProvider, locationEventDaoProvider, locationEventStateDaoProvider, quickResultDaoProvider);
  }

  public static LocationEventRepository proxyProvideLocationEventRepository(AppModule instance,
      Service service, LocationEventDao locationEventDao,
      LocationEventStateDao locationEventStateDao, QuickResultDao quickResultDao) {
    // A null repository becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLocationEventRepository(service, locationEventDao, locationEventStateDao, quickResultDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
