/*
 * Supplies the injector for SelectLocationActivity: a subcomponent for one activity instance, and
 * an entry in the activity injector map that points to that subcomponent's builder.
 */
package com.norvira.security.dagger.module;

import android.app.Activity;

import com.norvira.security.activity.SelectLocationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeSelectLocationActivity.SelectLocationActivitySubcomponent.class)
public abstract class ActivityModule_ContributeSelectLocationActivity {
  private ActivityModule_ContributeSelectLocationActivity() {}

  /**
   * Binds the builder as the factory under SelectLocationActivity.class, so each injection lookup
   * builds a fresh subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(SelectLocationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SelectLocationActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SelectLocationActivitySubcomponent extends AndroidInjector<SelectLocationActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SelectLocationActivity> {
    }
  }
}
