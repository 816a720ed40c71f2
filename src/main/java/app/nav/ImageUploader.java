/*
 * Uploads a bitmap through one of three HTTP request types. When both sides exceed 720 pixels, the
 * bitmap is first shrunk so its shorter side is 720, then it is encoded to JPEG. Each request gets
 * a relay object holding this uploader, and the relay passes the server result to the listener
 * field as read when the result comes in. upload and uploadWithCode also call onFinished after the
 * request is handed to HttpManager or after setup throws; uploadCompressed never calls it.
 */
package app.nav;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import app.logging.FileLogger;
import app.net3.RoomInfo;
import app.net3.UploadRequests;
import app.net3.UserManager;
import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;

/**
 * 图片上传辅助类
 */
public class ImageUploader {

    public static final String TAG = StringDecoder.decode("", "");

    /**
     * onResult carries the code and payload relayed from a request, while onFinished comes from
     * the upload methods themselves and is not tied to that result.
     */
    public interface UploadCallback {
        void onResult(int resultCode, Object data);

        void onFinished();
    }

    public Context context;
    /**
     * Public and read afresh by each relay, so setting it to null stops delivery of later results.
     */
    public UploadCallback listener = null;

    public ImageUploader(@NonNull Context context, @NonNull UploadCallback listener) {
        this.context = context;
        this.listener = listener;
    }


    public void upload(Bitmap bitmap, String faceId) {
        // The thumbnail is made from the original bitmap before any scaling, so the 720 limit
        // below does not affect it.
        Bitmap bmThum = LMBitmapHelper.createThumbnail(bitmap, 200);
        try {
            FileLogger.logMessage(TAG, StringDecoder.decode("", "") + bitmap.getWidth() + StringDecoder.decode("", "")
                    + bitmap.getHeight());
            // Both sides must exceed 720, so a 1000x600 bitmap is sent at full size.
            if (bitmap.getWidth() > 720 && bitmap.getHeight() > 720) {
                bitmap = scaleBitmap(bitmap);
            }
            RoomInfo userInfo = UserManager.instance.getUser();
            UploadRequests.UserInfoRequest userInfoRequester = new UploadRequests.UserInfoRequest(false, faceId, userInfo, bitmap, bmThum,
                    UploadRequests.bitmapToJpeg(bitmap), new ResultRelay(this));
            HttpManager.getInstance().execute(userInfoRequester);
        } catch (Exception e) {
            e.printStackTrace();
            androidx.browser.trusted.p_2.e("", "", new StringBuilder(), e, TAG);
        }
        // Reached whether the request was submitted or an exception was caught.
        UploadCallback listener = this.listener;
        if (listener != null) {
            listener.onFinished();
        }
    }

    public void uploadCompressed(Bitmap bitmap) {
        try {
            FileLogger.logMessage(TAG, StringDecoder.decode("", "") + bitmap.getWidth() + StringDecoder.decode("", "")
                    + bitmap.getHeight());
            if (bitmap.getWidth() > 720 && bitmap.getHeight() > 720) {
                bitmap = scaleBitmap(bitmap);
            }
            // Results reach the listener only through ResultForwarderB; this path sends no
            // onFinished.
            UploadRequests.TextRequest userInfoRequester = new UploadRequests.TextRequest(true, bitmap,
                    UploadRequests.bitmapToJpeg(bitmap), new ResultForwarderB(this));
            HttpManager.getInstance().execute(userInfoRequester);
        } catch (Exception e) {
            e.printStackTrace();
            androidx.browser.trusted.p_2.e("", "", new StringBuilder(), e, TAG);
        }
    }


    public void uploadWithCode(Bitmap bitmap, int type) {
        try {
            FileLogger.logMessage(TAG, StringDecoder.decode("", "") + bitmap.getWidth() + StringDecoder.decode("", "")
                    + bitmap.getHeight() + StringDecoder.decode("", "") + type);
            if (bitmap.getWidth() > 720 && bitmap.getHeight() > 720) {
                bitmap = scaleBitmap(bitmap);
            }
            UploadRequests.BoeUpdateRequest httpRequest = new UploadRequests.BoeUpdateRequest(true, UploadRequests.bitmapToJpeg(bitmap), type, false, new ResultForwarderC(this));
            HttpManager.getInstance().execute(httpRequest);
        } catch (Exception e) {
            e.printStackTrace();
            androidx.browser.trusted.p_2.e("", "", new StringBuilder(), e, TAG);
        }
        UploadCallback listener = this.listener;
        if (listener != null) {
            listener.onFinished();
        }
    }


    /**
     * Scales uniformly so the shorter side becomes 720 and the aspect ratio holds: for 1440x2160
     * the scale is 0.5, giving 720x1080. A bitmap whose shorter side is 720 or less is returned as
     * given. Source and result sizes are both logged.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        int s_w = bitmap.getWidth();
        int s_h = bitmap.getHeight();

        int w_min = Math.min(s_w, s_h);
        if (w_min > 720) {
            float scale = (float) 720 / w_min;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitmap = LMBitmapHelper.createBitmap(bitmap, s_w, s_h, matrix, true);
        }
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + s_w + StringDecoder.decode("", "")
                + s_h);
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + bitmap.getWidth() + StringDecoder.decode("", "")
                + bitmap.getHeight());
        return bitmap;
    }
}
