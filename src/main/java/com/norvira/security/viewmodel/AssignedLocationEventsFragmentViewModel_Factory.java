/*
 * Supplies AssignedLocationEventsFragmentViewModel instances for Dagger. get builds a new view
 * model with its no-argument constructor, then fills its service and repository fields from the
 * two providers through the members injector's static setters. The static create and
 * provideInstance methods offer the same construction without keeping a factory. The last method
 * returns an instance with neither field set.
 */
package com.norvira.security.viewmodel;

import com.norvira.security.api.Service;
import com.norvira.security.repository.LocationEventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignedLocationEventsFragmentViewModel_Factory implements Factory<AssignedLocationEventsFragmentViewModel> {
  private final Provider<Service> mServiceProvider;

  private final Provider<LocationEventRepository> mLocationEventRepositoryProvider;

  public AssignedLocationEventsFragmentViewModel_Factory(
      Provider<Service> mServiceProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider) {
    this.mServiceProvider = mServiceProvider;
    this.mLocationEventRepositoryProvider = mLocationEventRepositoryProvider;
  }

  @Override
  public AssignedLocationEventsFragmentViewModel get() {
    return provideInstance(mServiceProvider, mLocationEventRepositoryProvider);
  }

  public static AssignedLocationEventsFragmentViewModel provideInstance(
      Provider<Service> mServiceProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider) {
    // Fields are assigned after construction, so the view model can only make requests once
    // provideInstance returns.
    AssignedLocationEventsFragmentViewModel instance = new AssignedLocationEventsFragmentViewModel();
    AssignedLocationEventsFragmentViewModel_MembersInjector.injectMService(
        instance, mServiceProvider.get());
    AssignedLocationEventsFragmentViewModel_MembersInjector.injectMLocationEventRepository(
        instance, mLocationEventRepositoryProvider.get());
    return instance;
  }

  public static AssignedLocationEventsFragmentViewModel_Factory create(
      Provider<Service> mServiceProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider) {
    return new AssignedLocationEventsFragmentViewModel_Factory(
        mServiceProvider, mLocationEventRepositoryProvider);
  }

  /**
   * Skips injection; the caller must set mService and mLocationEventRepository before the view
   * model makes requests.
   */
  public static AssignedLocationEventsFragmentViewModel newAssignedLocationEventsFragmentViewModel() {
    return new AssignedLocationEventsFragmentViewModel();
  }
}
