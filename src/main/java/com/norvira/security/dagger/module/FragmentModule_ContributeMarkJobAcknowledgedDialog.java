/*
 * Registers MarkJobAcknowledgedDialog for member injection through a subcomponent builder stored
 * in the fragment injector map under the dialog's class.
 */
package com.norvira.security.dagger.module;

import android.support.v4.app.Fragment;

import com.norvira.security.dialog.MarkJobAcknowledgedDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentModule_ContributeMarkJobAcknowledgedDialog.MarkJobAcknowledgedDialogSubcomponent.class)
public abstract class FragmentModule_ContributeMarkJobAcknowledgedDialog {
  /**
   * The private constructor means the module class is never instantiated.
   */
  private FragmentModule_ContributeMarkJobAcknowledgedDialog() {}

  /**
   * The dialog is keyed as a Fragment, so it must extend the support Fragment class. This builder
   * answers injection requests for it.
   */
  @Binds
  @IntoMap
  @FragmentKey(MarkJobAcknowledgedDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MarkJobAcknowledgedDialogSubcomponent.Builder builder);

  @Subcomponent
  public interface MarkJobAcknowledgedDialogSubcomponent
      extends AndroidInjector<MarkJobAcknowledgedDialog> {
    /**
     * Seeded with the dialog on each injection, producing a separate subcomponent per call.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MarkJobAcknowledgedDialog> {}
  }
}
