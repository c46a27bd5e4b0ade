/*
 * Supplies the injector for ConversationActivity: a subcomponent for one activity instance, and an
 * entry in the activity injector map that points to that subcomponent's builder.
 */
package com.norvira.security.dagger.module;

import android.app.Activity;

import com.norvira.security.activity.ConversationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeConversationActivity.ConversationActivitySubcomponent.class)
public abstract class ActivityModule_ContributeConversationActivity {
  private ActivityModule_ContributeConversationActivity() {}

  /**
   * Binds the builder as the factory under ConversationActivity.class, so each lookup builds a
   * fresh subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(ConversationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ConversationActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ConversationActivitySubcomponent extends AndroidInjector<ConversationActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ConversationActivity> {
    }
  }
}
