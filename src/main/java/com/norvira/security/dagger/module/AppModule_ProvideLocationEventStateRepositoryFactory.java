/*
 * Supplies the LocationEventStateRepository, which needs only the location event state DAO. get()
 * resolves the DAO from its provider, passes it to AppModule.provideLocationEventStateRepository
 * and rejects a null result. Nothing is kept, so repeated get() calls produce separate
 * repositories unless something outside caches them.
 */
package com.norvira.security.dagger.module;

import com.norvira.security.database.dao.LocationEventStateDao;
import com.norvira.security.repository.LocationEventStateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationEventStateRepositoryFactory implements Factory<LocationEventStateRepository> {
  private final AppModule module;

  /**
   * Read at every get(), never at construction, so no DAO is built until a repository is asked
   * for.
   */
  private final Provider<LocationEventStateDao> locationEventStateDaoProvider;

  public AppModule_ProvideLocationEventStateRepositoryFactory(AppModule module,
      Provider<LocationEventStateDao> locationEventStateDaoProvider) {
    this.module = module;
    this.locationEventStateDaoProvider = locationEventStateDaoProvider;
  }

  @Override
  public LocationEventStateRepository get() {
    return provideInstance(module, locationEventStateDaoProvider);
  }

  public static LocationEventStateRepository provideInstance(AppModule module,
      Provider<LocationEventStateDao> locationEventStateDaoProvider) {
    return proxyProvideLocationEventStateRepository(module, locationEventStateDaoProvider.get());
  }

  public static AppModule_ProvideLocationEventStateRepositoryFactory create(AppModule module,
      Provider<LocationEventStateDao> locationEventStateDaoProvider) {
    return new AppModule_ProvideLocationEventStateRepositoryFactory(module, locationEventStateDaoProvider);
  }

  public static LocationEventStateRepository proxyProvideLocationEventStateRepository(
      AppModule instance, LocationEventStateDao locationEventStateDao) {
    // The module's result must be non-null; otherwise NullPointerException with this message is
    // thrown.
    return Preconditions.checkNotNull(instance.provideLocationEventStateRepository(locationEventStateDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
