/*
 * Supplies the Service field of a SelectLocationActivity from a held provider: injectMembers
 * fetches one Service per call and hands it to the static injectMService, which assigns the public
 * field directly.
 */
package com.norvira.security.activity;

import com.norvira.security.api.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLocationActivity_MembersInjector implements MembersInjector<SelectLocationActivity> {
  private final Provider<Service> mServiceProvider;

  public SelectLocationActivity_MembersInjector(Provider<Service> mServiceProvider) {  
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<SelectLocationActivity> create(Provider<Service> mServiceProvider) {  
      return new SelectLocationActivity_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(SelectLocationActivity instance) {  
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Can be called alone to set the field from a Service already in hand, without any provider.
   */
  public static void injectMService(SelectLocationActivity instance, Service mService) {
    instance.mService = mService;
  }
}
