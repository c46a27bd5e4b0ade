/*
 * Supplies the injector for SelectLocationEventTypeActivity: a subcomponent for one activity
 * instance, and an entry in the activity injector map that points to that subcomponent's builder.
 */
package com.norvira.security.dagger.module;

import android.app.Activity;

import com.norvira.security.activity.SelectLocationEventTypeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeSelectLocationEventTypeActivity.SelectLocationEventTypeActivitySubcomponent.class)
public abstract class ActivityModule_ContributeSelectLocationEventTypeActivity {
  private ActivityModule_ContributeSelectLocationEventTypeActivity() {}

  /**
   * Binds the builder as the factory under SelectLocationEventTypeActivity.class, so each
   * injection lookup builds a fresh subcomponent for that activity.
   */
  @Binds
  @IntoMap
  @ActivityKey(SelectLocationEventTypeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SelectLocationEventTypeActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SelectLocationEventTypeActivitySubcomponent extends AndroidInjector<SelectLocationEventTypeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SelectLocationEventTypeActivity> {
    }
  }
}
