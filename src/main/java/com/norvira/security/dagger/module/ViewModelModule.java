/*
 * Binds ViewModelFactory as the ViewModelProvider.Factory. It also adds two view models to a
 * ViewModel map keyed by their classes, so both are available for injection as map entries.
 */
package com.norvira.security.dagger.module;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.norvira.security.dagger.ViewModelFactory;
import com.norvira.security.dagger.ViewModelKey;
import com.norvira.security.viewmodel.AssignedLocationEventsFragmentViewModel;
import com.norvira.security.viewmodel.LocationEventActivityViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public abstract class ViewModelModule {

	@Binds
	@IntoMap
	@ViewModelKey(LocationEventActivityViewModel.class)
	abstract ViewModel bindLocationEventViewModel(LocationEventActivityViewModel viewModel);

	@Binds
	@IntoMap
	@ViewModelKey(AssignedLocationEventsFragmentViewModel.class)
	abstract ViewModel bindAssignedLocationEventsFragmentViewModel(AssignedLocationEventsFragmentViewModel viewModel);

	/**
	 * Any request for ViewModelProvider.Factory receives the ViewModelFactory instance, so Dagger
	 * must be able to build ViewModelFactory itself.
	 */
	@Binds
	abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);

}
