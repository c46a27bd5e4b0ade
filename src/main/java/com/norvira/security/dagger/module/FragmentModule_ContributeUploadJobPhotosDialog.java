/*
 * Registers UploadJobPhotosDialog for member injection by entering a subcomponent builder into the
 * fragment injector map under the dialog's class.
 */
package com.norvira.security.dagger.module;

import android.support.v4.app.Fragment;

import com.norvira.security.dialog.UploadJobPhotosDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentModule_ContributeUploadJobPhotosDialog.UploadJobPhotosDialogSubcomponent.class)
public abstract class FragmentModule_ContributeUploadJobPhotosDialog {
  /**
   * No instances. The class is only a module for Dagger to read.
   */
  private FragmentModule_ContributeUploadJobPhotosDialog() {}

  /**
   * The dialog class is the key and this builder is the value. Without this entry the dialog would
   * have no injector factory.
   */
  @Binds
  @IntoMap
  @FragmentKey(UploadJobPhotosDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      UploadJobPhotosDialogSubcomponent.Builder builder);

  @Subcomponent
  public interface UploadJobPhotosDialogSubcomponent
      extends AndroidInjector<UploadJobPhotosDialog> {
    /**
     * Seeded with the dialog on each injection, so every injection builds its own subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UploadJobPhotosDialog> {}
  }
}
