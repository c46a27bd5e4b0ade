/*
 * Each injectMembers call takes a Service from the provider and writes it straight into
 * LoginActivity's public mService field through the static injectMService.
 */
package com.norvira.security.activity;

import com.norvira.security.api.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Service> mServiceProvider;

  public LoginActivity_MembersInjector(Provider<Service> mServiceProvider) {
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<Service> mServiceProvider) {
    return new LoginActivity_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectMService(instance, mServiceProvider.get());
  }

  public static void injectMService(LoginActivity instance, Service mService) {
    instance.mService = mService;
  }
}
