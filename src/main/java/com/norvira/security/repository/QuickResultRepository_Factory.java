/*
 * Dagger factory for QuickResultRepository holding one DAO provider. get() resolves the provider
 * and builds a new repository on every call.
 */
package com.norvira.security.repository;

import com.norvira.security.database.dao.QuickResultDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickResultRepository_Factory implements Factory<QuickResultRepository> {
  private final Provider<QuickResultDao> quickResultDaoProvider;

  public QuickResultRepository_Factory(Provider<QuickResultDao> quickResultDaoProvider) {
    this.quickResultDaoProvider = quickResultDaoProvider;
  }

  @Override
  public QuickResultRepository get() {
    return provideInstance(quickResultDaoProvider);
  }

  public static QuickResultRepository provideInstance(
      Provider<QuickResultDao> quickResultDaoProvider) {
    return new QuickResultRepository(quickResultDaoProvider.get());
  }

  /**
   * Stores the provider without resolving it; resolution waits for get().
   */
  public static QuickResultRepository_Factory create(
      Provider<QuickResultDao> quickResultDaoProvider) {
    return new QuickResultRepository_Factory(quickResultDaoProvider);
  }

  /**
   * Constructs directly from a ready DAO, skipping the provider.
   */
  public static QuickResultRepository newQuickResultRepository(QuickResultDao quickResultDao) {
    return new QuickResultRepository(quickResultDao);
  }
}
