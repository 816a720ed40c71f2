package com.hl.common.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.AppRuntime;
import app.assets.ResourceHelper;

/**
 * Bitmap decoding, creating, scaling and blurring for the whole app. Each job is written once;
 * the other names that callers use for it hand on to it. Decoding failures and out-of-memory
 * give null rather than an exception.
 */
public final class LMBitmapHelper {

    /** Blur radius used when a caller names none. */
    public static final int DEFAULT_BLUR_RADIUS = 8;
    /** Down-scaling factor of a blurred background when a caller names none. */
    public static final int DEFAULT_BACKGROUND_FACTOR = 4;
    /** Longest side of a thumbnail when a caller names none. */
    public static final int DEFAULT_THUMBNAIL_SIZE = 720;

    private LMBitmapHelper() {
    }

    // ---- decoding: resources ----

    public static Bitmap decodeResource(int resId, BitmapFactory.Options options) {
        Resources res = ResourceHelper.getInstance().getResources();
        if (res == null) {
            return null;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
            if (bitmap != null || (options != null && options.inJustDecodeBounds)) {
                return bitmap;
            }
            // Not a bitmap file (a shape or vector drawable): draw it at its own size.
            Drawable drawable = ResourceHelper.getInstance().getDrawable(resId);
            return drawable == null ? null : drawableToBitmap(drawable);
        } catch (OutOfMemoryError | RuntimeException e) {
            return null;
        }
    }

    public static Bitmap decodeResource(int resId) {
        return decodeResource(resId, null);
    }

    /** @param scaled false to decode at the file's own size, without density scaling */
    public static Bitmap decodeResource(int resId, BitmapFactory.Options options, boolean scaled) {
        if (!scaled) {
            if (options == null) {
                options = new BitmapFactory.Options();
            }
            options.inScaled = false;
        }
        return decodeResource(resId, options);
    }

    public static Bitmap decodeBitmap(int resId, BitmapFactory.Options options) {
        return decodeResource(resId, options);
    }

    public static Bitmap getBitmap(int resId) {
        return decodeResource(resId);
    }

    public static Bitmap z(int resId) {
        return decodeResource(resId);
    }

