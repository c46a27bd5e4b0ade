/*
 * Sets the photos fragment's view model factory for Dagger: the provider given at construction is
 * asked for a factory on each injectMembers call, which the fragment triggers from onCreate before
 * configureViewModel uses it.
 */
package com.norvira.security.fragment;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationEventPhotosFragment_MembersInjector implements MembersInjector<LocationEventPhotosFragment> {
    private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

    public LocationEventPhotosFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    }

    public static MembersInjector<LocationEventPhotosFragment> create(Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
        return new LocationEventPhotosFragment_MembersInjector(mViewModelFactoryProvider);
    }

    @Override
    public void injectMembers(LocationEventPhotosFragment instance) {
        // Calls get() on every injection, so whether fragments share one factory is up to the
        // provider.
        injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    }

    public static void injectMViewModelFactory(LocationEventPhotosFragment instance, ViewModelProvider.Factory mViewModelFactory) {
        // Writes the field directly, so the fragment's field must not be private.
        instance.mViewModelFactory = mViewModelFactory;
    }
}
