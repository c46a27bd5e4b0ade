/*
 * Fills the @Inject fields of SecurityApplication from Providers passed in at construction.
 * injectMembers calls get() on each provider once per call and hands each result to a static
 * setter, which writes the field directly; this works because the fields are package-private or
 * public and this class is in the same package. The eight providers match the eight injected
 * fields one to one. They are set in a fixed order: the four dispatching injectors, then Picasso,
 * Retrofit, the API service and the location event DAO. Calling injectMembers again overwrites
 * every field with fresh provider results.
 */
package com.norvira.security;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;

import com.norvira.security.database.dao.LocationEventDao;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SecurityApplication_MembersInjector implements MembersInjector<SecurityApplication> {
  /**
   * Providers are stored, not resolved, so values are obtained only when injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Activity>>
      mDispatchingAndroidActivityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mDispatchingAndroidFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
      mDispatchingAndroidSupportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>>
      mDispatchingAndroidServiceInjectorProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<com.norvira.security.api.Service> mServiceProvider;

  private final Provider<LocationEventDao> mLocationEventDaoProvider;

  /**
   * Only stores the providers; none of them is called here.
   */
  public SecurityApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> mDispatchingAndroidActivityInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          mDispatchingAndroidSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> mDispatchingAndroidServiceInjectorProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<com.norvira.security.api.Service> mServiceProvider,
      Provider<LocationEventDao> mLocationEventDaoProvider) {
    this.mDispatchingAndroidActivityInjectorProvider = mDispatchingAndroidActivityInjectorProvider;
    this.mDispatchingAndroidFragmentInjectorProvider = mDispatchingAndroidFragmentInjectorProvider;
    this.mDispatchingAndroidSupportFragmentInjectorProvider =
        mDispatchingAndroidSupportFragmentInjectorProvider;
    this.mDispatchingAndroidServiceInjectorProvider = mDispatchingAndroidServiceInjectorProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mServiceProvider = mServiceProvider;
    this.mLocationEventDaoProvider = mLocationEventDaoProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor unchanged and in the same order.
   */
  public static MembersInjector<SecurityApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> mDispatchingAndroidActivityInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          mDispatchingAndroidSupportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> mDispatchingAndroidServiceInjectorProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<com.norvira.security.api.Service> mServiceProvider,
      Provider<LocationEventDao> mLocationEventDaoProvider) {
    return new SecurityApplication_MembersInjector(
        mDispatchingAndroidActivityInjectorProvider,
        mDispatchingAndroidFragmentInjectorProvider,
        mDispatchingAndroidSupportFragmentInjectorProvider,
        mDispatchingAndroidServiceInjectorProvider,
        mPicassoProvider,
        mRetrofitProvider,
        mServiceProvider,
        mLocationEventDaoProvider);
  }

  @Override
  public void injectMembers(SecurityApplication instance) {
    // Each get() result goes straight into its field; whether a provider returns a new or a shared
    // instance depends on how that provider is bound.
    injectMDispatchingAndroidActivityInjector(
        instance, mDispatchingAndroidActivityInjectorProvider.get());
    injectMDispatchingAndroidFragmentInjector(
        instance, mDispatchingAndroidFragmentInjectorProvider.get());
    injectMDispatchingAndroidSupportFragmentInjector(
        instance, mDispatchingAndroidSupportFragmentInjectorProvider.get());
    injectMDispatchingAndroidServiceInjector(
        instance, mDispatchingAndroidServiceInjectorProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMService(instance, mServiceProvider.get());
    injectMLocationEventDao(instance, mLocationEventDaoProvider.get());
  }

  /**
   * Static so that one field can be set without building the whole injector; the value is assigned
   * directly, with no null check.
   */
  public static void injectMDispatchingAndroidActivityInjector(
      SecurityApplication instance,
      DispatchingAndroidInjector<Activity> mDispatchingAndroidActivityInjector) {
    instance.mDispatchingAndroidActivityInjector = mDispatchingAndroidActivityInjector;
  }

  public static void injectMDispatchingAndroidFragmentInjector(
      SecurityApplication instance,
      DispatchingAndroidInjector<Fragment> mDispatchingAndroidFragmentInjector) {
    instance.mDispatchingAndroidFragmentInjector = mDispatchingAndroidFragmentInjector;
  }

  public static void injectMDispatchingAndroidSupportFragmentInjector(
      SecurityApplication instance,
      DispatchingAndroidInjector<android.support.v4.app.Fragment>
          mDispatchingAndroidSupportFragmentInjector) {
    instance.mDispatchingAndroidSupportFragmentInjector = mDispatchingAndroidSupportFragmentInjector;
  }

  public static void injectMDispatchingAndroidServiceInjector(
      SecurityApplication instance,
      DispatchingAndroidInjector<Service> mDispatchingAndroidServiceInjector) {
    instance.mDispatchingAndroidServiceInjector = mDispatchingAndroidServiceInjector;
  }

  /**
   * Sets the Picasso instance that the drawer image loader callbacks in SecurityApplication read.
   */
  public static void injectMPicasso(SecurityApplication instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectMRetrofit(SecurityApplication instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  /**
   * Sets the API service used for the FCM token and profile calls.
   */
  public static void injectMService(SecurityApplication instance,
      com.norvira.security.api.Service mService) {
    instance.mService = mService;
  }

  /**
   * Sets the DAO whose events logout deletes.
   */
  public static void injectMLocationEventDao(SecurityApplication instance,
      LocationEventDao mLocationEventDao) {
    instance.mLocationEventDao = mLocationEventDao;
  }
}
