/*
 * Sets the two repository fields of a MarkJobCompletedActivity from providers held by this
 * injector. injectMembers asks each provider for a value and passes it to the matching static
 * setter. That setter writes straight into the activity's field, so those fields must be reachable
 * from this package. The static setters can also be called on their own with values already in
 * hand, without going through the providers.
 */
package com.norvira.security.activity;

import com.norvira.security.repository.LocationEventRepository;
import com.norvira.security.repository.QuickResultRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarkJobCompletedActivity_MembersInjector implements MembersInjector<MarkJobCompletedActivity> {
  private final Provider<LocationEventRepository> mLocationEventRepositoryProvider;

  private final Provider<QuickResultRepository> mQuickResultRepositoryProvider;

  public MarkJobCompletedActivity_MembersInjector(Provider<LocationEventRepository> mLocationEventRepositoryProvider, Provider<QuickResultRepository> mQuickResultRepositoryProvider) {  
    this.mLocationEventRepositoryProvider = mLocationEventRepositoryProvider;
    this.mQuickResultRepositoryProvider = mQuickResultRepositoryProvider;
  }

  public static MembersInjector<MarkJobCompletedActivity> create(Provider<LocationEventRepository> mLocationEventRepositoryProvider, Provider<QuickResultRepository> mQuickResultRepositoryProvider) {  
      return new MarkJobCompletedActivity_MembersInjector(mLocationEventRepositoryProvider, mQuickResultRepositoryProvider);
  }

  @Override
  public void injectMembers(MarkJobCompletedActivity instance) {  
    // Each call to injectMembers calls get() on both providers, so whether the activity receives a
    // shared or a fresh repository depends on how each provider was bound.
    injectMLocationEventRepository(instance, mLocationEventRepositoryProvider.get());
    injectMQuickResultRepository(instance, mQuickResultRepositoryProvider.get());
  }

  public static void injectMLocationEventRepository(MarkJobCompletedActivity instance, LocationEventRepository mLocationEventRepository) {
    instance.mLocationEventRepository = mLocationEventRepository;
  }

  public static void injectMQuickResultRepository(MarkJobCompletedActivity instance, QuickResultRepository mQuickResultRepository) {
    instance.mQuickResultRepository = mQuickResultRepository;
  }
}
