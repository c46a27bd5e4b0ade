/*
 * Supplies the Room Database by taking an Application from its provider and calling
 * AppModule.provideDatabase. No instance is kept, so each get() runs the Room builder again.
 */
package com.norvira.security.dagger.module;

import android.app.Application;

import com.norvira.security.database.Database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDatabaseFactory implements Factory<Database> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideDatabaseFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Database get() {
    return provideInstance(module, applicationProvider);
  }

  public static Database provideInstance(AppModule module,
      Provider<Application> applicationProvider) {
    // The Application is fetched from the provider at each call, not once at construction.
    return proxyProvideDatabase(module, applicationProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideDatabaseFactory(module, applicationProvider);
  }

  public static Database proxyProvideDatabase(AppModule instance, Application application) {
    // Throws NullPointerException with this message if the module returns null, so callers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
