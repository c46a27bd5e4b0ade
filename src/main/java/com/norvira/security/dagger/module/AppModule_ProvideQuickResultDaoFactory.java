/*
 * Supplies the QuickResultDao by fetching the Database from its provider and calling
 * AppModule.provideQuickResultDao. Each get() repeats both calls, since no instance is held.
 */
package com.norvira.security.dagger.module;

import com.norvira.security.database.Database;
import com.norvira.security.database.dao.QuickResultDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideQuickResultDaoFactory implements Factory<QuickResultDao> {
  private final AppModule module;

  /**
   * Only asked for a Database when get() runs, so creating the factory builds nothing.
   */
  private final Provider<Database> databaseProvider;

  public AppModule_ProvideQuickResultDaoFactory(AppModule module,
      Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public QuickResultDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static QuickResultDao provideInstance(AppModule module,
      Provider<Database> databaseProvider) {
    return proxyProvideQuickResultDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideQuickResultDaoFactory create(AppModule module,
      Provider<Database> databaseProvider) {
    return new AppModule_ProvideQuickResultDaoFactory(module, databaseProvider);
  }

  public static QuickResultDao proxyProvideQuickResultDao(AppModule instance, Database database) {
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideQuickResultDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
