/*
 * ViewModelProvider.Factory backed by a multibound map from view model class to Provider; create
 * looks up the requested class and asks its provider for an instance.
 */
package com.norvira.security.dagger;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds each view model from the provider bound to its class in ViewModelModule.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Lookup uses the exact class, so a subclass or an unbound class finds no entry and fails
        // with IllegalArgumentException.
        Provider<ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            throw new IllegalArgumentException("Unknown model class " + modelClass);
        }
        // The cast is unchecked; it holds as long as each map key is bound to a provider of that
        // same class.
        return (T) creator.get();
    }

}
