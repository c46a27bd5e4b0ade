/*
 * Supplies the injector for MarkJobCompletedActivity: a subcomponent for one activity instance,
 * and an entry in the activity injector map that points to that subcomponent's builder.
 */
package com.norvira.security.dagger.module;

import android.app.Activity;

import com.norvira.security.activity.MarkJobCompletedActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeMarkJobCompletedActivity.MarkJobCompletedActivitySubcomponent.class)
public abstract class ActivityModule_ContributeMarkJobCompletedActivity {
  private ActivityModule_ContributeMarkJobCompletedActivity() {}

  /**
   * Binds the builder as the factory under MarkJobCompletedActivity.class, so each injection
   * lookup builds a fresh subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(MarkJobCompletedActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MarkJobCompletedActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MarkJobCompletedActivitySubcomponent extends AndroidInjector<MarkJobCompletedActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MarkJobCompletedActivity> {
    }
  }
}
