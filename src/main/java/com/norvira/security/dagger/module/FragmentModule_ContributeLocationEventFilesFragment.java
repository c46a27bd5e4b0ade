/*
 * Makes LocationEventFilesFragment injectable by registering a per-injection subcomponent builder
 * in the fragment injector map under its class.
 */
package com.norvira.security.dagger.module;

import android.support.v4.app.Fragment;

import com.norvira.security.fragment.LocationEventFilesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentModule_ContributeLocationEventFilesFragment.LocationEventFilesFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLocationEventFilesFragment {
  /**
   * Private, so the module class itself cannot be instantiated.
   */
  private FragmentModule_ContributeLocationEventFilesFragment() {}

  /**
   * Puts the builder under LocationEventFilesFragment.class. A missing entry would leave that
   * fragment with no injector factory.
   */
  @Binds
  @IntoMap
  @FragmentKey(LocationEventFilesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      LocationEventFilesFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface LocationEventFilesFragmentSubcomponent
      extends AndroidInjector<LocationEventFilesFragment> {
    /**
     * One subcomponent is built per injection call, seeded with that fragment instance.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LocationEventFilesFragment> {}
  }
}
