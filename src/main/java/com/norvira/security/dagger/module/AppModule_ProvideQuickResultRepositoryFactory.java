/*
 * Supplies the QuickResultRepository by resolving a QuickResultDao through its provider and
 * passing it to AppModule.provideQuickResultRepository, with a null check on the result. The
 * factory keeps only the module and the provider, so every get() resolves the DAO and builds a
 * repository again.
 */
package com.norvira.security.dagger.module;

import com.norvira.security.database.dao.QuickResultDao;
import com.norvira.security.repository.QuickResultRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideQuickResultRepositoryFactory implements Factory<QuickResultRepository> {
  private final AppModule module;

  private final Provider<QuickResultDao> quickResultDaoProvider;

  public AppModule_ProvideQuickResultRepositoryFactory(AppModule module,
      Provider<QuickResultDao> quickResultDaoProvider) {
    this.module = module;
    this.quickResultDaoProvider = quickResultDaoProvider;
  }

  @Override
  public QuickResultRepository get() {
    return provideInstance(module, quickResultDaoProvider);
  }

  public static QuickResultRepository provideInstance(AppModule module,
      Provider<QuickResultDao> quickResultDaoProvider) {
    // One provider call per get(). If that provider is itself unscoped, each repository also gets
    // its own DAO.
    return proxyProvideQuickResultRepository(module, quickResultDaoProvider.get());
  }

  public static AppModule_ProvideQuickResultRepositoryFactory create(AppModule module,
      Provider<QuickResultDao> quickResultDaoProvider) {
    return new AppModule_ProvideQuickResultRepositoryFactory(module, quickResultDaoProvider);
  }

  public static QuickResultRepository proxyProvideQuickResultRepository(AppModule instance,
      QuickResultDao quickResultDao) {
    // Fails with NullPointerException and this message rather than returning null.
    return Preconditions.checkNotNull(instance.provideQuickResultRepository(quickResultDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
