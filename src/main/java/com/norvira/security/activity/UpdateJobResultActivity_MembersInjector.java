/*
 * Fills the repository field of UpdateJobResultActivity from a Provider given at construction. The
 * constructor and create only keep the provider; injectMembers requests an instance from it on
 * every call and hands it to the static setter, which assigns the public field directly.
 */
package com.norvira.security.activity;

import com.norvira.security.repository.LocationEventRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateJobResultActivity_MembersInjector implements MembersInjector<UpdateJobResultActivity> {
  private final Provider<LocationEventRepository> mLocationEventRepositoryProvider;

  public UpdateJobResultActivity_MembersInjector(
      Provider<LocationEventRepository> mLocationEventRepositoryProvider) {
    this.mLocationEventRepositoryProvider = mLocationEventRepositoryProvider;
  }

  public static MembersInjector<UpdateJobResultActivity> create(
      Provider<LocationEventRepository> mLocationEventRepositoryProvider) {
    return new UpdateJobResultActivity_MembersInjector(mLocationEventRepositoryProvider);
  }

  @Override
  public void injectMembers(UpdateJobResultActivity instance) {
    // A fresh get call per injected activity, so sharing of the repository depends on the
    // provider's binding.
    injectMLocationEventRepository(instance, mLocationEventRepositoryProvider.get());
  }

  public static void injectMLocationEventRepository(UpdateJobResultActivity instance,
      LocationEventRepository mLocationEventRepository) {
    instance.mLocationEventRepository = mLocationEventRepository;
  }
}
