/*
 * Asks for a job number and opens LocationEventActivity for it. The number field accepts 1 to 18
 * digits and rejects empty input, so the input callback receives text that Long.parseLong can
 * read. It uses the framework fragment manager and needs no state besides its host activity.
 */
package com.norvira.security.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.security.R;
import com.norvira.security.activity.LocationEventActivity;

public class FindJobDialog extends DialogFragment {

    private static final String TAG = "DIALOG_FIND_JOB";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.find_job);
        // The numeric keyboard limits entry to digits, and the range to 18 of them, which always
        // fit a long.
        builder.inputType(InputType.TYPE_CLASS_NUMBER);
        builder.inputRange(1, 18);
        // The null prefill starts the field empty, and false forbids empty input, so the positive
        // button stays disabled until a digit is typed.
        builder.input(getActivity().getString(R.string.job_number), null, false, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                // get job number user entered
                long jobNumber = Long.parseLong(input.toString());

                // open location event activity
                Intent intent = LocationEventActivity.getIntentForLocationEvent(getActivity(), jobNumber);
                // The activity starts from the fragment; for example, typing "42" opens the event
                // for job 42L.
                startActivity(intent);

            }
        });
        builder.positiveText(R.string.find);
        builder.negativeText(R.string.cancel);
        return builder.build();
    }

    /**
     * Uses the framework fragment manager, to match the framework DialogFragment this class
     * extends.
     */
    public void show(Activity activity){
        show(activity.getFragmentManager(), TAG);
    }

}
