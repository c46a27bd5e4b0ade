/*
 * Dagger factory for LocationEventStateRepository backed by one DAO provider. get() resolves the
 * provider and constructs a new repository each time it is called.
 */
package com.norvira.security.repository;

import com.norvira.security.database.dao.LocationEventStateDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationEventStateRepository_Factory implements Factory<LocationEventStateRepository> {
  private final Provider<LocationEventStateDao> locationEventStateDaoProvider;

  public LocationEventStateRepository_Factory(
      Provider<LocationEventStateDao> locationEventStateDaoProvider) {
    this.locationEventStateDaoProvider = locationEventStateDaoProvider;
  }

  @Override
  public LocationEventStateRepository get() {
    return provideInstance(locationEventStateDaoProvider);
  }

  /**
   * Resolves the DAO provider at this point, not when the factory is created.
   */
  public static LocationEventStateRepository provideInstance(
      Provider<LocationEventStateDao> locationEventStateDaoProvider) {
    return new LocationEventStateRepository(locationEventStateDaoProvider.get());
  }

  /**
   * Stores the provider without resolving it.
   */
  public static LocationEventStateRepository_Factory create(
      Provider<LocationEventStateDao> locationEventStateDaoProvider) {
    return new LocationEventStateRepository_Factory(locationEventStateDaoProvider);
  }

  /**
   * Takes the DAO directly, with no provider lookup.
   */
  public static LocationEventStateRepository newLocationEventStateRepository(
      LocationEventStateDao locationEventStateDao) {
    return new LocationEventStateRepository(locationEventStateDao);
  }
}
