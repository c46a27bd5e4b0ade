/*
 * Registers DeleteJobPhotoDialog for member injection through a subcomponent builder stored in the
 * fragment injector map.
 */
package com.norvira.security.dagger.module;

import android.support.v4.app.Fragment;

import com.norvira.security.dialog.DeleteJobPhotoDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentModule_ContributeDeleteJobPhotoDialog.DeleteJobPhotoDialogSubcomponent.class)
public abstract class FragmentModule_ContributeDeleteJobPhotoDialog {
  /**
   * Prevents instances. Dagger uses the class only through its annotations.
   */
  private FragmentModule_ContributeDeleteJobPhotoDialog() {}

  /**
   * The binding type is a Fragment factory. It compiles only because DeleteJobPhotoDialog extends
   * the support Fragment, and its class is the map key.
   */
  @Binds
  @IntoMap
  @FragmentKey(DeleteJobPhotoDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      DeleteJobPhotoDialogSubcomponent.Builder builder);

  @Subcomponent
  public interface DeleteJobPhotoDialogSubcomponent
      extends AndroidInjector<DeleteJobPhotoDialog> {
    /**
     * Builds one subcomponent per injection, with the dialog itself as the seed instance.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeleteJobPhotoDialog> {}
  }
}
