/*
 * Compresses the images picked by the user off the main thread, then uploads the compressed files
 * for a location event as a multipart request. show(activity, event, images) stores the inputs
 * before showing. The fragment's own dialog is a determinate progress bar for compression, and its
 * show listener starts a CompressPhotosTask. When compression finishes, the fragment dismisses
 * itself and uploadPhotos shows a separate indeterminate dialog through the activity while it
 * observes the repository's LiveData. A compression failure dismisses the fragment and reports the
 * message through the activity. All callbacks here reach the UI through mActivity, so it must
 * outlive the fragment.
 */
package com.norvira.security.dialog;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.esafirm.imagepicker.model.Image;
import com.norvira.security.R;
import com.norvira.security.SecurityApplication;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.utils.Resource;
import com.norvira.security.repository.LocationEventRepository;
import com.norvira.security.repository.LocationEventStateRepository;

import dagger.android.support.DaggerAppCompatDialogFragment;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadJobPhotosDialog extends DaggerAppCompatDialogFragment {

    private static final String TAG = "DIALOG_UPLOAD_JOB_PHOTOS";

    @Inject
    public LocationEventRepository mLocationEventRepository;

    @Inject
    public LocationEventStateRepository mLocationEventStateRepository;

    /**
     * Set only by show. The upload step and error reporting use it after the fragment may be gone.
     */
    private SecurityActivity mActivity;
    private LocationEvent mLocationEvent;
    /**
     * Set only by show. onCreateDialog reads its size, so it must be non-null before the dialog is
     * built.
     */
    private List<Image> mImages;
    /**
     * Indeterminate dialog shown during the upload and closed on SUCCESS or ERROR.
     */
    private MaterialDialog mUploadProgressDialog;
    /**
     * The fragment's own dialog, which is also the target of the progress updates.
     */
    private MaterialDialog mCompressProgressDialog;

    /**
     * A dialog that the system recreates has lost what show() passed in, so it closes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning showsDialog off before dismiss keeps onCreateDialog from running without an
        // event or images.
        if(mLocationEvent == null){
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        mUploadProgressDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.uploading_photos)
                .progress(true, 0)
                .build();

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.content(R.string.compressing_photos);
        // Determinate, with the image count as the maximum and the min/max numbers shown. With
        // three images the bar starts at 0/3.
        builder.progress(false, mImages.size(), true);
        // Compression starts only once the dialog is visible, so the first progress update has a
        // dialog to write to.
        builder.showListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                compressPhotos();
            }
        });

        mCompressProgressDialog = builder.build();
        return mCompressProgressDialog;
    }

    private void compressPhotos() {
        // AsyncTask runs doInBackground on a worker thread and delivers progress and the result on
        // the main thread, so these callbacks may touch the dialogs.
        new CompressPhotosTask(mImages, new CompressPhotosTask.Callback() {
            @Override
            public void onProgress(int max, int progress) {
                // The maximum is reset on each update from the size of the image list.
                mCompressProgressDialog.setMaxProgress(max);
                mCompressProgressDialog.setProgress(progress);
            }

            @Override
            public void onCompleted(List<File> compressedFiles) {
                // Closes the compression dialog before the upload dialog appears. Compression may
                // end after the user left the app, or after the screen was recreated and this
                // fragment removed, so the dialog closes allowing state loss, and only if added.
                if(isAdded()){
                    // Dismissing is skipped when the fragment is not added, and state loss is
                    // allowed because the screen may have been saved in the meantime.
                    dismissAllowingStateLoss();
                }
                // Runs even if the fragment is no longer added, because the upload uses only
                // mActivity and the repository.
                uploadPhotos(compressedFiles);
            }

            @Override
            public void onError(Throwable throwable) {
                if(isAdded()){
                    dismissAllowingStateLoss();
                }
                // The error is reported whether or not the fragment is still added.
                mActivity.showErrorMessage(throwable.getMessage());
            }

        }).execute();
    }

    /**
     * Converts the files to parts, shows the upload dialog, and keeps observing until the request
     * ends with SUCCESS or ERROR. An empty file list sends a request with no parts.
     */
    private void uploadPhotos(List<File> compressedFiles) {

        mActivity.showDialog(mUploadProgressDialog);

        // Convert images to parts
        List<MultipartBody.Part> photoParts = new ArrayList<>();
        for(File compressedFile : compressedFiles){
            final RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/*"), compressedFile);
            // Every part shares the field name "photo[]" and carries its file's own name. Three
            // files give three parts, all under "photo[]".
            photoParts.add(MultipartBody.Part.createFormData("photo[]", compressedFile.getName(), photoRequestBody));
        }

        // Upload Photos
        final LiveData<Resource<LocationEvent>> resourceLiveData = mLocationEventRepository.uploadPhotos(mLocationEvent.getId(), photoParts);
        // observeForever has no lifecycle owner, so the observer removes itself on SUCCESS or
        // ERROR. A null value or any other status leaves it attached and the upload dialog
        // showing.
        resourceLiveData.observeForever(new Observer<Resource<LocationEvent>>() {
            @Override
            public void onChanged(@Nullable Resource<LocationEvent> resource) {
                if(resource == null){
                    return;
                }
                switch (resource.getStatus()){
                    case SUCCESS:
                        mActivity.dismissDialog(mUploadProgressDialog);
                        resourceLiveData.removeObserver(this);
                        break;
                    case ERROR:
                        mActivity.dismissDialog(mUploadProgressDialog);
                        // Assumes an ERROR resource carries a non-null throwable.
                        mActivity.showErrorMessage(resource.getThrowable().getMessage());
                        resourceLiveData.removeObserver(this);
                        break;
                }
            }
        });
    }

    /**
     * Must be used instead of the inherited show(), so the event and images are in place before
     * onCreate and onCreateDialog run.
     */
    public void show(SecurityActivity activity, LocationEvent locationEvent, List<Image> images){
        mActivity = activity;
        mLocationEvent = locationEvent;
        mImages = images;
        this.show(mActivity.getSupportFragmentManager(), TAG);
    }

    /**
     * Returns either the list of compressed files or the Throwable that stopped it, as an Object.
     * onPostExecute picks the callback by the result's type.
     */
    public static class CompressPhotosTask extends AsyncTask<Void, Integer, Object> {

        public interface Callback {
            void onProgress(int max, int progress);
            void onCompleted(List<File> compressedFiles);
            void onError(Throwable throwable);
        }

        /**
         * The list returned on success and read by onProgressUpdate.
         */
        private List<Image> images;
        private List<File> compressedFiles;
        private Callback callback;

        public CompressPhotosTask(List<Image> images, Callback callback){
            this.images = images;
            this.compressedFiles = new ArrayList<>();
            this.callback = callback;
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {

                // The count passed to publishProgress is not read. onProgressUpdate reports the
                // list sizes instead, so with three images, after the second one it reports (3,
                // 2).
                int currentImageIndex = 0;
                for (Image image : images) {
                    // A new Compressor is made per image with the application context. A failure
                    // on any image ends the whole task, and files already compressed are not
                    // returned.
                    File compressedImageFile = new Compressor(SecurityApplication.get()).compressToFile(new File(image.getPath()));
                    compressedFiles.add(compressedImageFile);
                    currentImageIndex++;
                    publishProgress(currentImageIndex);
                }

                return compressedFiles;
            }catch (Throwable throwable){
                return throwable;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // A null callback means progress is dropped silently.
            if(callback != null){
                callback.onProgress(images.size(), compressedFiles.size());
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if(callback != null){
                // An empty image list returns an empty list, so onCompleted still runs and an
                // upload with no parts follows.
                if(result instanceof List){
                    callback.onCompleted((List<File>)result);
                }else if(result instanceof Throwable){
                    callback.onError((Throwable) result);
                }
            }
        }
    }
}
