/*
 * Supplies the Service field of a SelectLocationEventTypeActivity from a held provider:
 * injectMembers fetches one Service per call and passes it to the static injectMService, which
 * assigns the public field directly.
 */
package com.norvira.security.activity;

import com.norvira.security.api.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLocationEventTypeActivity_MembersInjector implements MembersInjector<SelectLocationEventTypeActivity> {
  private final Provider<Service> mServiceProvider;

  public SelectLocationEventTypeActivity_MembersInjector(Provider<Service> mServiceProvider) {  
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<SelectLocationEventTypeActivity> create(Provider<Service> mServiceProvider) {  
      return new SelectLocationEventTypeActivity_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(SelectLocationEventTypeActivity instance) {  
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Can be called alone to set the field from a Service already in hand, with no provider
   * involved.
   */
  public static void injectMService(SelectLocationEventTypeActivity instance, Service mService) {
    instance.mService = mService;
  }
}
