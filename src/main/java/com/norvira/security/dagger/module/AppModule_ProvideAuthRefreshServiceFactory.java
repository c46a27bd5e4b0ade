/*
 * Supplies AuthRefreshService by pulling a Retrofit from its provider and handing it to
 * AppModule.provideAuthRefreshService, rejecting a null result. Nothing is cached here, so each
 * get() asks the provider again and calls the module method again.
 */
package com.norvira.security.dagger.module;

import com.norvira.security.api.AuthRefreshService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideAuthRefreshServiceFactory implements Factory<AuthRefreshService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideAuthRefreshServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthRefreshService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AuthRefreshService provideInstance(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is read on every call, so the result is only as shared as that
    // provider's value.
    return proxyProvideAuthRefreshService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideAuthRefreshServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideAuthRefreshServiceFactory(module, retrofitProvider);
  }

  public static AuthRefreshService proxyProvideAuthRefreshService(AppModule instance, Retrofit retrofit) {
    // A null from the module raises NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideAuthRefreshService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
