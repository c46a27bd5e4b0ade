/*
 * Dagger factory that builds LocationEventRepository from four providers, one per constructor
 * argument. get() resolves all four providers and constructs a new repository on every call, so
 * keeping a single instance is left to whatever holds this factory. The static helpers build
 * either a factory from providers or a repository from ready dependencies.
 */
package com.norvira.security.repository;

import com.norvira.security.api.Service;
import com.norvira.security.database.dao.LocationEventDao;
import com.norvira.security.database.dao.LocationEventStateDao;
import com.norvira.security.database.dao.QuickResultDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationEventRepository_Factory implements Factory<LocationEventRepository> {
  private final Provider<Service> serviceProvider;

  private final Provider<LocationEventDao> locationEventDaoProvider;

  private final Provider<LocationEventStateDao> locationEventStateDaoProvider;

  private final Provider<QuickResultDao> quickResultDaoProvider;

  public LocationEventRepository_Factory(Provider<Service> serviceProvider,
      Provider<LocationEventDao> locationEventDaoProvider,
      Provider<LocationEventStateDao> locationEventStateDaoProvider,
      Provider<QuickResultDao> quickResultDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.locationEventDaoProvider = locationEventDaoProvider;
    this.locationEventStateDaoProvider = locationEventStateDaoProvider;
    this.quickResultDaoProvider = quickResultDaoProvider;
  }

  @Override
  public LocationEventRepository get() {
    return provideInstance(
        serviceProvider, locationEventDaoProvider, locationEventStateDaoProvider, quickResultDaoProvider);
  }

  /**
   * Calls each provider's get() once, in constructor-argument order, at the moment of construction
   * rather than when the factory is made.
   */
  public static LocationEventRepository provideInstance(
      Provider<Service> serviceProvider,
      Provider<LocationEventDao> locationEventDaoProvider,
      Provider<LocationEventStateDao> locationEventStateDaoProvider,
      Provider<QuickResultDao> quickResultDaoProvider) {
    return new LocationEventRepository(
        serviceProvider.get(),
        locationEventDaoProvider.get(),
        locationEventStateDaoProvider.get(),
        quickResultDaoProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static LocationEventRepository_Factory create(
      Provider<Service> serviceProvider,
      Provider<LocationEventDao> locationEventDaoProvider,
      Provider<LocationEventStateDao> locationEventStateDaoProvider,
      Provider<QuickResultDao> quickResultDaoProvider) {
    return new LocationEventRepository_Factory(
        serviceProvider, locationEventDaoProvider, locationEventStateDaoProvider, quickResultDaoProvider);
  }

  /**
   * Skips the providers and passes the given dependencies straight to the constructor.
   */
  public static LocationEventRepository newLocationEventRepository(
      Service service,
      LocationEventDao locationEventDao,
      LocationEventStateDao locationEventStateDao,
      QuickResultDao quickResultDao) {
    return new LocationEventRepository(service, locationEventDao, locationEventStateDao, quickResultDao);
  }
}