    // ---- decoding: files, streams, bytes ----

    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        if (path == null || path.length() == 0) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError | RuntimeException e) {
            return null;
        }
    }

    public static Bitmap decodeFile(String path) {
        return decodeFile(path, null);
    }

    public static Bitmap y(String path, BitmapFactory.Options options) {
        return decodeFile(path, options);
    }

    public static Bitmap w(String path) {
        return decodeFile(path);
    }

    public static Bitmap fromPath(String path) {
        return decodeFile(path);
    }

    public static Bitmap decodeBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap decodeStream(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } catch (OutOfMemoryError | RuntimeException e) {
            return null;
        }
    }

    public static Bitmap t(InputStream in) {
        return decodeStream(in);
    }

    public static Bitmap decodeByteArray(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (OutOfMemoryError | RuntimeException e) {
            return null;
        }
    }

    // ---- decoding: content and file uris ----

    public static Bitmap decodeUri(Uri uri) {
        return decodeUri(uri, null);
    }

    private static Bitmap decodeUri(Uri uri, BitmapFactory.Options options) {
        InputStream in = openUri(uri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (OutOfMemoryError | RuntimeException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static Bitmap v(Uri uri) {
        return decodeUri(uri);
    }

    public static Bitmap loadBitmap(Uri uri) {
        return decodeUri(uri);
    }

    public static Bitmap loadFromUri(Uri uri) {
        return decodeUri(uri);
    }

    public static Bitmap fromUri(Uri uri) {
        return decodeUri(uri);
    }

    public static Bitmap decodeBitmap(Uri uri) {
        return decodeUri(uri);
    }

    /** Decodes the image sub-sampled so that it is not much larger than reqWidth x reqHeight. */
    public static Bitmap decodeScaledBitmap(Uri uri, int reqWidth, int reqHeight) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeUri(uri, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, reqWidth, reqHeight);
        return decodeUri(uri, options);
    }

    public static Bitmap decodeScaledBitmap(String path, int reqWidth, int reqHeight) {
        if (path == null || path.length() == 0) {
            return null;
        }
        return decodeScaledBitmap(path.indexOf("://") > 0 ? Uri.parse(path) : Uri.fromFile(new File(path)),
                reqWidth, reqHeight);
    }

    public static Bitmap loadScaledBitmap(Uri uri, int reqWidth, int reqHeight) {
        return decodeScaledBitmap(uri, reqWidth, reqHeight);
    }

    public static Bitmap loadScaledBitmap(String path, int reqWidth, int reqHeight) {
        return decodeScaledBitmap(path, reqWidth, reqHeight);
    }

    public static Bitmap decodeBitmap(Uri uri, int reqWidth, int reqHeight) {
        return decodeScaledBitmap(uri, reqWidth, reqHeight);
    }

    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        return decodeScaledBitmap(path, reqWidth, reqHeight);
    }

    // ---- creating ----

    public static Bitmap createBitmap(Bitmap.Config config, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            return Bitmap.createBitmap(width, height, config == null ? Bitmap.Config.ARGB_8888 : config);
        } catch (OutOfMemoryError | RuntimeException e) {
            return null;
        }
    }

    /** @param withAlpha non-zero for a bitmap with transparency (ARGB_8888), 0 for an opaque RGB_565 one */
    public static Bitmap createBitmap(int withAlpha, int width, int height) {
        return createBitmap(withAlpha != 0 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565, width, height);
    }

    public static Bitmap i(Bitmap.Config config, int width, int height) {
        return createBitmap(config, width, height);
    }

    public static Bitmap createEmptyBitmap(Bitmap.Config config, int width, int height) {
        return createBitmap(config, width, height);
    }

    /**
     * With a matrix: the first width x height pixels of the source, transformed by the matrix.
     * Without one: the source scaled to width x height.
     */
    public static Bitmap createBitmap(Bitmap source, int width, int height, Matrix matrix, boolean filter) {
        if (source == null || source.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        try {
            if (matrix == null) {
                return Bitmap.createScaledBitmap(source, width, height, filter);
            }
            return Bitmap.createBitmap(source, 0, 0, Math.min(width, source.getWidth()),
                    Math.min(height, source.getHeight()), matrix, filter);
        } catch (OutOfMemoryError | RuntimeException e) {
            return null;
        }
    }

    public static Bitmap m(Bitmap source, int width, int height, Matrix matrix, boolean filter) {
        return createBitmap(source, width, height, matrix, filter);
    }

    public static Bitmap createTransformed(Bitmap source, int width, int height, Matrix matrix, boolean filter) {
        return createBitmap(source, width, height, matrix, filter);
    }

    public static Bitmap createTransformedBitmap(Bitmap source, int width, int height, Matrix matrix, boolean filter) {
        return createBitmap(source, width, height, matrix, filter);
    }

    public static Bitmap transformBitmap(Bitmap source, int width, int height, Matrix matrix, boolean filter) {
        return createBitmap(source, width, height, matrix, filter);
    }

    public static Bitmap scaleBitmap(Bitmap source, int width, int height, Matrix matrix, boolean filter) {
        return createBitmap(source, width, height, matrix, filter);
    }

    public static Bitmap scale(Bitmap source, int width, int height, Matrix matrix, boolean filter) {
        return createBitmap(source, width, height, matrix, filter);
    }

    /** A mutable copy (e.g. of a view's drawing cache, which the view reuses). */
    public static Bitmap copyBitmap(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        try {
            Bitmap.Config config = source.getConfig();
            return source.copy(config == null ? Bitmap.Config.ARGB_8888 : config, true);
        } catch (OutOfMemoryError | RuntimeException e) {
            return null;
        }
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    // ---- scaling ----

    /** The source scaled by factor in both directions. */
    public static Bitmap scale(Bitmap source, float factor) {
        if (source == null || source.isRecycled() || factor <= 0f) {
            return null;
        }
        int width = Math.max(1, Math.round(source.getWidth() * factor));
        int height = Math.max(1, Math.round(source.getHeight() * factor));
        return createBitmap(source, width, height, null, true);
    }

    public static Bitmap l(Bitmap source, float factor) {
        return scale(source, factor);
    }

    /** The source scaled to the given width, keeping its aspect ratio. */
    public static Bitmap scaleToWidth(Bitmap source, int width) {
        if (source == null || source.isRecycled() || source.getWidth() <= 0 || width <= 0) {
            return null;
        }
        return scale(source, (float) width / source.getWidth());
    }

    public static Bitmap scaleBitmap(Bitmap source, int width) {
        return scaleToWidth(source, width);
    }

    /** The source scaled down (never up) so that its longer side is at most maxSize. */
    public static Bitmap createThumbnail(Bitmap source, int maxSize) {
        if (source == null || source.isRecycled() || maxSize <= 0) {
            return null;
        }
        int longer = Math.max(source.getWidth(), source.getHeight());
        if (longer <= maxSize) {
            return copyBitmap(source);
        }
        return scale(source, (float) maxSize / longer);
    }

    public static Bitmap createThumbnail(Bitmap source) {
        return createThumbnail(source, DEFAULT_THUMBNAIL_SIZE);
    }

    public static Bitmap compress(Bitmap source, int maxSize) {
        return createThumbnail(source, maxSize);
    }

    /**
     * Rotated by degrees, scaled by scaleX/scaleY and, with mirror, flipped left to right.
     * With recycleSource the source is recycled when a new bitmap was made.
     */
    public static Bitmap transform(Bitmap source, float degrees, float scaleX, float scaleY,
                                   boolean mirror, boolean recycleSource) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(mirror ? -scaleX : scaleX, scaleY);
        matrix.postRotate(degrees);
        Bitmap result = createBitmap(source, source.getWidth(), source.getHeight(), matrix, true);
        if (recycleSource && result != null && result != source) {
            source.recycle();
        }
        return result;
    }

    /**
     * The top bitmap drawn over the base one, both stretched to the top bitmap's size times scale.
     * With recycleSources both inputs are recycled afterwards.
     */
    public static Bitmap overlay(Bitmap base, Bitmap top, boolean recycleSources, float scale) {
        if (base == null || top == null || base.isRecycled() || top.isRecycled() || scale <= 0f) {
            return null;
        }
        int width = Math.max(1, Math.round(top.getWidth() * scale));
        int height = Math.max(1, Math.round(top.getHeight() * scale));
        Bitmap result = createBitmap(Bitmap.Config.ARGB_8888, width, height);
        if (result == null) {
            return null;
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Rect dst = new Rect(0, 0, width, height);
        canvas.drawBitmap(base, null, dst, paint);
        canvas.drawBitmap(top, null, dst, paint);
        if (recycleSources) {
            base.recycle();
            top.recycle();
        }
        return result;
    }

    public static Bitmap mergeBitmaps(Bitmap base, Bitmap top, boolean recycleSources, float scale) {
        return overlay(base, top, recycleSources, scale);
    }

    /** The source with its corners rounded by radius pixels (transparent outside). */
    public static Bitmap roundCorners(Bitmap source, int radius, boolean recycleSource) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        Bitmap result = createBitmap(Bitmap.Config.ARGB_8888, source.getWidth(), source.getHeight());
        if (result == null) {
            return source;
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);
        if (recycleSource) {
            source.recycle();
        }
        return result;
    }

    public static Bitmap r(Bitmap source, int radius, boolean recycleSource) {
        return roundCorners(source, radius, recycleSource);
    }

    // ---- blurring ----

    /**
     * A blurred copy of the source (a box blur run three times, close to a gaussian one of that radius).
     * With recycleSource the source is recycled.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean recycleSource) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        Bitmap result = copyBitmap(source);
        if (result == null) {
            return null;
        }
        if (recycleSource && result != source) {
            source.recycle();
        }
        if (radius < 1) {
            return result;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    public static Bitmap blur(Bitmap source, int radius) {
        return blur(source, radius, false);
    }

    public static Bitmap blur(Bitmap source) {
        return createBackground(source);
    }

    /** A blurred background: the source scaled down by factor, then blurred. The source is kept. */
    public static Bitmap createBackgroundWithFactor(Bitmap source, int factor) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        Bitmap small = factor > 1 ? scale(source, 1f / factor) : source;
        if (small == null) {
            return null;
        }
        return blur(small, DEFAULT_BLUR_RADIUS, small != source);
    }

    public static Bitmap createBackground(Bitmap source) {
        return createBackgroundWithFactor(source, DEFAULT_BACKGROUND_FACTOR);
    }

    public static Bitmap blurScaled(Bitmap source, int factor) {
        return createBackgroundWithFactor(source, factor);
    }

    public static Bitmap createBlurBitmap(Bitmap source) {
        return createBackground(source);
    }

    public static Bitmap blurBitmap(Bitmap source) {
        return createBackground(source);
    }

    public static Bitmap processBitmap(Bitmap source) {
        return createBackground(source);
    }

    // ---- helpers ----

    /** One pass of a box blur along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            long a = 0, r = 0, g = 0, b = 0;
            for (int k = -radius; k <= radius; k++) {
                int p = src[start + clamp(k, length) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            int count = 2 * radius + 1;
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = (int) ((a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count));
                int out = src[start + clamp(i - radius, length) * step];
                int in = src[start + clamp(i + radius + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
        Bitmap bitmap = createBitmap(Bitmap.Config.ARGB_8888, width, height);
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private static InputStream openUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        Context context = AppRuntime.getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
