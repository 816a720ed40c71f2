package app.media2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.highlive.live.R;

import java.io.File;

import app.AppRuntime;
import app.util8.ToastCompat;

/**
 * Takes a picture with the camera or picks one from the gallery for the screens that let the user
 * choose an image, crops it when the screen's PhotoPicker asks for it, and hands each step back to
 * the screen's PickerCallback. Request codes: 128 camera, 129 gallery, 130 crop; 203 is the in-app
 * crop page's (CropActivity), which writes its result to the uri that buildUri gives.
 */
public class ImagePicker {
    public static final int REQUEST_CAMERA = 128;
    public static final int REQUEST_GALLERY = 129;
    public static final int REQUEST_CROP = 130;
    public static final int REQUEST_CROP_PAGE = 203;
    public static final String ACTION_CROP = "com.android.camera.action.CROP";

    /** Where the last crop was asked to write its picture. */
    public static Uri cropUri;

    public static boolean isPickerRequest(int requestCode) {
        return requestCode == REQUEST_CAMERA || requestCode == REQUEST_GALLERY
                || requestCode == REQUEST_CROP || requestCode == REQUEST_CROP_PAGE;
    }

    public static boolean isPickRequest(int requestCode) {
        return isPickerRequest(requestCode);
    }

    public static boolean isImageRequest(int requestCode) {
        return isPickerRequest(requestCode);
    }

    /** A file uri for a new picture in the app's cache (under dir, or "images"), shared through the FileProvider. */
    public static Uri createOutputUri(String dir, String name) {
        Context context = AppRuntime.application;
        if (context == null) {
            return null;
        }
        File folder = new File(context.getCacheDir(), TextUtils.isEmpty(dir) ? "images" : dir);
        folder.mkdirs();
        File file = new File(folder, TextUtils.isEmpty(name) ? System.currentTimeMillis() + ".jpg" : name);
        try {
            return FileProvider.getUriForFile(context, context.getPackageName(), file);
        } catch (Exception e) {
            return Uri.fromFile(file);
        }
    }

    /** The uri the next crop writes to. */
    public static Uri buildUri(String dir, String name) {
        cropUri = createOutputUri(dir, name);
        return cropUri;
    }

    public static Intent getCameraIntent(PhotoPicker picker) {
        if (picker == null) {
            return null;
        }
        if (picker.outputUri == null) {
            picker.outputUri = createOutputUri("", "");
        }
        if (picker.outputUri == null) {
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, picker.outputUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static Intent buildIntent(PhotoPicker picker) {
        return getCameraIntent(picker);
    }

    public static Intent buildAttachIntent(PhotoPicker picker) {
        return getCameraIntent(picker);
    }

    public static Intent getGalleryIntent(PhotoPicker picker) {
        if (picker == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                TextUtils.isEmpty(picker.mimeType) ? "image/*" : picker.mimeType);
        return intent;
    }

    public static Intent buildGalleryIntent(PhotoPicker picker) {
        return getGalleryIntent(picker);
    }

    public static Intent buildShareIntent(PhotoPicker picker) {
        return getGalleryIntent(picker);
    }

    public static Intent buildPickIntent(PhotoPicker picker) {
        return getGalleryIntent(picker);
    }

    /**
     * A camera or gallery result: the picture goes to onImageSelected when the picker is full-screen or
     * asks for no crop, else to the crop; a crop result goes to onImageCropped.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data, PickerCallback callback, int cropFrom) {
        if (callback == null || !isPickerRequest(requestCode)) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
            return;
        }
        PhotoPicker picker = callback.getPicker();
        if (requestCode == REQUEST_CROP || requestCode == REQUEST_CROP_PAGE) {
            Uri uri = cropUri;
            if (uri == null && data != null) {
                uri = data.getData();
            }
            if (picker != null) {
                picker.resetSourceUri();
            }
            if (uri == null) {
                callback.onCancel();
            } else {
                callback.onImageCropped(uri);
            }
            return;
        }
        Uri uri = null;
        if (requestCode == REQUEST_CAMERA) {
            uri = picker != null ? picker.outputUri : null;
        } else if (data != null) {
            uri = data.getData();
        }
        if (uri == null) {
            callback.onCancel();
            return;
        }
        if (picker == null || picker.fullScreen || !picker.needCrop) {
            callback.onImageSelected(uri);
        } else {
            picker.sourceUri = uri;
            Intent intent = new Intent(ACTION_CROP);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", picker.aspectX);
            intent.putExtra("aspectY", picker.aspectY);
            intent.putExtra("outputX", picker.maxSize);
            intent.putExtra("outputY", picker.maxSize);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, buildUri("", ""));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // a screen that finds no crop app hands on to one of the fallbacks below
            callback.startActivityForResult2(intent, REQUEST_CROP);
        }
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, PickerCallback callback, int cropFrom) {
        handleResult(requestCode, resultCode, data, callback, cropFrom);
    }

    public static void onImageResult(int requestCode, int resultCode, Intent data, PickerCallback callback, int cropFrom) {
        handleResult(requestCode, resultCode, data, callback, cropFrom);
    }

    /** No app could crop: the picked picture is handed on as it is. */
    public static void onCropUnavailable(PickerCallback callback, int cropFrom) {
        if (callback == null) {
            return;
        }
        PhotoPicker picker = callback.getPicker();
        Uri uri = picker != null ? picker.sourceUri : null;
        if (picker != null) {
            picker.resetSourceUri();
        }
        if (uri == null) {
            callback.onCancel();
        } else {
            callback.onImageCropped(uri);
        }
    }

    public static void openFallback(PickerCallback callback, int cropFrom) {
        onCropUnavailable(callback, cropFrom);
    }

    public static void handleActivityNotFound(PickerCallback callback, int cropFrom) {
        onCropUnavailable(callback, cropFrom);
    }

    public static void handlePickerNotFound(PickerCallback callback, int cropFrom) {
        onCropUnavailable(callback, cropFrom);
    }

    public static void openPicker(PickerCallback callback, int cropFrom) {
        onCropUnavailable(callback, cropFrom);
    }

    public static void launchFallback(PickerCallback callback, int cropFrom) {
        onCropUnavailable(callback, cropFrom);
    }

    public static void onPickerMissing(PickerCallback callback, int cropFrom) {
        onCropUnavailable(callback, cropFrom);
    }

    public static void onPickerUnavailable(PickerCallback callback, int cropFrom) {
        onCropUnavailable(callback, cropFrom);
    }

    /** No app could take or pick the picture: the same notice the camera branch gives. */
    public static void notifyFailed() {
        if (AppRuntime.application != null) {
            ToastCompat.showResToast(AppRuntime.application, R.string.iijjrr, 0);
        }
    }

    public static void showLaunchFailed() {
        notifyFailed();
    }

    public static void onGalleryUnavailable() {
        notifyFailed();
    }

    public static void onGalleryIntentMissing() {
        notifyFailed();
    }

    /** Forgets the last crop target. */
    public static void reset() {
        cropUri = null;
    }

    public static void clear() {
        reset();
    }
}
