/*
 * Fills the three injected fields of MyFirebaseMessagingService from providers. injectMembers asks
 * each provider once per call and assigns the Gson, the DAO and then the repository. The static
 * inject methods set a single field directly; because they write the fields from outside the
 * class, those fields must stay non-private.
 */
package com.norvira.security.firebase;

import com.google.gson.Gson;
import com.norvira.security.database.dao.LocationEventDao;
import com.norvira.security.repository.LocationEventRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<LocationEventDao> mLocationEventDaoProvider;

  private final Provider<LocationEventRepository> mLocationEventRepositoryProvider;

  public MyFirebaseMessagingService_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<LocationEventDao> mLocationEventDaoProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mLocationEventDaoProvider = mLocationEventDaoProvider;
    this.mLocationEventRepositoryProvider = mLocationEventRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<Gson> mGsonProvider,
      Provider<LocationEventDao> mLocationEventDaoProvider,
      Provider<LocationEventRepository> mLocationEventRepositoryProvider) {
    return new MyFirebaseMessagingService_MembersInjector(
        mGsonProvider,
        mLocationEventDaoProvider,
        mLocationEventRepositoryProvider);
  }

  /**
   * Each call fetches values from the providers anew, so whether instances are shared depends on
   * how the providers are bound.
   */
  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMLocationEventDao(instance, mLocationEventDaoProvider.get());
    injectMLocationEventRepository(instance, mLocationEventRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check; the service reads mGson without checking it.
   */
  public static void injectMGson(MyFirebaseMessagingService instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMLocationEventDao(
      MyFirebaseMessagingService instance, LocationEventDao mLocationEventDao) {
    instance.mLocationEventDao = mLocationEventDao;
  }

  public static void injectMLocationEventRepository(
      MyFirebaseMessagingService instance, LocationEventRepository mLocationEventRepository) {
    instance.mLocationEventRepository = mLocationEventRepository;
  }
}
