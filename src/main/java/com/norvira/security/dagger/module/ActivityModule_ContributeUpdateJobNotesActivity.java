/*
 * Supplies the injector for UpdateJobNotesActivity: a subcomponent for one activity instance, and
 * an entry in the activity injector map that points to that subcomponent's builder.
 */
package com.norvira.security.dagger.module;

import android.app.Activity;

import com.norvira.security.activity.UpdateJobNotesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeUpdateJobNotesActivity.UpdateJobNotesActivitySubcomponent.class)
public abstract class ActivityModule_ContributeUpdateJobNotesActivity {
  private ActivityModule_ContributeUpdateJobNotesActivity() {}

  /**
   * Binds the builder as the factory under UpdateJobNotesActivity.class, so each injection lookup
   * builds a fresh subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(UpdateJobNotesActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(UpdateJobNotesActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface UpdateJobNotesActivitySubcomponent extends AndroidInjector<UpdateJobNotesActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UpdateJobNotesActivity> {
    }
  }
}
