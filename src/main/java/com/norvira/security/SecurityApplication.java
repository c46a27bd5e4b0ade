/*
 * Application class that sets up dependency injection, crash reporting and image loading at
 * startup, then serves the whole process as a singleton for session and notification helpers.
 * onCreate stores the static instance and runs injection first, so get() and the injected Picasso,
 * Retrofit, API service and location event DAO can be used only after it has run. Session state
 * lives in Preferences: isLoggedIn checks the stored token and guard, and logout removes them,
 * clears location events and restarts at the login screen. sessionExpired does the same, at most
 * once under a lock, and then shows a toast. On Android O and later, getNotificationManager
 * creates the channel that builders from getNotificationBuilder post to.
 */
package com.norvira.security;

import android.app.Activity;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.google.firebase.iid.FirebaseInstanceId;
import com.norvira.security.R;
import com.norvira.security.activity.LoginActivity;
import com.norvira.security.api.model.Guard;
import com.norvira.security.api.response.ProfileResponse;
import com.norvira.security.api.utils.NoOpCallback;
import com.norvira.security.config.Preferences;
import com.norvira.security.dagger.DaggerAppComponent;
import com.norvira.security.database.dao.LocationEventDao;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.HasServiceInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SecurityApplication extends MultiDexApplication implements HasActivityInjector, HasFragmentInjector, HasSupportFragmentInjector, HasServiceInjector {

    /**
     * Set in onCreate and null before that, which getVersion checks for.
     */
    private static SecurityApplication sInstance;
    /**
     * Shared lock so that concurrent sessionExpired calls log out and show the toast at most once.
     */
    private static final Object sSessionLock = new Object();

    @Inject
    DispatchingAndroidInjector<Activity> mDispatchingAndroidActivityInjector;

    @Inject
    DispatchingAndroidInjector<Fragment> mDispatchingAndroidFragmentInjector;

    @Inject
    DispatchingAndroidInjector<android.support.v4.app.Fragment> mDispatchingAndroidSupportFragmentInjector;

    @Inject
    DispatchingAndroidInjector<Service> mDispatchingAndroidServiceInjector;

    @Inject
    public Picasso mPicasso;

    @Inject
    public Retrofit mRetrofit;

    @Inject
    public LocationEventDao mLocationEventDao;

    @Inject
    public com.norvira.security.api.Service mService;

    /**
     * Cached version name, filled lazily by getVersion.
     */
    private String mVersion;

    private static final String NOTIFICATION_CHANNEL_ID = "default_channel";
    private static final String NOTIFICATION_CHANNEL_NAME = "Default Channel";

    @Override
    public void onCreate() {
        super.onCreate();

        // singleton instance
        sInstance = this;

        // dagger dependency injection
        DaggerAppComponent.builder().application(this).build().inject(this);

        // crashlytics
        Fabric.with(this, new Crashlytics());

        // initialize fresco image library
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())
                .setResizeAndRotateEnabledForNetwork(true)
                .setDownsampleEnabled(true)
                .build());

        // initialize drawer image loader with picasso
        DrawerImageLoader.init(new AbstractDrawerImageLoader() {
            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder) {
                // mPicasso is read when the callback runs, so this uses the instance injected
                // earlier in onCreate.
                mPicasso.load(uri).placeholder(placeholder).into(imageView);
            }
            @Override
            public void cancel(ImageView imageView) {
                // Cancels any pending load for this view so that an old request does not fill it
                // later.
                mPicasso.cancelRequest(imageView);
            }
        });

    }

    // =========================================================================

    @Override
    public DispatchingAndroidInjector<Activity> activityInjector() {
        return mDispatchingAndroidActivityInjector;
    }

    @Override
    public AndroidInjector<Fragment> fragmentInjector() {
        return mDispatchingAndroidFragmentInjector;
    }

    @Override
    public AndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
        return mDispatchingAndroidSupportFragmentInjector;
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return mDispatchingAndroidServiceInjector;
    }

    // =========================================================================

    public static SecurityApplication get() {
        return sInstance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public Picasso getPicasso() {
        return mPicasso;
    }

    /**
     * Returns "Unknown" before onCreate has run, and otherwise caches versionName on the first
     * call. If the package lookup fails, the cache stays null, null is returned, and the next call
     * tries the lookup again.
     */
    public static String getVersion(){
        final SecurityApplication application = get();
        if (application == null){
            return "Unknown";
        }else {
            if (application.mVersion != null){
                return application.mVersion;
            }else{
                final PackageManager packageManager = application.getPackageManager();
                final String packageName = application.getPackageName();
                try {
                    application.mVersion = packageManager.getPackageInfo(packageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return application.mVersion;
            }
        }
    }

    public static Uri getNotificationSirenSoundUri(@NonNull final Context context){
        // Builds an android.resource URI from the package name and the raw resource id; both the
        // notification builder and the O+ channel use it as their sound.
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + R.raw.siren);
    }

    public static NotificationCompat.Builder getNotificationBuilder(@NonNull final Context context){
        // The channel id must match the channel created in getNotificationManager. On Android O
        // and later the channel's sound and importance apply, and the builder's sound and priority
        // matter only on older versions.
        return new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                .setSound(getNotificationSirenSoundUri(context))
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true);
    }

    public static NotificationManager getNotificationManager(@NonNull final Context context){
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O, so on older versions the manager is
        // returned without any setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // remove old default channel
            notificationManager.deleteNotificationChannel("default");

            // create notification channel with siren sound
            final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            final NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(getNotificationSirenSoundUri(context), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return notificationManager;
    }

    public static boolean isLoggedIn() {
        // Both the token and the stored guard must exist; either one alone counts as logged out.
        return Preferences.AUTH_TOKEN.exists() && Preferences.AUTH_GUARD.exists();
    }

    public static void logout() {
        // remove auth token credentials
        Preferences.AUTH_TOKEN.remove();
        // Credentials are removed before the login screen starts, so isLoggedIn is already false
        // there.
        Preferences.AUTH_GUARD.remove();

        // clear stored location events
        get().mLocationEventDao.deleteAll();

        // launch login activity and clear activity stack
        relaunch();
    }

    public static void relaunch() {
        // launch login activity and clear activity stack
        final Intent intent = new Intent(get(), LoginActivity.class);
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // removes the existing activities so that Back cannot return to logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        get().startActivity(intent);
    }

    // logs out and notifies the user that the session has expired
    public static void sessionExpired() {
        synchronized (sSessionLock) {

            // if we are already logged out
            if (!isLoggedIn()) {
                return;
            }

            logout();

            // show message that session has expired
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sInstance, R.string.session_expired, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void sendFirebaseTokenToServer() {
        final String token = FirebaseInstanceId.getInstance().getToken();
        // Skips the call when no token is available yet; NoOpCallback ignores the result.
        if (!TextUtils.isEmpty(token)){
            mService.updateFCMIID(token).enqueue(new NoOpCallback<>());
        }
    }

    public void syncProfile() {
        mService.profile().enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {

                // check for successful response
                if (!response.isSuccessful()) {
                    return;
                }

                // check for successful response from server
                final ProfileResponse body = response.body();
                // The HTTP call succeeded but the body reports a failure, so the stored guard is
                // left unchanged.
                if (!body.isOk()) {
                    return;
                }

                // update stored guard
                final Guard guard = body.getGuard();
                // A null guard leaves the previously stored guard in place.
                if (guard != null){
                    Preferences.AUTH_GUARD.set(guard);
                }

            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
            }
        });
    }

}
