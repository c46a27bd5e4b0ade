/*
 * Makes AssignedLocationEventsFragment injectable by registering a subcomponent builder in the
 * fragment injector map under that fragment's class.
 */
package com.norvira.security.dagger.module;

import android.support.v4.app.Fragment;

import com.norvira.security.fragment.AssignedLocationEventsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentModule_ContributeAssignedLocationEventsFragment.AssignedLocationEventsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeAssignedLocationEventsFragment {
  /**
   * The private constructor keeps the class from being instantiated or subclassed. Dagger reads it
   * only as a module.
   */
  private FragmentModule_ContributeAssignedLocationEventsFragment() {}

  /**
   * Binds the builder as the map value for AssignedLocationEventsFragment.class. A second entry
   * with the same key would fail as a duplicate map key.
   */
  @Binds
  @IntoMap
  @FragmentKey(AssignedLocationEventsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      AssignedLocationEventsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AssignedLocationEventsFragmentSubcomponent
      extends AndroidInjector<AssignedLocationEventsFragment> {
    /**
     * Each injection gets a fresh subcomponent, seeded with the fragment being injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AssignedLocationEventsFragment> {}
  }
}
