/*
 * Static helpers that ask the PackageManager about installed packages and start activities that
 * launch an app or open its store listing. Each lookup catches every exception and returns a
 * fallback value (false, an empty string or null) instead of throwing, so callers must check for
 * those values. isNewVersionAvailable compares the latest version code in a server-side app model
 * with the version code of the installed package.
 */
package com.norvira.apps.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.norvira.apps.sdk.api.response.model.AndroidApp;
import com.norvira.apps.sdk.api.response.model.AndroidAppVersion;

public class AppUtils {

    /**
     * Whether the package exists is decided only by whether getPackageInfo throws; the returned
     * info is not used.
     */
    public static boolean isAppInstalled(@NonNull Context context, @NonNull String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true only when the app and its latest version are non-null, the package is
     * installed, and the latest code is strictly greater than the installed versionCode. For
     * example, latest 12 against installed 11 gives true, and 11 against 11 gives false. A package
     * that is not installed also gives false, because the lookup throws.
     */
    public static boolean isNewVersionAvailable(@NonNull Context context, AndroidApp app) {
        // check if app is null
        if (app == null){
            // app is null
            return false;
        }

        // check if app version is null
        AndroidAppVersion appVersion = app.getLatestVersion();
        if (appVersion == null){
            // app version doesn't exist
            return false;
        }

        try{
            // check if currently installed version is out of date
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(app.getPackageName(), 0);
            if (appVersion.getCode() > packageInfo.versionCode){
                // update available
                return true;
            }
        }catch (Exception e){
        }

        return false;
    }

    public static String getAppName(@NonNull Context context, @NonNull String packageName){
        try{
            PackageManager packageManager = context.getPackageManager();
            // Any failure, including an unknown package, yields an empty string rather than null.
            return packageManager.getApplicationLabel(packageManager.getPackageInfo(packageName, 0).applicationInfo).toString();
        }catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns a boxed Integer so that null can report a failed lookup; unboxing the result without
     * a null check throws when the package is missing.
     */
    public static Integer getAppVersion(@NonNull Context context, @NonNull String packageName){
        try{
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            return info.versionCode;
        }catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionName(@NonNull Context context, @NonNull String packageName){
        try{
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            return info.versionName;
        }catch (Exception e) {
            return null;
        }
    }

    public static void launchApp(@NonNull Context context, @NonNull String packageName) {
        try{
            PackageManager packageManager = context.getPackageManager();
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and then nothing is started.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null){
                context.startActivity(intent);
            }
        }catch (Exception e){
        }
    }

    public static void launchGooglePlayStore(@NonNull Context context, @NonNull String packageName){
        try{
            // Tries the market: scheme first. If no activity handles it, the exception is caught
            // and the web listing opens instead, and a failure there is not caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }catch (Exception e){
            // fall back to the web version of the store listing
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

}
