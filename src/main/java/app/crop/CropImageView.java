package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

import app.widget5.BitmapSafeImageView;

/**
 * The crop page's view: the picture, fitted into the view and turned as its EXIF orientation says, with the crop window
 * ({@link CropOptions}) over it. The picture is loaded off the main thread ({@link #setImageUriAsync}), sampled down
 * to the screen's size ({@link #scale}); the crop itself runs in a {@link CropTask} and its result is told to the
 * {@link OnCropImageCompleteListener}.
 */
public class CropImageView extends FrameLayout {

    /** When the crop window's rule-of-thirds lines show. */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    /** How the cropped picture is brought to the requested size. */
    public enum RequestSizeOptions {
        /** Kept at its own size. */
        NONE,
        /** Read from the source sampled down (by powers of two) to no less than the requested size. */
        SAMPLING,
        /** Scaled down to fit within the requested size, never up. */
        RESIZE_INSIDE,
        /** Scaled down or up to fit within the requested size. */
        RESIZE_FIT,
        /** Scaled to exactly the requested size. */
        RESIZE_EXACT
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropImage.ActivityResult result);
    }

    public final BitmapSafeImageView imageView;
    public final CropOptions cropOptions;
    /** The shown picture, as read from {@link #sourceUri} sampled down by {@link #scale}. */
    public Bitmap bitmap;
    /** The sample size the picture was read with (1: its full size). */
    public int scale = 1;
    /** The uri that was asked for, and the one the picture was read from. */
    public Uri imageUri;
    public Uri sourceUri;
    /** The picture's turn in degrees (its EXIF orientation). */
    public int rotation;
    public boolean flipHorizontally;
    public boolean flipVertically;
    public final Matrix imageMatrix = new Matrix();
    public WeakReference<LoadTask> loadTaskRef;
    public WeakReference<CropTask> cropTaskRef;
    public OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    public OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new BitmapSafeImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOptions = new CropOptions(context);
        addView(cropOptions, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public int getRotatedDegrees() {
        return rotation;
    }

    /** Loads the picture at the uri off the main thread; the one loading before is dropped. */
    public void setImageUriAsync(Uri uri) {
        if (uri == null) {
            return;
        }
        LoadTask running = loadTaskRef != null ? loadTaskRef.get() : null;
        if (running != null) {
            running.cancel(true);
        }
        imageUri = uri;
        imageView.clearAnimation();
        LoadTask task = new LoadTask(this, uri);
        loadTaskRef = new WeakReference<>(task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Shows a loaded picture and tells the listener (error is set when it could not be read). */
    public void onLoaded(Uri uri, Bitmap loaded, int sampleSize, int degrees, Exception error) {
        loadTaskRef = null;
        if (error == null) {
            bitmap = loaded;
            sourceUri = uri;
            scale = sampleSize;
            rotation = degrees;
            imageView.setImageBitmap(loaded);
            applyImageMatrix(getWidth(), getHeight());
        }
        if (onSetImageUriCompleteListener != null) {
            onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, error);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyImageMatrix(w, h);
    }

    /** Fits the turned picture into the view, centred, and hands its corners to the crop window. */
    public void applyImageMatrix(int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        imageMatrix.reset();
        imageMatrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1, bitmapWidth / 2, bitmapHeight / 2);
        imageMatrix.postRotate(rotation, bitmapWidth / 2, bitmapHeight / 2);
        RectF bounds = new RectF(0, 0, bitmapWidth, bitmapHeight);
        imageMatrix.mapRect(bounds);
        float fit = Math.min(width / bounds.width(), height / bounds.height());
        imageMatrix.postScale(fit, fit);
        bounds.set(0, 0, bitmapWidth, bitmapHeight);
        imageMatrix.mapRect(bounds);
        imageMatrix.postTranslate((width - bounds.width()) / 2 - bounds.left, (height - bounds.height()) / 2 - bounds.top);
        imageView.setImageMatrix(imageMatrix);
        float[] corners = {0, 0, bitmapWidth, 0, bitmapWidth, bitmapHeight, 0, bitmapHeight};
        imageMatrix.mapPoints(corners);
        cropOptions.setImageBounds(corners, width, height);
    }

    /** The crop window's four corners (x, y) in the full-size source picture's pixels. */
    public float[] getCropPoints() {
        RectF window = cropOptions.getCropWindowRect();
        float[] points = {window.left, window.top, window.right, window.top, window.right, window.bottom, window.left, window.bottom};
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        inverse.mapPoints(points);
        Rect whole = getWholeImageRect();
        for (int i = 0; i < points.length; i++) {
            float limit = i % 2 == 0 ? whole.width() : whole.height();
            points[i] = Math.max(0, Math.min(limit, points[i] * scale));
        }
        return points;
    }

    /** The part of the full-size source picture that the crop window covers. */
    public Rect getCropRect() {
        return CropTask.boundsOf(getCropPoints(), getWholeImageRect().width(), getWholeImageRect().height());
    }

    /** The full-size source picture's bounds. */
    public Rect getWholeImageRect() {
        if (bitmap == null) {
            return new Rect();
        }
        return new Rect(0, 0, bitmap.getWidth() * scale, bitmap.getHeight() * scale);
    }

    /** A crop started: the window stays as it is until the result comes. */
    public void startCropping() {
        cropOptions.setEnabled(false);
    }

    /** The crop task ended: the listener gets what was written, or why not. */
    public void onCropDone(CropTask.Result result) {
        cropTaskRef = null;
        cropOptions.setEnabled(true);
        if (onCropImageCompleteListener != null) {
            CropImage.ActivityResult activityResult = new CropImage.ActivityResult(imageUri, result.uri, result.error, getCropPoints(), getCropRect(), rotation, getWholeImageRect(), result.sampleSize);
            onCropImageCompleteListener.onCropImageComplete(this, activityResult);
        }
    }

    /** Reads the picture sampled down to the screen's size, with its EXIF turn. */
    public static class LoadTask extends AsyncTask<Void, Void, Object> {
        public final WeakReference<CropImageView> viewRef;
        public final Context context;
        public final Uri uri;
        public final int maxSize;
        public int sampleSize = 1;
        public int degrees;

        public LoadTask(CropImageView view, Uri uri) {
            this.viewRef = new WeakReference<>(view);
            this.context = view.getContext().getApplicationContext();
            this.uri = uri;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            this.maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);
        }

        @Override
        public Object doInBackground(Void... voids) {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                    return new IllegalStateException("not a picture: " + uri);
                }
                while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= maxSize) {
                    sampleSize *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                Bitmap loaded;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    loaded = BitmapFactory.decodeStream(in, null, options);
                }
                if (loaded == null) {
                    return new IllegalStateException("not a picture: " + uri);
                }
                degrees = readDegrees();
                return loaded;
            } catch (Exception e) {
                return e;
            }
        }

        public int readDegrees() {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public void onPostExecute(Object result) {
            CropImageView view = viewRef.get();
            if (view == null) {
                if (result instanceof Bitmap) {
                    ((Bitmap) result).recycle();
                }
                return;
            }
            if (result instanceof Bitmap) {
                view.onLoaded(uri, (Bitmap) result, sampleSize, degrees, null);
            } else {
                view.onLoaded(uri, null, 1, 0, (Exception) result);
            }
        }
    }
}
