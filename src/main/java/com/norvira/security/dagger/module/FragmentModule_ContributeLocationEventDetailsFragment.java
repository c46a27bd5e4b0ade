/*
 * Makes LocationEventDetailsFragment injectable by entering its subcomponent builder into the
 * fragment injector map, keyed by the fragment's class.
 */
package com.norvira.security.dagger.module;

import android.support.v4.app.Fragment;

import com.norvira.security.fragment.LocationEventDetailsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentModule_ContributeLocationEventDetailsFragment.LocationEventDetailsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLocationEventDetailsFragment {
  /**
   * No instances are made. The class serves only as a module description.
   */
  private FragmentModule_ContributeLocationEventDetailsFragment() {}

  /**
   * Looks up requests for LocationEventDetailsFragment.class to this builder. The key has to be
   * unique across the whole fragment map.
   */
  @Binds
  @IntoMap
  @FragmentKey(LocationEventDetailsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      LocationEventDetailsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface LocationEventDetailsFragmentSubcomponent
      extends AndroidInjector<LocationEventDetailsFragment> {
    /**
     * Receives the fragment being injected as its seed, then builds a fresh subcomponent that
     * performs the injection.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LocationEventDetailsFragment> {}
  }
}
