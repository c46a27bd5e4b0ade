/*
 * Makes MarkJobArrivedDialog injectable by placing its subcomponent builder into the fragment
 * injector map under the dialog's class.
 */
package com.norvira.security.dagger.module;

import android.support.v4.app.Fragment;

import com.norvira.security.dialog.MarkJobArrivedDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentModule_ContributeMarkJobArrivedDialog.MarkJobArrivedDialogSubcomponent.class)
public abstract class FragmentModule_ContributeMarkJobArrivedDialog {
  /**
   * Not instantiable. Dagger reads the class only as a module.
   */
  private FragmentModule_ContributeMarkJobArrivedDialog() {}

  /**
   * The map key is MarkJobArrivedDialog.class. Requests for that class reach this builder, and a
   * repeated key would be rejected.
   */
  @Binds
  @IntoMap
  @FragmentKey(MarkJobArrivedDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MarkJobArrivedDialogSubcomponent.Builder builder);

  @Subcomponent
  public interface MarkJobArrivedDialogSubcomponent
      extends AndroidInjector<MarkJobArrivedDialog> {
    /**
     * Gets the dialog as its seed and builds a fresh subcomponent for each injection.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MarkJobArrivedDialog> {}
  }
}
