/*
 * Supplies the injector for SelectLocationZoneActivity: a subcomponent for one activity instance,
 * and an entry in the activity injector map that points to that subcomponent's builder.
 */
package com.norvira.security.dagger.module;

import android.app.Activity;

import com.norvira.security.activity.SelectLocationZoneActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeSelectLocationZoneActivity.SelectLocationZoneActivitySubcomponent.class)
public abstract class ActivityModule_ContributeSelectLocationZoneActivity {
  private ActivityModule_ContributeSelectLocationZoneActivity() {}

  /**
   * Binds the builder as the factory under SelectLocationZoneActivity.class, so each injection
   * lookup builds a fresh subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(SelectLocationZoneActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SelectLocationZoneActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SelectLocationZoneActivitySubcomponent extends AndroidInjector<SelectLocationZoneActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SelectLocationZoneActivity> {
    }
  }
}
