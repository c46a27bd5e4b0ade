/*
 * Fills the dependencies of a MarkJobCompletedDialog: the child-fragment injector held by its
 * dagger.android base class, and its two public repository fields. The providers are stored once
 * at construction. Each injectMembers call asks each of them for a value, so whether dialogs share
 * a repository instance depends on the providers supplied. The static inject methods each assign
 * one field, which lets callers set a single dependency without the whole injector. The repository
 * fields are written directly, so they must stay non-private and keep their names and types.
 */
package com.norvira.security.dialog;

import android.support.v4.app.Fragment;

import com.norvira.security.repository.LocationEventRepository;
import com.norvira.security.repository.QuickResultRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class MarkJobCompletedDialog_MembersInjector
    implements MembersInjector<MarkJobCompletedDialog> {
  /**
   * Supplies the injector that the base class uses for fragments nested in the dialog.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  private final Provider<LocationEventRepository> mLocationEventRepositoryProvider;

  private final Provider<QuickResultRepository> mQuickResultRepositoryProvider;

  /**
   * Only stores the providers. Nothing is fetched until injectMembers runs.
   */
  public MarkJobCompletedDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider,
      Provider<QuickResultRepository> mQuickResultRepositoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mLocationEventRepositoryProvider = mLocationEventRepositoryProvider;
    this.mQuickResultRepositoryProvider = mQuickResultRepositoryProvider;
  }

  /**
   * Factory with the same arguments as the constructor.
   */
  public static MembersInjector<MarkJobCompletedDialog> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider,
      Provider<QuickResultRepository> mQuickResultRepositoryProvider) {
    return new MarkJobCompletedDialog_MembersInjector(
        childFragmentInjectorProvider,
        mLocationEventRepositoryProvider,
        mQuickResultRepositoryProvider);
  }

  /**
   * The base-class field is set first, then the two repository fields, all from fresh provider
   * calls.
   */
  @Override
  public void injectMembers(MarkJobCompletedDialog instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMLocationEventRepository(instance, mLocationEventRepositoryProvider.get());
    injectMQuickResultRepository(instance, mQuickResultRepositoryProvider.get());
  }

  /**
   * Writes the public field directly, with no null check on the value.
   */
  public static void injectMLocationEventRepository(
      MarkJobCompletedDialog instance, LocationEventRepository mLocationEventRepository) {
    instance.mLocationEventRepository = mLocationEventRepository;
  }

  /**
   * Same as the location event setter, for the quick-result list source.
   */
  public static void injectMQuickResultRepository(
      MarkJobCompletedDialog instance, QuickResultRepository mQuickResultRepository) {
    instance.mQuickResultRepository = mQuickResultRepository;
  }
}
