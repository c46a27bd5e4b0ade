/*
 * Supplies an UpdateJobStateDialog with the base class's child-fragment injector and its two
 * public repository fields. It holds the three providers from construction. injectMembers draws
 * one value from each of them on every call, so instance sharing between dialogs is decided by the
 * providers passed in. The static setters assign a single field each, which lets one dependency be
 * set without the whole injector. Because they assign the fields directly, the dialog's repository
 * fields have to stay accessible under the same names and types.
 */
package com.norvira.security.dialog;

import android.support.v4.app.Fragment;

import com.norvira.security.repository.LocationEventRepository;
import com.norvira.security.repository.LocationEventStateRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class UpdateJobStateDialog_MembersInjector
    implements MembersInjector<UpdateJobStateDialog> {
  /**
   * Provider for the injector that the base class uses for nested fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  private final Provider<LocationEventRepository> mLocationEventRepositoryProvider;

  private final Provider<LocationEventStateRepository> mLocationEventStateRepositoryProvider;

  /**
   * Keeps the providers only and fetches nothing yet.
   */
  public UpdateJobStateDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider,
      Provider<LocationEventStateRepository> mLocationEventStateRepositoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mLocationEventRepositoryProvider = mLocationEventRepositoryProvider;
    this.mLocationEventStateRepositoryProvider = mLocationEventStateRepositoryProvider;
  }

  /**
   * Static factory that forwards to the constructor.
   */
  public static MembersInjector<UpdateJobStateDialog> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider,
      Provider<LocationEventStateRepository> mLocationEventStateRepositoryProvider) {
    return new UpdateJobStateDialog_MembersInjector(
        childFragmentInjectorProvider,
        mLocationEventRepositoryProvider,
        mLocationEventStateRepositoryProvider);
  }

  /**
   * The base-class field comes first, then each repository, each from a new provider call.
   */
  @Override
  public void injectMembers(UpdateJobStateDialog instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMLocationEventRepository(instance, mLocationEventRepositoryProvider.get());
    injectMLocationEventStateRepository(instance, mLocationEventStateRepositoryProvider.get());
  }

  /**
   * Plain field write with no null check.
   */
  public static void injectMLocationEventRepository(
      UpdateJobStateDialog instance, LocationEventRepository mLocationEventRepository) {
    instance.mLocationEventRepository = mLocationEventRepository;
  }

  /**
   * Assigns the source that onCreateDialog uses to list the event states.
   */
  public static void injectMLocationEventStateRepository(
      UpdateJobStateDialog instance, LocationEventStateRepository mLocationEventStateRepository) {
    instance.mLocationEventStateRepository = mLocationEventStateRepository;
  }
}
