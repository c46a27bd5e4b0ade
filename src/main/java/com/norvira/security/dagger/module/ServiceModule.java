/*
 * Makes MyFirebaseMessagingService injectable. The annotated method makes Dagger generate its
 * subcomponent module, keyed in the Service injector map.
 */
package com.norvira.security.dagger.module;

import com.norvira.security.firebase.MyFirebaseMessagingService;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ServiceModule {

	@ContributesAndroidInjector
	abstract MyFirebaseMessagingService contributeMyFirebaseMessagingService();

}
