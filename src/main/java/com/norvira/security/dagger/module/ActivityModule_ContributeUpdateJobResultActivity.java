/*
 * Supplies the injector for UpdateJobResultActivity: a subcomponent for one activity instance, and
 * an entry in the activity injector map that points to that subcomponent's builder.
 */
package com.norvira.security.dagger.module;

import android.app.Activity;

import com.norvira.security.activity.UpdateJobResultActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeUpdateJobResultActivity.UpdateJobResultActivitySubcomponent.class)
public abstract class ActivityModule_ContributeUpdateJobResultActivity {
  private ActivityModule_ContributeUpdateJobResultActivity() {}

  /**
   * Binds the builder as the factory under UpdateJobResultActivity.class, so each injection lookup
   * builds a fresh subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(UpdateJobResultActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(UpdateJobResultActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface UpdateJobResultActivitySubcomponent extends AndroidInjector<UpdateJobResultActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UpdateJobResultActivity> {
    }
  }
}
