package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * Cuts the crop window's part out of the picture off the main thread: from the source uri (read again at full size,
 * or sampled as {@link CropImageView.RequestSizeOptions#SAMPLING} asks) or from the shown bitmap; then turns and
 * flips it, brings it to the requested size and writes it to the save uri. The {@link CropImageView} gets the result.
 */
public class CropTask extends AsyncTask<Void, Void, CropTask.Result> {

    /** What a crop ended with: the written picture's uri, or the error; and the sample size it was read with. */
    public static class Result {
        public final Uri uri;
        public final Exception error;
        public final int sampleSize;

        public Result(Uri uri, Exception error, int sampleSize) {
            this.uri = uri;
            this.error = error;
            this.sampleSize = sampleSize;
        }
    }

    public final WeakReference<CropImageView> viewRef;
    public final Context context;
    public final Uri sourceUri;
    public final Bitmap bitmap;
    public final float[] cropPoints;
    public final int rotation;
    public final int orgWidth;
    public final int orgHeight;
    public final boolean fixAspectRatio;
    public final int aspectRatioX;
    public final int aspectRatioY;
    public final int reqWidth;
    public final int reqHeight;
    public final boolean flipHorizontally;
    public final boolean flipVertically;
    public final CropImageView.RequestSizeOptions sizeOptions;
    public final Uri saveUri;
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public CropTask(CropImageView view, Uri sourceUri, float[] cropPoints, int rotation, int orgWidth, int orgHeight, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY, int reqWidth, int reqHeight, boolean flipHorizontally, boolean flipVertically, CropImageView.RequestSizeOptions sizeOptions, Uri saveUri, Bitmap.CompressFormat compressFormat, int quality) {
        this(view, sourceUri, null, cropPoints, rotation, orgWidth, orgHeight, fixAspectRatio, aspectRatioX, aspectRatioY, reqWidth, reqHeight, flipHorizontally, flipVertically, sizeOptions, saveUri, compressFormat, quality);
    }

    public CropTask(CropImageView view, Bitmap bitmap, float[] cropPoints, int rotation, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY, int reqWidth, int reqHeight, boolean flipHorizontally, boolean flipVertically, CropImageView.RequestSizeOptions sizeOptions, Uri saveUri, Bitmap.CompressFormat compressFormat, int quality) {
        this(view, null, bitmap, cropPoints, rotation, bitmap.getWidth(), bitmap.getHeight(), fixAspectRatio, aspectRatioX, aspectRatioY, reqWidth, reqHeight, flipHorizontally, flipVertically, sizeOptions, saveUri, compressFormat, quality);
    }

    /** The crop of either a source uri or a shown bitmap (the other is null). */
    private CropTask(CropImageView view, Uri sourceUri, Bitmap bitmap, float[] cropPoints, int rotation, int orgWidth, int orgHeight, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY, int reqWidth, int reqHeight, boolean flipHorizontally, boolean flipVertically, CropImageView.RequestSizeOptions sizeOptions, Uri saveUri, Bitmap.CompressFormat compressFormat, int quality) {
        this.viewRef = new WeakReference<>(view);
        this.context = view.getContext().getApplicationContext();
        this.sourceUri = sourceUri;
        this.bitmap = bitmap;
        this.cropPoints = cropPoints;
        this.rotation = rotation;
        this.orgWidth = orgWidth;
        this.orgHeight = orgHeight;
        this.fixAspectRatio = fixAspectRatio;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.flipHorizontally = flipHorizontally;
        this.flipVertically = flipVertically;
        this.sizeOptions = sizeOptions;
        this.saveUri = saveUri;
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    /** The whole-pixel bounds of the points (x, y pairs), kept within width x height. */
    public static Rect boundsOf(float[] points, int width, int height) {
        float left = Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (int i = 0; i + 1 < points.length; i += 2) {
            left = Math.min(left, points[i]);
            right = Math.max(right, points[i]);
            top = Math.min(top, points[i + 1]);
            bottom = Math.max(bottom, points[i + 1]);
        }
        Rect rect = new Rect(Math.round(Math.max(0, left)), Math.round(Math.max(0, top)),
                Math.round(Math.min(width, right)), Math.round(Math.min(height, bottom)));
        if (rect.right <= rect.left || rect.bottom <= rect.top) {
            rect.setEmpty();
        }
        return rect;
    }

    @Override
    public Result doInBackground(Void... voids) {
        int sampleSize = 1;
        try {
            if (saveUri == null) {
                throw new IllegalStateException("no uri to write the crop to");
            }
            Rect rect = boundsOf(cropPoints, orgWidth, orgHeight);
            if (rect.isEmpty()) {
                throw new IllegalStateException("empty crop region");
            }
            if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
                // rounding may leave the region a pixel off the ratio: shrink its longer side
                float ratio = aspectRatioX / (float) aspectRatioY;
                if (rect.width() > Math.round(rect.height() * ratio)) {
                    rect.right = rect.left + Math.max(1, Math.round(rect.height() * ratio));
                } else {
                    rect.bottom = rect.top + Math.max(1, Math.round(rect.width() / ratio));
                }
            }
            Bitmap cropped;
            if (bitmap != null) {
                cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
            } else {
                if (sizeOptions == CropImageView.RequestSizeOptions.SAMPLING && reqWidth > 0 && reqHeight > 0) {
                    while (rect.width() / (sampleSize * 2) >= reqWidth && rect.height() / (sampleSize * 2) >= reqHeight) {
                        sampleSize *= 2;
                    }
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                try (InputStream in = context.getContentResolver().openInputStream(sourceUri)) {
                    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
                    try {
                        cropped = decoder.decodeRegion(rect, options);
                    } finally {
                        decoder.recycle();
                    }
                }
                if (cropped == null) {
                    throw new IllegalStateException("could not read the crop region of " + sourceUri);
                }
            }
            if (isCancelled()) {
                return null;
            }
            if (rotation != 0 || flipHorizontally || flipVertically) {
                Matrix matrix = new Matrix();
                matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
                matrix.postRotate(rotation);
                cropped = Bitmap.createBitmap(cropped, 0, 0, cropped.getWidth(), cropped.getHeight(), matrix, true);
            }
            cropped = resize(cropped);
            try (OutputStream out = context.getContentResolver().openOutputStream(saveUri)) {
                if (out == null || !cropped.compress(compressFormat, quality, out)) {
                    throw new IllegalStateException("could not write the crop to " + saveUri);
                }
            }
            return new Result(saveUri, null, sampleSize);
        } catch (Exception e) {
            return new Result(null, e, sampleSize);
        }
    }

    /** Brings the cropped picture to the requested size, as {@link #sizeOptions} says. */
    public Bitmap resize(Bitmap cropped) {
        if (reqWidth <= 0 || reqHeight <= 0) {
            return cropped;
        }
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        switch (sizeOptions) {
            case RESIZE_EXACT:
                return Bitmap.createScaledBitmap(cropped, reqWidth, reqHeight, true);
            case RESIZE_INSIDE:
                if (width <= reqWidth && height <= reqHeight) {
                    return cropped;
                }
                // falls through: scaled down to fit
            case RESIZE_FIT:
                float fit = Math.min(reqWidth / (float) width, reqHeight / (float) height);
                return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * fit)), Math.max(1, Math.round(height * fit)), true);
            default:
                return cropped;
        }
    }

    @Override
    public void onPostExecute(Result result) {
        CropImageView view = viewRef.get();
        if (view != null && result != null) {
            view.onCropDone(result);
        }
    }
}
