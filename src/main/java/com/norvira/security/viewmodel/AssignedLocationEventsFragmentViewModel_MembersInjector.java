/*
 * Fills the two injected fields of an already constructed AssignedLocationEventsFragmentViewModel.
 * injectMembers asks each provider for a value on every call and hands it to a static setter,
 * which assigns the view model's public field directly. The factory uses the same setters right
 * after constructing an instance.
 */
package com.norvira.security.viewmodel;

import com.norvira.security.api.Service;
import com.norvira.security.repository.LocationEventRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignedLocationEventsFragmentViewModel_MembersInjector
    implements MembersInjector<AssignedLocationEventsFragmentViewModel> {
  private final Provider<Service> mServiceProvider;

  private final Provider<LocationEventRepository> mLocationEventRepositoryProvider;

  public AssignedLocationEventsFragmentViewModel_MembersInjector(
      Provider<Service> mServiceProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider) {
    this.mServiceProvider = mServiceProvider;
    this.mLocationEventRepositoryProvider = mLocationEventRepositoryProvider;
  }

  public static MembersInjector<AssignedLocationEventsFragmentViewModel> create(
      Provider<Service> mServiceProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider) {
    return new AssignedLocationEventsFragmentViewModel_MembersInjector(
        mServiceProvider, mLocationEventRepositoryProvider);
  }

  @Override
  public void injectMembers(AssignedLocationEventsFragmentViewModel instance) {
    // Neither setter reads the other field, so the order of these two calls does not matter.
    injectMService(instance, mServiceProvider.get());
    injectMLocationEventRepository(instance, mLocationEventRepositoryProvider.get());
  }

  /**
   * Overwrites any value already in the field and needs no injector instance, so the factory can
   * call it statically.
   */
  public static void injectMService(
      AssignedLocationEventsFragmentViewModel instance, Service mService) {
    instance.mService = mService;
  }

  public static void injectMLocationEventRepository(
      AssignedLocationEventsFragmentViewModel instance,
      LocationEventRepository mLocationEventRepository) {
    instance.mLocationEventRepository = mLocationEventRepository;
  }
}
