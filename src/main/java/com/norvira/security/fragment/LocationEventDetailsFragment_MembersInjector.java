/*
 * Assigns the two @Inject fields of LocationEventDetailsFragment from a pair of providers, which
 * is why those fields are public. injectMembers takes one value from each provider per call and
 * hands it to a static setter for that field. The static setters can also be called on their own,
 * and create is a plain factory for the constructor.
 */
package com.norvira.security.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.yayandroid.locationmanager.configuration.LocationConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationEventDetailsFragment_MembersInjector implements MembersInjector<LocationEventDetailsFragment> {
  private final Provider<LocationConfiguration> mLocationConfigurationProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public LocationEventDetailsFragment_MembersInjector(
      Provider<LocationConfiguration> mLocationConfigurationProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mLocationConfigurationProvider = mLocationConfigurationProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<LocationEventDetailsFragment> create(
      Provider<LocationConfiguration> mLocationConfigurationProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new LocationEventDetailsFragment_MembersInjector(mLocationConfigurationProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LocationEventDetailsFragment instance) {
    // Provider.get() runs on each injection, so whether fragments share one configuration depends
    // on how the provider is scoped.
    injectMLocationConfiguration(instance, mLocationConfigurationProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMLocationConfiguration(LocationEventDetailsFragment instance,
      LocationConfiguration mLocationConfiguration) {
    instance.mLocationConfiguration = mLocationConfiguration;
  }

  public static void injectMViewModelFactory(LocationEventDetailsFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
