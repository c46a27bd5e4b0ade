/*
 * Makes UpdateJobStateDialog injectable by registering its subcomponent builder in the fragment
 * injector map, keyed by the dialog's class.
 */
package com.norvira.security.dagger.module;

import android.support.v4.app.Fragment;

import com.norvira.security.dialog.UpdateJobStateDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentModule_ContributeUpdateJobStateDialog.UpdateJobStateDialogSubcomponent.class)
public abstract class FragmentModule_ContributeUpdateJobStateDialog {
  /**
   * Private, so the module class is never created at runtime.
   */
  private FragmentModule_ContributeUpdateJobStateDialog() {}

  /**
   * Requests for UpdateJobStateDialog.class resolve to this builder. The key must stay unique
   * within the Fragment map.
   */
  @Binds
  @IntoMap
  @FragmentKey(UpdateJobStateDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      UpdateJobStateDialogSubcomponent.Builder builder);

  @Subcomponent
  public interface UpdateJobStateDialogSubcomponent
      extends AndroidInjector<UpdateJobStateDialog> {
    /**
     * Builds a fresh subcomponent for every injection, seeded with that dialog instance.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UpdateJobStateDialog> {}
  }
}
