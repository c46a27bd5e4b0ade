/*
 * Supplies a Picasso from AppModule.providePicasso, with no provider inputs. Neither this class
 * nor that method keeps an instance, so each get() builds a new Picasso.
 */
package com.norvira.security.dagger.module;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final AppModule module;

  public AppModule_ProvidePicassoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Picasso get() {
    return provideInstance(module);
  }

  public static Picasso provideInstance(AppModule module) {
    return proxyProvidePicasso(module);
  }

  public static AppModule_ProvidePicassoFactory create(AppModule module) {
    return new AppModule_ProvidePicassoFactory(module);
  }

  public static Picasso proxyProvidePicasso(AppModule instance) {
    // A null Picasso ends in NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePicasso(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
