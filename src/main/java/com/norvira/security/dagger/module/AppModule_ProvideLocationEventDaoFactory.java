/*
 * Supplies the LocationEventDao by fetching the Database from its provider and asking AppModule
 * for the DAO. The factory holds only the module and that provider, and each get() goes through
 * both again.
 */
package com.norvira.security.dagger.module;

import com.norvira.security.database.Database;
import com.norvira.security.database.dao.LocationEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationEventDaoFactory implements Factory<LocationEventDao> {
  private final AppModule module;

  private final Provider<Database> databaseProvider;

  public AppModule_ProvideLocationEventDaoFactory(AppModule module, Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocationEventDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static LocationEventDao provideInstance(AppModule module,
      Provider<Database> databaseProvider) {
    // The DAO belongs to whichever Database the provider returns at this call; nothing ties it to
    // an earlier one.
    return proxyProvideLocationEventDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideLocationEventDaoFactory create(AppModule module,
      Provider<Database> databaseProvider) {
    return new AppModule_ProvideLocationEventDaoFactory(module, databaseProvider);
  }

  public static LocationEventDao proxyProvideLocationEventDao(AppModule instance,
      Database database) {
    // NullPointerException with this message on a null DAO.
    return Preconditions.checkNotNull(instance.provideLocationEventDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
