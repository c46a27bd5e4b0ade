/*
 * Supplies the injector for CreateLocationEventActivity: a subcomponent for one activity instance,
 * and an entry in the activity injector map that points to that subcomponent's builder.
 */
package com.norvira.security.dagger.module;

import android.app.Activity;

import com.norvira.security.activity.CreateLocationEventActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeCreateLocationEventActivity.CreateLocationEventActivitySubcomponent.class)
public abstract class ActivityModule_ContributeCreateLocationEventActivity {
  private ActivityModule_ContributeCreateLocationEventActivity() {}

  /**
   * Binds the builder as the factory under CreateLocationEventActivity.class, so each injection
   * lookup builds a fresh subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(CreateLocationEventActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CreateLocationEventActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CreateLocationEventActivitySubcomponent extends AndroidInjector<CreateLocationEventActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CreateLocationEventActivity> {
    }
  }
}
