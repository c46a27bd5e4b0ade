package com.norvira.apps.sdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.apps.sdk.R;
import com.norvira.apps.sdk.activity.AppsActivity;
import com.norvira.apps.sdk.api.response.model.AndroidApp;
import com.norvira.apps.sdk.listener.UpdateListener;
import com.norvira.apps.sdk.task.CheckForAndroidAppUpdateTask;

import java.io.IOException;

/**
 * Entry points for checking whether a newer release of the running app is listed. They can
 * optionally show a progress dialog and result UI.
 */
public class UpdateUtil {

    /**
     * Swallows exceptions from show(), such as when the context's window is no longer usable.
     */
    private static void showDialog(final Dialog dialog) {
        try {
            dialog.show();
        } catch (final Exception ignored) {
            // ignore failures showing the dialog
        }
    }

    /**
     * Also called for the progress dialog when it was never shown, so failures here are ignored as
     * well.
     */
    private static void dismissDialog(final Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (final Exception ignored) {
            // ignore failures dismissing the dialog
        }
    }

    /**
     * Checks for an update, showing the checking for update progress dialog
     *
     * @param context the context to use
     */
    public static void checkForUpdate(@NonNull final Context context) {
        checkForUpdate(context, true);
    }

    /**
     * Checks for an update without showing the checking for update progress dialog
     *
     * @param context the context to use
     */
    public static void checkForUpdateWithoutProgress(@NonNull final Context context) {
        checkForUpdate(context, false);
    }

    /**
     * Checks to see if there is a update available. This can show a dialog displaying checking
     * for update information while checking.
     * Will also show dialogs depending on if an update is available or not.
     *
     * @param context                       the context to use
     * @param showCheckingForUpdateDialog   show or hide dialogs
     *
     */
    private static void checkForUpdate(@NonNull final Context context, boolean showCheckingForUpdateDialog) {

        // setup dialog builder
        final MaterialDialog.Builder materialDialogBuilder = new MaterialDialog.Builder(context);

        // set dialog content
        materialDialogBuilder.content(R.string.apps_sdk_info_checking_for_update);

        // show indeterminate progress
        materialDialogBuilder.progress(true, 0);

        // use indeterminate progress style
        materialDialogBuilder.progressIndeterminateStyle(true);

        // dismiss this progress dialog after positive or negative action button is pressed
        materialDialogBuilder.autoDismiss(true);

        // build dialog
        final MaterialDialog progressMaterialDialog = materialDialogBuilder.build();

        // show progress dialog
        if (showCheckingForUpdateDialog) {
            // The progress dialog is always built, even when hidden, so both callbacks can dismiss
            // it without checking the flag.
            showDialog(progressMaterialDialog);
        }

        checkForUpdateWithCallback(context, new UpdateListener() {
            @Override
            public void onUpdateAvailable(AndroidApp app) {

                // dismiss checking for update dialog
                dismissDialog(progressMaterialDialog);

                // when checking without progress, prompt the user before showing the app
                if (!showCheckingForUpdateDialog) {
                    // setup dialog builder
                    MaterialDialog.Builder materialDialogBuilder = new MaterialDialog.Builder(context);
                    // The app name fills the placeholder in the update-available message.
                    materialDialogBuilder.title(R.string.apps_sdk_title_update_available);
                    materialDialogBuilder.content(R.string.apps_sdk_info_update_available, app.getName());
                    materialDialogBuilder.positiveText(R.string.apps_sdk_action_update_now);
                    materialDialogBuilder.negativeText(R.string.apps_sdk_action_dismiss);

                    // dismiss this dialog after positive or negative action button is pressed
                    materialDialogBuilder.autoDismiss(true);

                    // show the current app when the user presses the 'update now' button
                    materialDialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            AppsActivity.showCurrentApp(context);
                        }
                    });

                    // build and show dialog
                    MaterialDialog materialDialog = materialDialogBuilder.build();
                    showDialog(materialDialog);
                } else {
                    // show the current app straight away
                    AppsActivity.showCurrentApp(context);
                }
            }

            @Override
            public void onNoUpdateAvailable() {

                // dismiss progress dialog
                dismissDialog(progressMaterialDialog);

                // Only the visible, progress-showing check reports "no update". A background check
                // stays silent when nothing is newer.
                if (showCheckingForUpdateDialog) {
                    // let the user know there is no update
                    Toast.makeText(context, R.string.apps_sdk_info_no_update, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onUpdateCheckFailed(Exception exception) {

                // dismiss progress dialog
                dismissDialog(progressMaterialDialog);

                // Like "no update", only the visible check reports it.
                if (showCheckingForUpdateDialog) {
                    String message = exception instanceof IOException ? context.getString(R.string.apps_sdk_info_server_connection_failed) : exception.getMessage();
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks to see if there is a update available and calls the update listener on finish.
     * This will use the context's package name to find the app
     *
     * @param context the context to use
     * @param listener the listener to use
     *
     */
    public static void checkForUpdateWithCallback(final Context context, final UpdateListener listener){
        // Looks up the package of the given context, so this checks the app the SDK runs in.
        // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing on
        // the serial default executor.
        new CheckForAndroidAppUpdateTask(context, context.getPackageName(), listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
