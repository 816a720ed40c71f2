/*
 * Lets the user crop an image to a square and returns the result to the calling activity. The
 * static startCrop copies the source image into a local file and exposes it through a
 * FileProvider. It then builds a square 720×720 CropRequest and starts this activity with the URI
 * and the request in a bundle. onCreate reads that bundle back and loads the image into the
 * CropImageView. The crop button starts a background CropTask, and the view reports back through
 * the two listener callbacks, which are attached only between onStart and onStop. Every exit goes
 * through finishWithResult or a cancel result followed by finish.
 */
package app.crop;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.highlive.live.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.codec.TextHelper;
import app.event.EventTracker;
import app.listener2.MediaUtils;
import app.logging.FileLogger;
import app.media2.ImagePicker;
import app.mirovan.MiroVan;
import image.crop.CropConstants;
import base.BaseActivity;

public class CropActivity extends BaseActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {
    /**
     * Stays null until onCreate finds the view, which is why onStart and onStop check it before
     * use.
     */
    public CropImageView cropImageView;
    /**
     * Read from the launch bundle in onCreate; it supplies guidelines, aspect ratio, output size,
     * format and quality.
     */
    public CropRequest cropRequest;
    public Uri imageUri;

    static {
        TextHelper.combine("", "");
    }

    /**
     * The caller's requestCode is used only in log messages and the tracking event; the crop
     * screen is always started with request code 203. A null uri makes the method do nothing.
     */
    public static void startCrop(Activity activity, Uri uri, int requestCode) {
        String url = TextHelper.combine("", "") + uri;
        String message = url + TextHelper.combine("", "") + requestCode;
        FileLogger.logMessage(CropConstants.KEY, message);
        if (uri != null) {
            String str = uri.toString();
            if (!TextUtils.isEmpty(str)) {
                // copy the source into a local file and share it through the FileProvider
                String filePath = MediaUtils.saveUriToFile(Uri.parse(str), System.currentTimeMillis() + TextHelper.combine("", ""), TextHelper.combine("", ""), true);
                if (TextUtils.isEmpty(filePath)) {
                    FileLogger.logMessage(CropConstants.KEY, TextHelper.combine("", "") + requestCode);
                    return;
                }
                // Any exception here, including a cast failure on the tracker or a null check
                // failure, is logged and ends the launch without starting the activity.
                try {
                    Application application = AppRuntime.application;
                    NotifyBridge notifyBridge = (NotifyBridge) AppRuntime.tracker;
                    Objects.requireNonNull(notifyBridge);
                    uri = FileProvider.getUriForFile(application, MiroVan.getChannelName(), new File(filePath));
                } catch (Exception e) {
                    StringBuilder t = androidx.appcompat.widget.c_2.t(e);
                    FileLogger.logMessage(CropConstants.KEY, t.append(TextHelper.combine("", "")).append(e).append(TextHelper.combine("", "")).append(requestCode).toString());
                    return;
                }
            }
            // An empty uri string skips the copy above, so the caller's original uri is passed
            // through unchanged.
            if (uri == null) {
                FileLogger.logMessage(CropConstants.KEY, TextHelper.combine("", "") + str + TextHelper.combine("", "") + requestCode);
                return;
            }
            // The request asks for guidelines, a fixed 1:1 ratio and an exact 720×720 output. For
            // example, a 1440×1080 source ends up as a 720×720 crop.
            String str2 = CropImage.DEFAULT;
            CropRequest cropRequest = new CropRequest();
            CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
            cropRequest.guidelines = guidelines;
            cropRequest.fixAspectRatio = true;
            cropRequest.aspectRatioX = 1;
            cropRequest.aspectRatioY = 1;
            cropRequest.fixAspectRatio = true;
            CropImageView.RequestSizeOptions requestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_EXACT;
            cropRequest.reqWidth = 720;
            cropRequest.reqHeight = 720;
            cropRequest.sizeOptions = requestSizeOptions;
            cropRequest.prepare();
            cropRequest.prepare();
            Intent intent = new Intent();
            intent.setClass(activity, CropActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(TextHelper.combine("", ""), uri);
            bundle.putParcelable(TextHelper.combine("", ""), cropRequest);
            intent.putExtra(TextHelper.combine("", ""), bundle);
            activity.startActivityForResult(intent, 203);
            EventTracker.track(4000, 99, "" + requestCode);
        }
    }

    /**
     * Result code -1 (Activity.RESULT_OK) is used when exc is null, and 204 otherwise. The caller
     * receives the original image URI, the output URI, the crop geometry and rotation, and sample
     * size i.
     */
    public void finishWithResult(Uri uri, Exception exc, int i) {
        int i2 = exc == null ? -1 : 204;
        CropImage.ActivityResult activityResult = new CropImage.ActivityResult(cropImageView.getImageUri(), uri, exc, cropImageView.getCropPoints(), cropImageView.getCropRect(), cropImageView.getRotatedDegrees(), cropImageView.getWholeImageRect(), i);
        Intent intent = new Intent();
        // Copies the launch intent's extras, so the caller gets its own bundle back alongside the
        // result.
        intent.putExtras(getIntent());
        intent.putExtra(TextHelper.combine("", ""), activityResult);
        setResult(i2, intent);
        finish();
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // A load failure ends the activity at once with the error and a sample size of 1.
        if (error != null) {
            finishWithResult(null, error, 1);
            return;
        }
        // The request's guidelines and aspect ratio are applied only after a successful load, onto
        // the view's crop options.
        view.cropOptions.guidelines = cropRequest.guidelines;
        view.cropOptions.setFixedAspectRatio(cropRequest.fixAspectRatio, cropRequest.aspectRatioX, cropRequest.aspectRatioY);
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImage.ActivityResult result) {
        finishWithResult(result.uri, result.error, result.sampleSize);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Only request code 200 is handled. A result of 0 (canceled) closes this screen, and -1
        // (OK) loads the returned image into the same view.
        if (i == 200) {
            if (i2 == 0) {
                setResult(0);
                finish();
            }
            if (i2 == -1) {
                imageUri = intent.getData();
                cropImageView.setImageUriAsync(imageUri);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports cancellation with result code 0 (Activity.RESULT_CANCELED).
        setResult(0);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.kknn);
        Intent intent = getIntent();
        // A missing intent, bundle, URI or request closes the activity without setting a result.
        if (intent != null) {
            Bundle bundleExtra = intent.getBundleExtra(TextHelper.combine("", ""));
            if (bundleExtra != null) {
                imageUri = (Uri) bundleExtra.getParcelable(TextHelper.combine("", ""));
                cropRequest = (CropRequest) bundleExtra.getParcelable(TextHelper.combine("", ""));
                Uri uri = imageUri;
                if (uri == null || cropRequest == null) {
                    finish();
                    return;
                }
                cropImageView = (CropImageView) findViewById(R.id.aasscc);
                // Loading runs asynchronously, and its outcome arrives in onSetImageUriComplete
                // through the listener registered in onStart.
                cropImageView.setImageUriAsync(uri);
                ((TextView) findViewById(R.id.aassee)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CropActivity cropActivity = CropActivity.this;
                        // With skipCrop set, the activity finishes with a null output URI and no
                        // error, so the caller sees an OK result without a crop.
                        if (cropActivity.cropRequest.skipCrop) {
                            cropActivity.finishWithResult(null, null, 1);
                            return;
                        }
                        Uri outputUri = ImagePicker.buildUri("", "");
                        CropImageView cropImageView = cropActivity.cropImageView;
                        CropRequest cropRequest = cropActivity.cropRequest;
                        Bitmap.CompressFormat compressFormat = cropRequest.outputFormat;
                        int i = cropRequest.outputQuality;
                        int i2 = cropRequest.reqWidth;
                        int i3 = cropRequest.reqHeight;
                        CropImageView.RequestSizeOptions requestSizeOptions = cropRequest.sizeOptions;
                        // A crop cannot be started before an image URI has been set on the view.
                        if (cropImageView.imageUri == null) {
                            throw new IllegalArgumentException(TextHelper.combine("", ""));
                        }
                        Bitmap croppedBitmap = cropImageView.bitmap;
                        // If no bitmap is loaded yet, the click does nothing.
                        if (croppedBitmap != null) {
                            cropImageView.imageView.clearAnimation();
                            CropTask cropTask = null;
                            WeakReference<CropTask> cropTaskRef = cropImageView.cropTaskRef;
                            if (cropTaskRef != null) {
                                cropTask = cropTaskRef.get();
                            }
                            // Cancels a crop that is still running so that only the newest task
                            // reports back.
                            if (cropTask != null) {
                                cropTask.cancel(true);
                            }
                            // NONE means no target size, so width and height are passed as 0.
                            if (requestSizeOptions == CropImageView.RequestSizeOptions.NONE) {
                                i2 = 0;
                                i3 = 0;
                            }
                            // Multiplying by the view's scale restores the source dimensions. For
                            // example, a 500×400 bitmap with a scale of 2 gives 1000×800.
                            int width = croppedBitmap.getWidth() * cropImageView.scale;
                            int i4 = cropImageView.scale;
                            int height = croppedBitmap.getHeight() * i4;
                            // re-read the source when the loaded bitmap was downsampled
                            if (cropImageView.sourceUri != null && (i4 > 1 || requestSizeOptions == CropImageView.RequestSizeOptions.SAMPLING)) {
                                cropImageView.cropTaskRef = new WeakReference<>(new CropTask(cropImageView, cropImageView.sourceUri, cropImageView.getCropPoints(), cropImageView.rotation, width, height, cropImageView.cropOptions.fixAspectRatio, cropImageView.cropOptions.getAspectRatioX(), cropImageView.cropOptions.getAspectRatioY(), i2, i3, cropImageView.flipHorizontally, cropImageView.flipVertically, requestSizeOptions, outputUri, compressFormat, i));
                            } else {
                                cropImageView.cropTaskRef = new WeakReference<>(new CropTask(cropImageView, croppedBitmap, cropImageView.getCropPoints(), cropImageView.rotation, cropImageView.cropOptions.fixAspectRatio, cropImageView.cropOptions.getAspectRatioX(), cropImageView.cropOptions.getAspectRatioY(), i2, i3, cropImageView.flipHorizontally, cropImageView.flipVertically, requestSizeOptions, outputUri, compressFormat, i));
                            }
                            // Runs on the shared thread pool so that decoding and cropping stay
                            // off the main thread.
                            cropImageView.cropTaskRef.get().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            cropImageView.startCropping();
                        }
                    }
                });
                ((TextView) findViewById(R.id.aassdd)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CropActivity.this.onBackPressed();
                    }
                });
                return;
            }
            finish();
            return;
        }
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (cropImageView != null) {
            // Listeners are attached here and cleared in onStop, so the view holds this activity
            // as its listener only while the activity is started.
            cropImageView.setOnSetImageUriCompleteListener(this);
            cropImageView.setOnCropImageCompleteListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cropImageView != null) {
            cropImageView.setOnSetImageUriCompleteListener(null);
            cropImageView.setOnCropImageCompleteListener(null);
        }
    }
}
