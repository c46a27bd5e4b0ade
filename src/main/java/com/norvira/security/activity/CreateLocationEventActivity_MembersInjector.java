/*
 * Dagger members injector that fills the mService field of CreateLocationEventActivity from a
 * Provider. injectMembers asks the provider for a Service on each call, so whether instances are
 * shared depends on the provider's scope.
 */
package com.norvira.security.activity;

import com.norvira.security.api.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateLocationEventActivity_MembersInjector implements MembersInjector<CreateLocationEventActivity> {
  private final Provider<Service> mServiceProvider;

  public CreateLocationEventActivity_MembersInjector(Provider<Service> mServiceProvider) {  
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<CreateLocationEventActivity> create(Provider<Service> mServiceProvider) {  
      return new CreateLocationEventActivity_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(CreateLocationEventActivity instance) {  
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Writes the field directly, so mService must stay visible to this class.
   */
  public static void injectMService(CreateLocationEventActivity instance, Service mService) {
    instance.mService = mService;
  }
}
