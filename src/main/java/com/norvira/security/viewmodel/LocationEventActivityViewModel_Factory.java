/*
 * Supplies LocationEventActivityViewModel instances for Dagger through constructor injection: get
 * asks the provider for a repository on each call and passes it to a new view model. The static
 * create and provideInstance methods give the same result without keeping a factory. The last
 * method builds one from a repository the caller already holds.
 */
package com.norvira.security.viewmodel;

import com.norvira.security.repository.LocationEventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationEventActivityViewModel_Factory implements Factory<LocationEventActivityViewModel> {
  private final Provider<LocationEventRepository> locationEventRepositoryProvider;

  public LocationEventActivityViewModel_Factory(
      Provider<LocationEventRepository> locationEventRepositoryProvider) {
    this.locationEventRepositoryProvider = locationEventRepositoryProvider;
  }

  @Override
  public LocationEventActivityViewModel get() {
    // Each call returns a separate view model.
    return provideInstance(locationEventRepositoryProvider);
  }

  public static LocationEventActivityViewModel provideInstance(
      Provider<LocationEventRepository> locationEventRepositoryProvider) {
    return new LocationEventActivityViewModel(locationEventRepositoryProvider.get());
  }

  public static LocationEventActivityViewModel_Factory create(
      Provider<LocationEventRepository> locationEventRepositoryProvider) {
    return new LocationEventActivityViewModel_Factory(locationEventRepositoryProvider);
  }

  public static LocationEventActivityViewModel newLocationEventActivityViewModel(
      LocationEventRepository locationEventRepository) {
    return new LocationEventActivityViewModel(locationEventRepository);
  }
}
