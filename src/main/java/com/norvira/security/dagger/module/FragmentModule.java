/*
 * Declares which fragments and dialogs can receive member injection. Each abstract method marked
 * @ContributesAndroidInjector makes Dagger generate a FragmentModule_Contribute module for its
 * return type. That module holds a subcomponent and binds the subcomponent's builder into the
 * fragment injector map. The methods are never called, and only their return types matter. A
 * fragment or dialog without a method here has no factory in that map.
 */
package com.norvira.security.dagger.module;

import com.norvira.security.dialog.DeleteJobPhotoDialog;
import com.norvira.security.dialog.MarkJobAcknowledgedDialog;
import com.norvira.security.dialog.MarkJobArrivedDialog;
import com.norvira.security.dialog.MarkJobCompletedDialog;
import com.norvira.security.dialog.UpdateJobStateDialog;
import com.norvira.security.dialog.UploadJobPhotosDialog;
import com.norvira.security.fragment.AssignedLocationEventsFragment;
import com.norvira.security.fragment.ConversationsFragment;
import com.norvira.security.fragment.LocationEventDetailsFragment;
import com.norvira.security.fragment.LocationEventFilesFragment;
import com.norvira.security.fragment.LocationEventPhotosFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class FragmentModule {

	/**
	 * The method name only shapes the generated class name. Each return type here is keyed under
	 * the support Fragment class in its generated module, so the dialogs are Fragment subclasses
	 * as well.
	 */
	@ContributesAndroidInjector
	abstract AssignedLocationEventsFragment contributeAssignedLocationEventsFragment();

	@ContributesAndroidInjector
	abstract DeleteJobPhotoDialog contributeDeleteJobPhotoDialog();

	@ContributesAndroidInjector
	abstract LocationEventDetailsFragment contributeLocationEventDetailsFragment();

	@ContributesAndroidInjector
	abstract LocationEventPhotosFragment contributeLocationEventPhotosFragment();

	@ContributesAndroidInjector
	abstract LocationEventFilesFragment contributeLocationEventFilesFragment();

	@ContributesAndroidInjector
	abstract MarkJobAcknowledgedDialog contributeMarkJobAcknowledgedDialog();

	@ContributesAndroidInjector
	abstract MarkJobArrivedDialog contributeMarkJobArrivedDialog();

	@ContributesAndroidInjector
	abstract MarkJobCompletedDialog contributeMarkJobCompletedDialog();

	@ContributesAndroidInjector
	abstract UpdateJobStateDialog contributeUpdateJobStateDialog();

	@ContributesAndroidInjector
	abstract UploadJobPhotosDialog contributeUploadJobPhotosDialog();

	/**
	 * The eleven methods match the eleven generated FragmentModule_Contribute modules one to one.
	 */
	@ContributesAndroidInjector
	abstract ConversationsFragment contributeConversationsFragment();

}
