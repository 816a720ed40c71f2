/*
 * Loads an image by path and, while the static uploadEnabled flag is false, scales it, encodes it
 * as JPEG and queues an upload request with HttpManager. Loading is asynchronous through
 * CommonsSDK, and the listener does the scaling and request building when the bitmap arrives. A
 * ResultForwarder wrapping a new ImageUploader receives the outcome, and a null or empty path does
 * nothing.
 */
package app.imageshare;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.chat6.StateHolder;
import app.main.MainApplication;
import app.nav.ImageUploader;
import app.nav.ResultForwarder;
import app.net3.UploadRequests;

import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;

public class ImageUploadTask implements Runnable {
    public String imagePath;
    /**
     * Shared by all tasks and volatile so a change made on another thread is seen when a load
     * completes, and uploads happen only while it is false.
     */
    public static volatile boolean uploadEnabled = false;

    public ImageUploadTask(String path) {
        this.imagePath = path;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(imagePath)) {
            CommonsSDK.loadImage(imagePath, new ImageUtils.ImageLoadListener() {
                @Override
                public void onLoadFailed(String url, View view, StateHolder reason) {
                    // 空实现
                }
                @Override
                public void onComplete(String url, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        if (!uploadEnabled) {
                            final ImageUploader uploader = new ImageUploader(
                                    MainApplication.instance, null);
                            // scaleBitmap receives the loaded bitmap and 200, and the scaled
                            // result is both passed to the request as the bitmap and encoded to
                            // JPEG bytes for it.
                            Bitmap compressed = LMBitmapHelper.scaleBitmap(loadedImage, 200);
                            try {
                                ResultForwarder result = new ResultForwarder(uploader);
                                UploadRequests.PictureRequest req =
                                        new UploadRequests.PictureRequest(
                                                true, compressed,
                                                UploadRequests.bitmapToJpeg(compressed),
                                                result);
                                HttpManager httpManager = HttpManager.getInstance();
                                httpManager.addRequest(req);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }
}
