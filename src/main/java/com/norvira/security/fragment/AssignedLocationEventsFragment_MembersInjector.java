/*
 * Sets the fragment's view-model factory field from a provider, fetched once per injectMembers
 * call. The static injectMViewModelFactory assigns the package-private field directly, so this
 * class must stay in the fragment's package.
 */
package com.norvira.security.fragment;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignedLocationEventsFragment_MembersInjector implements MembersInjector<AssignedLocationEventsFragment> {
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public AssignedLocationEventsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<AssignedLocationEventsFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new AssignedLocationEventsFragment_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AssignedLocationEventsFragment instance) {
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(
      AssignedLocationEventsFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
