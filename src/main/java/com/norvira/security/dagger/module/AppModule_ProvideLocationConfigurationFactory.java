/*
 * Supplies the location configuration from AppModule.provideLocationConfiguration, with no
 * provider inputs. Each get() builds a whole new configuration, including a fresh read of the GPS
 * message string.
 */
package com.norvira.security.dagger.module;

import com.yayandroid.locationmanager.configuration.LocationConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLocationConfigurationFactory implements Factory<LocationConfiguration> {
  private final AppModule module;

  public AppModule_ProvideLocationConfigurationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocationConfiguration get() {
    return provideInstance(module);
  }

  public static LocationConfiguration provideInstance(AppModule module) {
    return proxyProvideLocationConfiguration(module);
  }

  public static AppModule_ProvideLocationConfigurationFactory create(AppModule module) {
    return new AppModule_ProvideLocationConfigurationFactory(module);
  }

  public static LocationConfiguration proxyProvideLocationConfiguration(AppModule instance) {
    // Null from the module becomes a NullPointerException with this message, so callers never see
    // null.
    return Preconditions.checkNotNull(instance.provideLocationConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
