// Stands in for esafirm image picker's ImagePicker entry: a camera-only capture through ACTION_IMAGE_CAPTURE into a file of the app's own, shared through the support FileProvider.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    private static final int REQUEST_CAMERA = 2000;

    // The file the camera was asked to write, read back when its result arrives.
    private static String sPendingPath;

    public static CameraOnlyImagePicker cameraOnly() {
        return new CameraOnlyImagePicker();
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK;
    }

    // The taken photo; empty when the camera wrote nothing.
    public static List<Image> getImages(Intent data) {
        List<Image> images = new ArrayList<>();
        if (sPendingPath != null && new File(sPendingPath).length() > 0) {
            images.add(new Image(sPendingPath));
        }
        return images;
    }

    public static class CameraOnlyImagePicker {
        public void start(Activity activity) {
            File directory = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (directory == null) {
                directory = activity.getFilesDir();
            }
            directory.mkdirs();
            File file = new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg");
            sPendingPath = file.getAbsolutePath();
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".imagepicker.provider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setClipData(ClipData.newRawUri(null, uri));
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        }
    }
}
