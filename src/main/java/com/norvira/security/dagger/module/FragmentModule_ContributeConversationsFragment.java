/*
 * Registers ConversationsFragment for member injection. Its own subcomponent builder is put into
 * the fragment injector map under the fragment's class.
 */
package com.norvira.security.dagger.module;

import android.support.v4.app.Fragment;

import com.norvira.security.fragment.ConversationsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentModule_ContributeConversationsFragment.ConversationsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeConversationsFragment {
  /**
   * Closed to instantiation. The class exists only to be read as a module.
   */
  private FragmentModule_ContributeConversationsFragment() {}

  /**
   * The map key is ConversationsFragment.class, and the value is the builder below. An injection
   * request for that class is answered by this factory.
   */
  @Binds
  @IntoMap
  @FragmentKey(ConversationsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ConversationsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ConversationsFragmentSubcomponent extends AndroidInjector<ConversationsFragment> {
    /**
     * Seeded with the fragment instance on each injection, which yields a new subcomponent every
     * time.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ConversationsFragment> {}
  }
}
