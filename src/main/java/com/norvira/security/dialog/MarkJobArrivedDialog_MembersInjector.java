/*
 * Completes a MarkJobArrivedDialog after construction from two providers, one for the base class's
 * child fragment injector and one for the location event repository. Each injectMembers call draws
 * one value from each provider and assigns the base-class field before the repository field.
 * Whether the repository object is shared depends on the providers passed to create or the
 * constructor.
 */
package com.norvira.security.dialog;

import android.support.v4.app.Fragment;

import com.norvira.security.repository.LocationEventRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class MarkJobArrivedDialog_MembersInjector implements MembersInjector<MarkJobArrivedDialog> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<LocationEventRepository> mLocationEventRepositoryProvider;

  public MarkJobArrivedDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mLocationEventRepositoryProvider = mLocationEventRepositoryProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<MarkJobArrivedDialog> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider) {
    return new MarkJobArrivedDialog_MembersInjector(
        childFragmentInjectorProvider, mLocationEventRepositoryProvider);
  }

  /**
   * The base-class step is required because the dialog extends DaggerAppCompatDialogFragment.
   */
  @Override
  public void injectMembers(MarkJobArrivedDialog instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMLocationEventRepository(instance, mLocationEventRepositoryProvider.get());
  }

  /**
   * Static helper that writes the public repository field directly.
   */
  public static void injectMLocationEventRepository(
      MarkJobArrivedDialog instance, LocationEventRepository mLocationEventRepository) {
    instance.mLocationEventRepository = mLocationEventRepository;
  }
}
