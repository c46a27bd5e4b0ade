/*
 * Sets the repository field of UpdateJobNotesActivity from a Provider kept since construction. The
 * constructor and create only store the provider; injectMembers asks it for an instance on each
 * call and passes that to the static setter, which writes the public field directly.
 */
package com.norvira.security.activity;

import com.norvira.security.repository.LocationEventRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateJobNotesActivity_MembersInjector implements MembersInjector<UpdateJobNotesActivity> {
  private final Provider<LocationEventRepository> mLocationEventRepositoryProvider;

  public UpdateJobNotesActivity_MembersInjector(
      Provider<LocationEventRepository> mLocationEventRepositoryProvider) {
    this.mLocationEventRepositoryProvider = mLocationEventRepositoryProvider;
  }

  public static MembersInjector<UpdateJobNotesActivity> create(
      Provider<LocationEventRepository> mLocationEventRepositoryProvider) {
    return new UpdateJobNotesActivity_MembersInjector(mLocationEventRepositoryProvider);
  }

  @Override
  public void injectMembers(UpdateJobNotesActivity instance) {
    // One get call per injection, so whether two activities share a repository depends on how the
    // provider is bound.
    injectMLocationEventRepository(instance, mLocationEventRepositoryProvider.get());
  }

  public static void injectMLocationEventRepository(UpdateJobNotesActivity instance,
      LocationEventRepository mLocationEventRepository) {
    instance.mLocationEventRepository = mLocationEventRepository;
  }
}
