/*
 * Supplies a Service to the dependency graph by taking an OkHttpClient, a Retrofit and an
 * AuthRefreshService from their providers and passing them to AppModule.provideService. get()
 * delegates to provideInstance, which resolves the three providers and hands the values to
 * proxyProvideService. That is where the module method runs and a null result is rejected.
 */
package com.norvira.security.dagger.module;

import com.norvira.security.api.AuthRefreshService;
import com.norvira.security.api.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The factory keeps no built Service between calls. Each get() resolves the providers again and
 * runs provideService again.
 */
public final class AppModule_ProvideServiceFactory implements Factory<Service> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AuthRefreshService> authRefreshServiceProvider;

  public AppModule_ProvideServiceFactory(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<AuthRefreshService> authRefreshServiceProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.authRefreshServiceProvider = authRefreshServiceProvider;
  }

  @Override
  public Service get() {
    // The fields are passed to the static path so that get() and direct static callers build the
    // result the same way.
    return provideInstance(
        module, okHttpClientProvider, retrofitProvider, authRefreshServiceProvider);
  }

  public static Service provideInstance(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<AuthRefreshService> authRefreshServiceProvider) {
    // Java evaluates arguments left to right, so the providers are resolved in order:
    // OkHttpClient, then Retrofit, then AuthRefreshService.
    return proxyProvideService(
        module, okHttpClientProvider.get(), retrofitProvider.get(), authRefreshServiceProvider.get());
  }

  /**
   * Only stores the module and the three providers. No provider is resolved until get() is called.
   */
  public static AppModule_ProvideServiceFactory create(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<AuthRefreshService> authRefreshServiceProvider) {
    return new AppModule_ProvideServiceFactory(
        module, okHttpClientProvider, retrofitProvider, authRefreshServiceProvider);
  }

  public static Service proxyProvideService(
      AppModule instance,
      OkHttpClient okHttpClient,
      Retrofit retrofit,
      AuthRefreshService authRefreshService) {
    // If provideService returns null, Preconditions.checkNotNull throws a NullPointerException
    // with this message, so null never becomes the injected Service.
    return Preconditions.checkNotNull(
        instance.provideService(okHttpClient, retrofit, authRefreshService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
