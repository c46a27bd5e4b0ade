/*
 * Fills ConversationActivity's two injected fields, mPicasso and mService, from the providers
 * passed in. create and the constructor just keep the providers; injectMembers asks each one for
 * an instance and hands it to a static setter that assigns the public field directly.
 */
package com.norvira.security.activity;

import com.norvira.security.api.Service;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationActivity_MembersInjector implements MembersInjector<ConversationActivity> {
  private final Provider<Picasso> mPicassoProvider;

  private final Provider<Service> mServiceProvider;

  public ConversationActivity_MembersInjector(
      Provider<Picasso> mPicassoProvider, Provider<Service> mServiceProvider) {
    this.mPicassoProvider = mPicassoProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<ConversationActivity> create(
      Provider<Picasso> mPicassoProvider, Provider<Service> mServiceProvider) {
    return new ConversationActivity_MembersInjector(mPicassoProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(ConversationActivity instance) {
    // get is called on each injection, so whether two activities share a Picasso or Service
    // instance depends on the provider behind it.
    injectMPicasso(instance, mPicassoProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Writes the field directly, which works only because the target field is public.
   */
  public static void injectMPicasso(ConversationActivity instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectMService(ConversationActivity instance, Service mService) {
    instance.mService = mService;
  }
}
