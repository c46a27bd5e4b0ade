/*
 * Dagger member injection for ConversationsFragment: it takes a Service from a Provider and
 * assigns it to the fragment's mService field.
 */
package com.norvira.security.fragment;

import com.norvira.security.api.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationsFragment_MembersInjector implements MembersInjector<ConversationsFragment> {
  private final Provider<Service> mServiceProvider;

  public ConversationsFragment_MembersInjector(Provider<Service> mServiceProvider) {
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<ConversationsFragment> create(Provider<Service> mServiceProvider) {
    return new ConversationsFragment_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(ConversationsFragment instance) {
    // The provider is queried on each call, so every injected fragment receives whatever Service
    // it returns at that moment.
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Static so a ready Service can be assigned without a provider; it works only because mService
   * is not private.
   */
  public static void injectMService(ConversationsFragment instance, Service mService) {
    instance.mService = mService;
  }
}
