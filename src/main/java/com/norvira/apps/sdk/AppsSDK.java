/*
 * Static entry points that let a host app open the apps screens, show an about dialog for itself,
 * or start an update check. Screens go through AppsActivity and update checks are handed straight
 * to UpdateUtil. The class keeps no state.
 */
package com.norvira.apps.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.apps.sdk.activity.AppsActivity;
import com.norvira.apps.sdk.listener.UpdateListener;
import com.norvira.apps.sdk.utils.AppUtils;
import com.norvira.apps.sdk.utils.UpdateUtil;

public class AppsSDK {

    /**
     * Starts AppsActivity with no extras, so onCreate falls through to the all-apps list branch.
     */
    public static void showIndex(Context context) {
        context.startActivity(new Intent(context, AppsActivity.class));
    }

    /**
     * The extra that selects the current-app view is set inside AppsActivity, because its key is
     * private there.
     */
    public static void showCurrentApp(Context context) {
        AppsActivity.showCurrentApp(context);
    }

    /**
     * Reads the calling package's name, version code and version name into the about text. The
     * positive button opens that package's changelog page with ACTION_VIEW in whatever viewer the
     * system picks.
     */
    public static void showCurrentAppAboutDialog(final Context context) {
        String packageName = context.getPackageName();
        String name = AppUtils.getAppName(context, packageName);
        Integer versionCode = AppUtils.getAppVersion(context, packageName);
        String versionName = AppUtils.getAppVersionName(context, packageName);
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(context);
        mBuilder.title(R.string.apps_sdk_title_about);
        mBuilder.content(context.getString(R.string.apps_sdk_info_about, name, versionName, versionCode));
        mBuilder.positiveText(R.string.apps_sdk_action_changelog);
        mBuilder.negativeText(R.string.apps_sdk_action_dismiss);
        mBuilder.autoDismiss(true);
        mBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The %s placeholder takes the package name, so each host app gets its own
                // changelog path.
                Uri uri = Uri.parse(String.format("https://apps.developer.example/apps/android/%s/changelog", context.getPackageName()));
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
        // show() can throw, for example when the context cannot host a window. Any such exception
        // is swallowed and no dialog appears.
        try {
            mBuilder.show();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * The three update checks differ only in progress display or result delivery, and all are
     * decided in UpdateUtil.
     */
    public static void checkForUpdate(Context context) {
        UpdateUtil.checkForUpdate(context);
    }

    public static void checkForUpdateWithoutProgress(Context context) {
        UpdateUtil.checkForUpdateWithoutProgress(context);
    }

    public static void checkForUpdateWithCallback(Context context, UpdateListener listener) {
        UpdateUtil.checkForUpdateWithCallback(context, listener);
    }

}
