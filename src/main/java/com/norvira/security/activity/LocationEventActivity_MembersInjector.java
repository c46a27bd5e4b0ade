/*
 * Dagger members injector for LocationEventActivity. It holds one Provider per injected field, and
 * injectMembers pulls a value from each and assigns it to the activity's public field. The static
 * create method builds the injector, and the static inject methods set one field at a time.
 */
package com.norvira.security.activity;

import android.arch.lifecycle.ViewModelProvider;

import com.yayandroid.locationmanager.configuration.LocationConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationEventActivity_MembersInjector implements MembersInjector<LocationEventActivity> {
  /**
   * Supplies the LocationConfiguration assigned to mLocationConfiguration.
   */
  private final Provider<LocationConfiguration> mLocationConfigurationProvider;

  /**
   * Supplies the factory that the activity later passes to ViewModelProviders.of.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public LocationEventActivity_MembersInjector(
      Provider<LocationConfiguration> mLocationConfigurationProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mLocationConfigurationProvider = mLocationConfigurationProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<LocationEventActivity> create(
      Provider<LocationConfiguration> mLocationConfigurationProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new LocationEventActivity_MembersInjector(mLocationConfigurationProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LocationEventActivity instance) {
    // The configuration is set before the factory, but neither assignment reads the other, so the
    // order has no effect.
    injectMLocationConfiguration(instance, mLocationConfigurationProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMLocationConfiguration(LocationEventActivity instance,
      LocationConfiguration mLocationConfiguration) {
    instance.mLocationConfiguration = mLocationConfiguration;
  }

  public static void injectMViewModelFactory(LocationEventActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
