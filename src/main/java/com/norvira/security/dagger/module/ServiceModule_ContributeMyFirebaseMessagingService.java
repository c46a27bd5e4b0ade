/*
 * Makes MyFirebaseMessagingService injectable by entering its subcomponent builder into the
 * injector map for Android services, keyed by the service's class.
 */
package com.norvira.security.dagger.module;

import android.app.Service;

import com.norvira.security.firebase.MyFirebaseMessagingService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ServiceModule_ContributeMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.class)
public abstract class ServiceModule_ContributeMyFirebaseMessagingService {
  /**
   * The private constructor keeps the class from being instantiated. It is used only as a module.
   */
  private ServiceModule_ContributeMyFirebaseMessagingService() {}

  @Binds
  @IntoMap
  @ServiceKey(MyFirebaseMessagingService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      MyFirebaseMessagingServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface MyFirebaseMessagingServiceSubcomponent
      extends AndroidInjector<MyFirebaseMessagingService> {
    /**
     * Builds a fresh subcomponent per injection, seeded with the service instance being injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyFirebaseMessagingService> {}
  }
}
