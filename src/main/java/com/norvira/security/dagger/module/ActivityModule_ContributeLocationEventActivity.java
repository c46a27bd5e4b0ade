/*
 * Supplies the injector for LocationEventActivity: a subcomponent for one activity instance, and
 * an entry in the activity injector map that points to that subcomponent's builder.
 */
package com.norvira.security.dagger.module;

import android.app.Activity;

import com.norvira.security.activity.LocationEventActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeLocationEventActivity.LocationEventActivitySubcomponent.class)
public abstract class ActivityModule_ContributeLocationEventActivity {
  private ActivityModule_ContributeLocationEventActivity() {}

  /**
   * Binds the builder as the factory under LocationEventActivity.class, so each lookup builds a
   * fresh subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(LocationEventActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LocationEventActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LocationEventActivitySubcomponent extends AndroidInjector<LocationEventActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LocationEventActivity> {
    }
  }
}
