/*
 * Asks the user to confirm deleting one photo from a location event, then asks the repository to
 * delete it while a progress dialog covers the host activity. Callers must open it through
 * show(SecurityActivity, LocationEvent, Media), which stores the activity, event and media in
 * fields before the fragment is added. onCreate, onCreateDialog and deletePhoto read those fields
 * later. The repository is set by field injection, and the result arrives as a LiveData of
 * Resource that is observed until it reports success or error.
 */
package com.norvira.security.dialog;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.security.R;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.Media;
import com.norvira.security.api.utils.Resource;
import com.norvira.security.repository.LocationEventRepository;

import dagger.android.support.DaggerAppCompatDialogFragment;

import javax.inject.Inject;

public class DeleteJobPhotoDialog extends DaggerAppCompatDialogFragment {

    /**
     * Tag under which the fragment is added to the support fragment manager.
     */
    private static final String TAG = "DIALOG_DELETE_JOB_PHOTO";

    /**
     * Set only by show(), and used to show and dismiss the progress dialog and to report errors.
     */
    private SecurityActivity mActivity;
    /**
     * Built in onCreateDialog, so it exists before the positive button can reach deletePhoto.
     */
    private MaterialDialog mProgressDialog;

    /**
     * Assigned directly by the members injector, which is why the field is public.
     */
    @Inject
    public LocationEventRepository mLocationEventRepository;

    private LocationEvent mLocationEvent;
    private Media mMedia;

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

        // Built here but not shown yet; progress(true, 0) makes it an indeterminate spinner, which
        // deletePhoto shows through the activity.
        mProgressDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.deleting_photo)
                .progress(true, 0)
                .build();

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.delete_photo);
        builder.content(R.string.delete_photo_confirm);
        builder.positiveText(R.string.delete_photo);
        builder.negativeText(R.string.cancel);
        builder.positiveColorRes(R.color.md_red_500);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                deletePhoto();
            }
        });
        return builder.build();

    }

    /**
     * Uses the ids of the event and media stored by show(), and keeps the progress dialog visible
     * until the request ends.
     */
    private void deletePhoto(){
        mActivity.showDialog(mProgressDialog);
        final LiveData<Resource<LocationEvent>> liveData = mLocationEventRepository.deletePhoto(mLocationEvent.getId(), mMedia.getId());
        // observeForever is not bound to any lifecycle, so only the two terminal branches below
        // remove this observer. Any other status leaves both the spinner and the observer in
        // place.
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
                            // Shows only the message of the throwable carried by the failed
                            // resource.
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
     * Fills the fields before show(FragmentManager, String). Showing the dialog any other way
     * leaves mLocationEvent null, and onCreate then dismisses it.
     */
    public void show(SecurityActivity activity, LocationEvent locationEvent, Media media){
        mActivity = activity;
        mLocationEvent = locationEvent;
        mMedia = media;
        show(mActivity.getSupportFragmentManager(), TAG);
    }

}
