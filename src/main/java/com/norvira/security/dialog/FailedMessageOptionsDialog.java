/*
 * Offers three choices for a message that failed to send: retry, delete it, or dismiss. The caller
 * supplies a Callback through show(Activity, Callback). The positive button calls onRetry, the
 * negative button calls onDeleteMessage, and the neutral button has no handler, so it only closes
 * the dialog. It uses the framework DialogFragment and fragment manager, not the support ones.
 */
package com.norvira.security.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.StackingBehavior;
import com.norvira.security.R;

public class FailedMessageOptionsDialog extends DialogFragment {

    private static final String TAG = "DIALOG_FAILED_MESSAGE_OPTIONS";
    /**
     * Null if the dialog was shown through the inherited show or recreated by the system. The
     * button handlers check for null, so in that case a press does nothing beyond closing.
     */
    private Callback mCallback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.failed_message_options);
        builder.titleGravity(GravityEnum.CENTER);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if(mCallback != null) {
                    mCallback.onRetry();
                }
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if(mCallback != null){
                    mCallback.onDeleteMessage();
                }
            }
        });
        // Stacking is always on, so the three buttons sit in a vertical column, centred by the
        // next line.
        builder.stackingBehavior(StackingBehavior.ALWAYS);
        builder.btnStackedGravity(GravityEnum.CENTER);
        builder.positiveText(R.string.retry_sending);
        builder.negativeText(R.string.delete_message);
        builder.neutralText(R.string.dismiss);
        return builder.build();
    }

    /**
     * Stores the callback before adding the fragment, so it is in place when onCreateDialog
     * attaches the handlers.
     */
    public void show(Activity activity, Callback callback){
        mCallback = callback;
        show(activity.getFragmentManager(), TAG);
    }

    /**
     * Implemented by the caller; each method runs once for each press of its button.
     */
    public interface Callback {
        void onRetry();
        void onDeleteMessage();
    }

}
