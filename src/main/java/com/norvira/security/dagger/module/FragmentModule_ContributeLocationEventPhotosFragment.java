/*
 * Makes LocationEventPhotosFragment injectable: its subcomponent builder enters the fragment
 * injector map, keyed by the fragment class.
 */
package com.norvira.security.dagger.module;

import android.support.v4.app.Fragment;

import com.norvira.security.fragment.LocationEventPhotosFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentModule_ContributeLocationEventPhotosFragment.LocationEventPhotosFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLocationEventPhotosFragment {
  /**
   * The class is not meant to be created. Only its annotations and abstract bindings are used.
   */
  private FragmentModule_ContributeLocationEventPhotosFragment() {}

  /**
   * The builder serves as the injector factory for LocationEventPhotosFragment.class. Keys must
   * not repeat within the map.
   */
  @Binds
  @IntoMap
  @FragmentKey(LocationEventPhotosFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      LocationEventPhotosFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface LocationEventPhotosFragmentSubcomponent
      extends AndroidInjector<LocationEventPhotosFragment> {
    /**
     * Creates a new subcomponent for every injection, taking the fragment instance as its seed.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LocationEventPhotosFragment> {}
  }
}
