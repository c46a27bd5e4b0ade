/*
 * Supplies the Service field of a SelectLocationZoneActivity from a held provider: injectMembers
 * fetches one Service per call and passes it to the static injectMService, which assigns the
 * public field directly.
 */
package com.norvira.security.activity;

import com.norvira.security.api.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLocationZoneActivity_MembersInjector implements MembersInjector<SelectLocationZoneActivity> {
  private final Provider<Service> mServiceProvider;

  public SelectLocationZoneActivity_MembersInjector(Provider<Service> mServiceProvider) {  
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<SelectLocationZoneActivity> create(Provider<Service> mServiceProvider) {  
      return new SelectLocationZoneActivity_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(SelectLocationZoneActivity instance) {  
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Can be called alone to set the field from a Service already in hand, with no provider needed.
   */
  public static void injectMService(SelectLocationZoneActivity instance, Service mService) {
    instance.mService = mService;
  }
}
