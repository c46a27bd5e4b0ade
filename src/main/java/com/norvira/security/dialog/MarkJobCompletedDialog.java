/*
 * Asks the user to confirm that a location event is completed. The result text is either picked
 * from a list of quick results or typed into a second dialog, and is then sent to the location
 * event repository. show(activity, event) must run first, because onCreateDialog reads the event
 * and the other methods use the activity. Both the Mark Completed button and the custom-result
 * input lead to markCompleted. markCompleted shows a progress dialog and watches the repository's
 * LiveData until a SUCCESS or ERROR status arrives. mResult carries the chosen quick result from
 * the list callback to the button callback.
 */
package com.norvira.security.dialog;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.StackingBehavior;
import com.norvira.security.R;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.QuickResult;
import com.norvira.security.api.utils.Resource;
import com.norvira.security.repository.LocationEventRepository;
import com.norvira.security.repository.QuickResultRepository;

import dagger.android.support.DaggerAppCompatDialogFragment;

import java.util.List;

import javax.inject.Inject;

public class MarkJobCompletedDialog extends DaggerAppCompatDialogFragment {

    /**
     * Fragment tag passed to the fragment manager in show.
     */
    private static final String TAG = "DIALOG_MARK_JOB_COMPLETED";

    /**
     * Set through the members injector and used only by markCompleted.
     */
    @Inject
    public LocationEventRepository mLocationEventRepository;

    /**
     * Read once per onCreateDialog to fill the choice list.
     */
    @Inject
    public QuickResultRepository mQuickResultRepository;

    /**
     * Set only by show. It hosts the progress, custom-result and error dialogs, so it must be
     * non-null before either button is pressed.
     */
    private SecurityActivity mActivity;
    private LocationEvent mLocationEvent;
    /**
     * Result text of the last tapped quick result. It stays null when no item was tapped, and
     * markCompleted then receives null.
     */
    private String mResult;
    /**
     * Built in onCreateDialog, shown by markCompleted and dismissed when the request ends with
     * SUCCESS or ERROR.
     */
    private MaterialDialog mProgressDialog;

    /**
     * A dialog that the system recreates has lost what show() passed in, so it closes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning showsDialog off before dismiss stops the fragment from building its dialog, and
        // onCreateDialog would dereference the null event.
        if(mLocationEvent == null){
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Built here while getActivity() is available, but shown only once markCompleted runs.
        mProgressDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.marking_as_completed)
                .progress(true, 0)
                .build();

        List<QuickResult> quickResults = mQuickResultRepository.fetchQuickResults();

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.mark_completed);
        // The wording depends on whether the event is already completed.
        builder.content(mLocationEvent.isCompleted() ? R.string.mark_completed_confirm_again : R.string.mark_completed_confirm);
        builder.stackingBehavior(StackingBehavior.ALWAYS);
        builder.btnStackedGravity(GravityEnum.CENTER);
        builder.positiveText(R.string.mark_completed);
        builder.negativeText(R.string.custom_result);
        builder.neutralText(R.string.cancel);
        builder.items(quickResults);
        // Makes the choice callback run on each tap instead of waiting for a button, so mResult is
        // up to date before Mark Completed is pressed.
        builder.alwaysCallSingleChoiceCallback();
        // Starting index -1 means no item is preselected.
        builder.itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // List positions match quickResults indices. Tapping the third item sets mResult
                // to quickResults.get(2).getResult(), and returning true keeps the radio button
                // checked.
                mResult = quickResults.get(which).getResult();
                return true;
            }
        });
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Sends whatever mResult holds, which is null if no item was tapped.
                markCompleted(mResult);
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                showCustomResultDialog();
            }
        });
        return builder.build();
    }

    /**
     * Second dialog with a multi-line text field. Its positive button passes the typed text to
     * markCompleted, and it is shown through the host activity rather than as a fragment.
     */
    private void showCustomResultDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.mark_completed);
        builder.inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // The hint is the custom-result label, with no prefilled text. The input can be an empty
        // string, which is passed on as is.
        builder.input(getString(R.string.custom_result), null, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                markCompleted(input.toString());
            }
        });
        builder.positiveText(R.string.mark_completed);
        builder.negativeText(R.string.cancel);
        mActivity.showDialog(builder.build());
    }

    /**
     * observeForever is not tied to a lifecycle, so the observer detaches itself on SUCCESS or
     * ERROR. Any other status leaves it attached and keeps the progress dialog up.
     */
    private void markCompleted(String result) {

        mActivity.showDialog(mProgressDialog);

        // Mark Completed
        final LiveData<Resource<LocationEvent>> resourceLiveData = mLocationEventRepository.markCompleted(mLocationEvent.getId(), result);
        resourceLiveData.observeForever(new Observer<Resource<LocationEvent>>() {
            @Override
            public void onChanged(@Nullable Resource<LocationEvent> resource) {
                // A null value is skipped and the observer stays attached.
                if(resource == null){
                    return;
                }
                switch (resource.getStatus()){
                    case SUCCESS:
                        mActivity.dismissDialog(mProgressDialog);
                        resourceLiveData.removeObserver(this);
                        break;
                    case ERROR:
                        mActivity.dismissDialog(mProgressDialog);
                        // Relies on an ERROR resource carrying a non-null throwable.
                        mActivity.showErrorMessage(resource.getThrowable().getMessage());
                        resourceLiveData.removeObserver(this);
                        break;
                }
            }
        });
    }

    /**
     * Use this instead of the inherited show(), so the activity and event are stored before the
     * framework calls onCreate.
     */
    public void show(SecurityActivity activity, LocationEvent locationEvent){
        mActivity = activity;
        mLocationEvent = locationEvent;
        this.show(mActivity.getSupportFragmentManager(), TAG);
    }

}
