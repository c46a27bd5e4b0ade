/*
 * Builds the app's shared objects: a single-thread Executor, a Room database and its three DAOs,
 * repositories over those DAOs, a location-tracking configuration, and the HTTP stack. The network
 * objects are chained. provideOkHttpClient feeds provideRetrofit, and that Retrofit creates
 * AuthRefreshService. provideService then derives a second Retrofit whose client adds a
 * TokenAuthenticator built on that refresh service. @Singleton methods give one instance per
 * component, while Picasso, Gson and OkHttpClient are unscoped, so each injection point gets a new
 * object.
 */
package com.norvira.security.dagger.module;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvira.security.Constants;
import com.norvira.security.R;
import com.norvira.security.SecurityApplication;
import com.norvira.security.api.AuthRefreshService;
import com.norvira.security.api.Service;
import com.norvira.security.api.authenticator.TokenAuthenticator;
import com.norvira.security.api.interceptor.AuthInterceptor;
import com.norvira.security.api.interceptor.DefaultHeadersInterceptor;
import com.norvira.security.api.interceptor.SessionExpiredInterceptor;
import com.norvira.security.api.utils.LiveDataCallAdapterFactory;
import com.norvira.security.database.Database;
import com.norvira.security.database.dao.LocationEventDao;
import com.norvira.security.database.dao.LocationEventStateDao;
import com.norvira.security.database.dao.QuickResultDao;
import com.norvira.security.repository.LocationEventRepository;
import com.norvira.security.repository.LocationEventStateRepository;
import com.norvira.security.repository.QuickResultRepository;
import com.squareup.picasso.Picasso;
import com.yayandroid.locationmanager.configuration.DefaultProviderConfiguration;
import com.yayandroid.locationmanager.configuration.GooglePlayServicesConfiguration;
import com.yayandroid.locationmanager.configuration.LocationConfiguration;
import com.yayandroid.locationmanager.configuration.PermissionConfiguration;

import dagger.Provides;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Main App Module
 */
@dagger.Module(includes = {ViewModelModule.class})
public class AppModule {

    // One shared worker thread, so submitted tasks run one at a time in submission order.
    @Provides
    @Singleton
    Executor provideExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    // Room lets queries run on the main thread without throwing. On a schema version change with
    // no matching migration, it drops and recreates the tables, losing stored rows rather than
    // failing to open.
    @Provides
    @Singleton
    Database provideDatabase(Application application) {
        return Room.databaseBuilder(application, Database.class, "database.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    // All three DAO providers take the same singleton Database, so every DAO works on one database
    // instance.
    @Provides
    @Singleton
    LocationEventDao provideLocationEventDao(Database database) {
        return database.locationEventDao();
    }

    @Provides
    @Singleton
    LocationEventStateDao provideLocationEventStateDao(Database database) {
        return database.locationEventStateDao();
    }

    @Provides
    @Singleton
    QuickResultDao provideQuickResultDao(Database database) {
        return database.quickResultDao();
    }

    // Tracking continues after the first fix. Google Play Services is tried without prompting to
    // install it, and the last known location is ignored, with a 5000 ms wait for a fresh one. The
    // default-provider fallback uses a 60000 ms required interval, a 120000 ms acceptable period
    // and 5000 ms waits for keys 2 and 3. The GPS message comes from SecurityApplication.get(),
    // not the injected Application.
    @Provides
    @Singleton
    LocationConfiguration provideLocationConfiguration() {
        return new LocationConfiguration.Builder()
                .keepTracking(true)
                .askForPermission(new PermissionConfiguration.Builder().build())
                .useGooglePlayServices(new GooglePlayServicesConfiguration.Builder()
                        .fallbackToDefault(true)
                        .askForGooglePlayServices(false)
                        .askForSettingsApi(true)
                        .failOnConnectionSuspended(true)
                        .ignoreLastKnowLocation(true)
                        .setWaitPeriod(TimeUnit.SECONDS.toMillis(5))
                        .build())
                .useDefaultProviders(new DefaultProviderConfiguration.Builder()
                        .requiredTimeInterval(TimeUnit.MINUTES.toMillis(1))
                        .acceptableTimePeriod(TimeUnit.MINUTES.toMillis(2))
                        .setWaitPeriod(2, TimeUnit.SECONDS.toMillis(5))
                        .setWaitPeriod(3, TimeUnit.SECONDS.toMillis(5))
                        .gpsMessage(SecurityApplication.get().getString(R.string.turn_on_gps))
                        .build())
                .build();
    }

    // The only repository that also needs the network Service, so building it builds the whole
    // Retrofit and authenticator chain.
    @Provides
    @Singleton
    LocationEventRepository provideLocationEventRepository(Service service, LocationEventDao locationEventDao, LocationEventStateDao locationEventStateDao, QuickResultDao quickResultDao) {
        return new LocationEventRepository(service, locationEventDao, locationEventStateDao, quickResultDao);
    }

    @Provides
    @Singleton
    LocationEventStateRepository provideLocationEventStateRepository(LocationEventStateDao locationEventStateDao) {
        return new LocationEventStateRepository(locationEventStateDao);
    }

    @Provides
    @Singleton
    QuickResultRepository provideQuickResultRepository(QuickResultDao quickResultDao) {
        return new QuickResultRepository(quickResultDao);
    }

    // Unscoped: every injection builds a new Picasso with its own cache.
    @Provides
    Picasso providePicasso() {
        return new Picasso.Builder(SecurityApplication.get()).build();
    }

    // The pattern carries no time zone, so dates are formatted and parsed in the device's default
    // zone.
    @Provides
    Gson provideGson() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }

    // Unscoped, so each call builds a separate client: the Retrofit singleton keeps one, and
    // provideService receives another. Timeouts are 15 s to connect, 120 s to read and 180 s to
    // write.
    @Provides
    OkHttpClient provideOkHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(2, TimeUnit.MINUTES);
        builder.writeTimeout(3, TimeUnit.MINUTES);

        // Interceptors - will run in the order they're called
        builder.addInterceptor(new AuthInterceptor());
        builder.addInterceptor(new DefaultHeadersInterceptor());
        // Responses unwind through application interceptors in reverse, so this one sees each
        // response before the other two.
        builder.addInterceptor(new SessionExpiredInterceptor());

        return builder.build();

    }

    // This base Retrofit has no authenticator. It is used directly only for AuthRefreshService and
    // as the template in provideService.
    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .baseUrl(Constants.API_BASE_URL)
                .build();
    }

    // Built on the base client, so a 401 from a refresh call goes back to the caller instead of
    // reaching TokenAuthenticator again.
    @Provides
    @Singleton
    AuthRefreshService provideAuthRefreshService(Retrofit retrofit) {
        return retrofit.create(AuthRefreshService.class);
    }

    // newBuilder keeps the base URL, converter and call adapter. The copied client shares the
    // original's connection pool and dispatcher and adds TokenAuthenticator, which OkHttp asks on
    // 401 responses. Reassigning the parameter leaves the singleton Retrofit unchanged.
    @Provides
    @Singleton
    Service provideService(OkHttpClient okHttpClient, Retrofit retrofit, AuthRefreshService authRefreshService) {

        // main api calls
        retrofit = retrofit.newBuilder()
                .client(okHttpClient.newBuilder()
                        .authenticator(new TokenAuthenticator(authRefreshService))
                        .build())
                .build();

        return retrofit.create(Service.class);

    }

}
