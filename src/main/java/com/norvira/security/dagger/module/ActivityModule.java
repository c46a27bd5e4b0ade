/*
 * Declares one Android injector for each listed activity, so each of these activities can be
 * injected through dagger.android with its own subcomponent. The ActivityModule_Contribute modules
 * in this package hold the subcomponent and the map entry for each activity.
 */
package com.norvira.security.dagger.module;

import com.norvira.security.activity.ConversationActivity;
import com.norvira.security.activity.CreateLocationEventActivity;
import com.norvira.security.activity.LocationEventActivity;
import com.norvira.security.activity.LoginActivity;
import com.norvira.security.activity.MarkJobCompletedActivity;
import com.norvira.security.activity.SelectLocationActivity;
import com.norvira.security.activity.SelectLocationEventTypeActivity;
import com.norvira.security.activity.SelectLocationZoneActivity;
import com.norvira.security.activity.UpdateJobNotesActivity;
import com.norvira.security.activity.UpdateJobResultActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivityModule {

    /**
     * These methods are never called; Dagger reads only their return types. An activity not listed
     * here has no injector in the map, so injecting it fails at runtime.
     */
    @ContributesAndroidInjector()
    abstract ConversationActivity contributeConversationActivity();

    @ContributesAndroidInjector()
    abstract CreateLocationEventActivity contributeCreateLocationEventActivity();

    @ContributesAndroidInjector()
    abstract LocationEventActivity contributeLocationEventActivity();

    @ContributesAndroidInjector()
    abstract LoginActivity contributeLoginActivity();

    @ContributesAndroidInjector()
    abstract MarkJobCompletedActivity contributeMarkJobCompletedActivity();

    @ContributesAndroidInjector()
    abstract SelectLocationActivity contributeSelectLocationActivity();

    @ContributesAndroidInjector()
    abstract SelectLocationEventTypeActivity contributeSelectLocationEventTypeActivity();

    @ContributesAndroidInjector()
    abstract SelectLocationZoneActivity contributeSelectLocationZoneActivity();

    @ContributesAndroidInjector()
    abstract UpdateJobNotesActivity contributeUpdateJobNotesActivity();

    /**
     * The empty parentheses install no extra modules in each activity's subcomponent, so it sees
     * only the activity instance and the bindings of its parent.
     */
    @ContributesAndroidInjector()
    abstract UpdateJobResultActivity contributeUpdateJobResultActivity();

}
