/*
 * Confirms marking a location event as acknowledged, then sends the event id with an optional
 * device position to the repository while a progress dialog is shown. The confirmation text
 * changes if the event's guard metadata already shows it acknowledged. show(SecurityActivity,
 * LocationEvent, Location) must run first, because it fills the fields that onCreate,
 * onCreateDialog and markAcknowledged read. The repository result arrives as a LiveData of
 * Resource, observed until success or error.
 */
package com.norvira.security.dialog;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.security.R;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.api.model.GuardMeta;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.utils.Resource;
import com.norvira.security.repository.LocationEventRepository;

import dagger.android.support.DaggerAppCompatDialogFragment;

import javax.inject.Inject;

public class MarkJobAcknowledgedDialog extends DaggerAppCompatDialogFragment {

    private static final String TAG = "DIALOG_MARK_JOB_ACKNOWLEDGED";

    /**
     * Set by show() and used for the progress dialog and error messages.
     */
    private SecurityActivity mActivity;
    private MaterialDialog mProgressDialog;

    /**
     * Assigned directly by the members injector.
     */
    @Inject
    public LocationEventRepository mLocationEventRepository;

    private LocationEvent mLocationEvent;
    /**
     * These are boxed so they can stay null when show() receives no location; the repository then
     * gets nulls.
     */
    private Double mLatitude;
    private Double mLongitude;
    private Float mLocationAccuracy;

    /**
     * Returns the event's guard metadata, or a new GuardMeta built with false for both constructor
     * arguments when the event has none. The substitute is not stored back on the event.
     */
    private GuardMeta getGuardMeta(){
        GuardMeta guardMeta = mLocationEvent.getGuardMeta();
        if(guardMeta == null){
            guardMeta = new GuardMeta(false, false);
        }
        return guardMeta;
    }

    /**
     * A dialog that the system recreates has lost what show() passed in, so it closes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(mLocationEvent == null){
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Indeterminate spinner, built here and shown only once the user confirms.
        mProgressDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.marking_as_acknowledged)
                .progress(true, 0)
                .build();

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.mark_acknowledged);
        // If the event is already acknowledged, the "again" wording is shown; otherwise the
        // first-time confirmation is shown.
        builder.content(getGuardMeta().isAcknowledged() ? R.string.mark_acknowledged_confirm_again : R.string.mark_acknowledged_confirm);
        builder.positiveText(R.string.mark_acknowledged);
        builder.negativeText(R.string.cancel);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                markAcknowledged();
            }
        });
        return builder.build();

    }

    /**
     * Sends the stored id and position, and keeps the spinner up until the request ends.
     */
    private void markAcknowledged(){
        mActivity.showDialog(mProgressDialog);
        final LiveData<Resource<LocationEvent>> liveData = mLocationEventRepository.markAcknowledged(mLocationEvent.getId(), mLatitude, mLongitude, mLocationAccuracy);
        // A forever observer ignores lifecycles, so the SUCCESS and ERROR branches must remove it.
        // Other statuses keep it and the spinner in place.
        liveData.observeForever(new Observer<Resource<LocationEvent>>() {
            @Override
            public void onChanged(@Nullable Resource<LocationEvent> resource) {
                if(resource != null){
                    // based on resource status
                    switch(resource.getStatus()){
                        case SUCCESS:
                            mActivity.dismissDialog(mProgressDialog);
                            liveData.removeObserver(this);
                            break;
                        case ERROR:
                            mActivity.dismissDialog(mProgressDialog);
                            mActivity.showErrorMessage(resource.getThrowable().getMessage());
                            liveData.removeObserver(this);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * The location is optional. With null, the three position fields keep their earlier values on
     * this instance, or null on a new one.
     */
    public void show(SecurityActivity activity, LocationEvent locationEvent, Location location){
        mActivity = activity;
        mLocationEvent = locationEvent;
        if(location != null){
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
            mLocationAccuracy = location.getAccuracy();
        }
        show(mActivity.getSupportFragmentManager(), TAG);
    }

}
