/*
 * Supplies an UploadJobPhotosDialog with the base class's child-fragment injector plus the
 * location event and event state repositories. The three providers are kept from construction.
 * Each injectMembers call draws one value from each provider, so whether instances are shared is
 * decided by whoever supplies the providers. The two static setters each write one public field
 * directly and can be used without building an injector. Both repository fields are assigned even
 * though the dialog's upload path uses only the location event repository. Renaming, retyping or
 * hiding either field would break these direct assignments.
 */
package com.norvira.security.dialog;

import android.support.v4.app.Fragment;

import com.norvira.security.repository.LocationEventRepository;
import com.norvira.security.repository.LocationEventStateRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class UploadJobPhotosDialog_MembersInjector
    implements MembersInjector<UploadJobPhotosDialog> {
  /**
   * Provides the injector that the base class uses for child fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  private final Provider<LocationEventRepository> mLocationEventRepositoryProvider;

  private final Provider<LocationEventStateRepository> mLocationEventStateRepositoryProvider;

  /**
   * Stores the providers without fetching from them.
   */
  public UploadJobPhotosDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider,
      Provider<LocationEventStateRepository> mLocationEventStateRepositoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mLocationEventRepositoryProvider = mLocationEventRepositoryProvider;
    this.mLocationEventStateRepositoryProvider = mLocationEventStateRepositoryProvider;
  }

  /**
   * Factory equivalent of the constructor.
   */
  public static MembersInjector<UploadJobPhotosDialog> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider,
      Provider<LocationEventStateRepository> mLocationEventStateRepositoryProvider) {
    return new UploadJobPhotosDialog_MembersInjector(
        childFragmentInjectorProvider,
        mLocationEventRepositoryProvider,
        mLocationEventStateRepositoryProvider);
  }

  /**
   * Sets the base-class field, then each repository, from a fresh provider call each time.
   */
  @Override
  public void injectMembers(UploadJobPhotosDialog instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMLocationEventRepository(instance, mLocationEventRepositoryProvider.get());
    injectMLocationEventStateRepository(instance, mLocationEventStateRepositoryProvider.get());
  }

  /**
   * Direct field write with no null check.
   */
  public static void injectMLocationEventRepository(
      UploadJobPhotosDialog instance, LocationEventRepository mLocationEventRepository) {
    instance.mLocationEventRepository = mLocationEventRepository;
  }

  /**
   * Same kind of direct write, for the event state repository field.
   */
  public static void injectMLocationEventStateRepository(
      UploadJobPhotosDialog instance, LocationEventStateRepository mLocationEventStateRepository) {
    instance.mLocationEventStateRepository = mLocationEventStateRepository;
  }
}
