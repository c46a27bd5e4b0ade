/*
 * Supplies the LocationEventStateDao by resolving the Database from its provider and asking
 * AppModule for the DAO. No result is stored, so each get() repeats both steps, and any reuse of
 * one instance has to come from outside this class.
 */
package com.norvira.security.dagger.module;

import com.norvira.security.database.Database;
import com.norvira.security.database.dao.LocationEventStateDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationEventStateDaoFactory implements Factory<LocationEventStateDao> {
  private final AppModule module;

  private final Provider<Database> databaseProvider;

  public AppModule_ProvideLocationEventStateDaoFactory(AppModule module,
      Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocationEventStateDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static LocationEventStateDao provideInstance(AppModule module,
      Provider<Database> databaseProvider) {
    // The DAO is tied to whichever Database the provider returns at this moment.
    return proxyProvideLocationEventStateDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideLocationEventStateDaoFactory create(AppModule module,
      Provider<Database> databaseProvider) {
    return new AppModule_ProvideLocationEventStateDaoFactory(module, databaseProvider);
  }

  public static LocationEventStateDao proxyProvideLocationEventStateDao(AppModule instance,
      Database database) {
    // Null results become a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLocationEventStateDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
