/*
 * Registers MarkJobCompletedDialog for member injection. A subcomponent builder is entered into
 * the fragment injector map under that dialog's class.
 */
package com.norvira.security.dagger.module;

import android.support.v4.app.Fragment;

import com.norvira.security.dialog.MarkJobCompletedDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentModule_ContributeMarkJobCompletedDialog.MarkJobCompletedDialogSubcomponent.class)
public abstract class FragmentModule_ContributeMarkJobCompletedDialog {
  /**
   * Blocks instantiation, since the class exists only for its bindings.
   */
  private FragmentModule_ContributeMarkJobCompletedDialog() {}

  /**
   * The builder is bound as the Fragment injector factory for MarkJobCompletedDialog.class, which
   * ties the dialog to the Fragment map.
   */
  @Binds
  @IntoMap
  @FragmentKey(MarkJobCompletedDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MarkJobCompletedDialogSubcomponent.Builder builder);

  @Subcomponent
  public interface MarkJobCompletedDialogSubcomponent
      extends AndroidInjector<MarkJobCompletedDialog> {
    /**
     * Takes each dialog instance as a seed and produces a new subcomponent per injection.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MarkJobCompletedDialog> {}
  }
}
