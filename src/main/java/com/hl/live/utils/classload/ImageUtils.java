package com.hl.live.utils.classload;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

import app.chat6.StateHolder;

/**
 * The app's image loading over Fresco: decoded bitmaps (kept in a small memory cache), files from the
 * pipeline's disk cache, and the listener forms that its callers implement.
 */
public class ImageUtils {

    public static Application application;

    /** Bitmaps decoded for the listeners, by url. */
    public static final BitmapCache memoryCache = new BitmapCache(16 * 1024 * 1024);

    public static class BitmapCache extends LruCache<String, Bitmap> {
        public BitmapCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }

        /** Trims the cache to the given size in bytes; a negative size empties it. */
        public void trim(int size) {
            if (size < 0) {
                evictAll();
            } else {
                trimToSize(size);
            }
        }
    }

    /** Uri schemes that Fresco reads. */
    public enum FrescoScheme {
        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSET("asset"), RES("res"), DATA("data");

        public final String scheme;

        FrescoScheme(String scheme) {
            this.scheme = scheme;
        }

        public String wrap(String path) {
            return scheme + "://" + path;
        }

        public String crop(String uri) {
            String prefix = scheme + "://";
            return uri != null && uri.startsWith(prefix) ? uri.substring(prefix.length()) : uri;
        }
    }

    /**
     * What a load hands back. Each caller overrides the form it knows; the forms lead into one another
     * (file form, then view form), so a load only calls {@link #onLoadComplete(String, Bitmap, File)} and
     * {@link #onLoadFailed(String, StateHolder)}.
     */
    public interface ImageLoadListener {
        default void onLoadingStarted(String url, View view) {
        }

        default void onLoadingStarted(String url, View view, StateHolder state) {
            onLoadStarted(url, view, state);
        }

        default void onLoadStarted(String url, View view, StateHolder state) {
            onLoadingStarted(url, view);
        }

        default void onSuccess(String url, View view, Bitmap bitmap) {
            onLoadComplete(url, view, bitmap);
        }

        default void onLoadComplete(String url, View view, Bitmap bitmap) {
            onLoadSuccess(url, view, bitmap);
        }

        default void onLoadSuccess(String url, View view, Bitmap bitmap) {
            onLoadSucceeded(url, view, bitmap);
        }

        default void onLoadSucceeded(String url, View view, Bitmap bitmap) {
            onComplete(url, view, bitmap);
        }

        default void onComplete(String url, View view, Bitmap bitmap) {
            onImageLoaded(url, view, bitmap);
        }

        default void onImageLoaded(String url, View view, Bitmap bitmap) {
            onLoadingComplete(url, view, bitmap);
        }

        default void onLoadingComplete(String url, View view, Bitmap bitmap) {
        }

        default void onFailure(String url, View view, StateHolder state) {
            onLoadFailed(url, view, state);
        }

        default void onLoadFailed(String url, View view, StateHolder state) {
            onImageFailed(url, view, state);
        }

        default void onImageFailed(String url, View view, StateHolder state) {
            onLoadingFailed(url, view, state);
        }

        default void onLoadingFailed(String url, View view, StateHolder state) {
        }

        default void onLoadComplete(String url, Bitmap bitmap, File file) {
            onLoaded(url, bitmap, file);
        }

        default void onLoaded(String url, Bitmap bitmap, File file) {
            onSuccess(url, bitmap, file);
        }

        default void onSuccess(String url, Bitmap bitmap, File file) {
            onLoadSuccess(url, bitmap, file);
        }

        default void onLoadSuccess(String url, Bitmap bitmap, File file) {
            onImageLoaded(url, bitmap, file);
        }

        default void onImageLoaded(String url, Bitmap bitmap, File file) {
            onLoadingComplete(url, bitmap, file);
        }

        default void onLoadingComplete(String url, Bitmap bitmap, File file) {
            onSuccess(url, (View) null, bitmap);
        }

        default void onLoadFailed(String url, StateHolder state) {
            onFail(url, state);
        }

        default void onFail(String url, StateHolder state) {
            onError(url, state);
        }

        default void onError(String url, StateHolder state) {
            onImageSendFailed(url, state);
        }

        default void onImageSendFailed(String url, StateHolder state) {
            onLoadingFailed(url, state);
        }

        default void onLoadingFailed(String url, StateHolder state) {
            onFailure(url, (View) null, state);
        }
    }

    /** Told only whether the image came. */
    public interface LoadCallback extends ImageLoadListener {
        default void onReady(boolean success) {
            onLoaded(success);
        }

        default void onLoaded(boolean success) {
        }

        @Override
        default void onLoadingComplete(String url, Bitmap bitmap, File file) {
            onReady(true);
            ImageLoadListener.super.onLoadingComplete(url, bitmap, file);
        }

        @Override
        default void onLoadingFailed(String url, StateHolder state) {
            onReady(false);
            ImageLoadListener.super.onLoadingFailed(url, state);
        }
    }

    public interface ImageCallback extends ImageLoadListener {
    }

    public interface FileLoadListener extends ImageLoadListener {
    }

    public interface BitmapLoadListener extends ImageLoadListener {
    }

    public interface LoadingListener extends ImageLoadListener {
    }

    public interface ImageLoadCallback extends ImageLoadListener {
    }

    public interface LoadListener extends ImageLoadListener {
    }

    public interface ImageFileListener extends FileLoadListener {
    }

    /** Told whether an image is at hand (in the disk cache, or fetched into it). */
    public interface ImageCheckCallback extends ImageLoadListener {
        default void onChecked(boolean success) {
        }

        default void onImageChecked(boolean success) {
            onChecked(success);
        }

        @Override
        default void onLoadingComplete(String url, Bitmap bitmap, File file) {
            onImageChecked(true);
            ImageLoadListener.super.onLoadingComplete(url, bitmap, file);
        }

        @Override
        default void onLoadingFailed(String url, StateHolder state) {
            onImageChecked(false);
            ImageLoadListener.super.onLoadingFailed(url, state);
        }
    }

    public static ImagePipeline getImagePipeline() {
        return Fresco.getImagePipeline();
    }

    public static ImagePipeline getPipeline() {
        return getImagePipeline();
    }

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return uri != null && !TextUtils.isEmpty(uri.getScheme());
    }

    public static ImageRequest buildRequest(String url, int width, int height) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        return builder.build();
    }

    public static CacheKey getCacheKey(String url) {
        return DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url), null);
    }

    /** The file of the url's image in the pipeline's disk cache, or null when it isn't there. */
    public static File getCacheFile(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(buildRequest(url, width, height), null);
            ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
            BinaryResource resource = factory.getMainFileCache().getResource(key);
            if (resource == null) {
                resource = factory.getSmallImageFileCache().getResource(key);
            }
            return resource instanceof FileBinaryResource ? ((FileBinaryResource) resource).getFile() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static File getFile(String url, int width, int height) {
        return getCacheFile(url, width, height);
    }

    public static boolean isCached(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (memoryCache.get(url) != null) {
            return true;
        }
        try {
            if (getImagePipeline().isInBitmapMemoryCache(Uri.parse(url))) {
                return true;
            }
        } catch (RuntimeException ignored) {
        }
        return getCacheFile(url, -1, -1) != null;
    }

    public static boolean isImageCached(String url) {
        return isCached(url);
    }

    /** The bitmap that is already at hand for the url (memory, else decoded from the disk cache), or null. */
    public static Bitmap getBitmap(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        File file = getCacheFile(url, width, height);
        if (file == null) {
            return null;
        }
        bitmap = android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null && width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        if (bitmap != null) {
            memoryCache.put(url, bitmap);
        }
        return bitmap;
    }

    public static int getViewWidth(View view) {
        int width = view.getWidth();
        if (width <= 0 && view.getLayoutParams() != null) {
            width = view.getLayoutParams().width;
        }
        return width > 0 ? width : -1;
    }

    public static int getViewHeight(View view) {
        int height = view.getHeight();
        if (height <= 0 && view.getLayoutParams() != null) {
            height = view.getLayoutParams().height;
        }
        return height > 0 ? height : -1;
    }

    /** Decodes the url's image and hands it to the listener on the main thread, with its cache file when there is one. */
    public static void loadImage(final String url, final int width, final int height, final ImageLoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onLoadFailed(url, new StateHolder(new IllegalArgumentException("empty url")));
            }
            return;
        }
        if (listener != null) {
            listener.onLoadingStarted(url, null, null);
        }
        final ImageRequest request = buildRequest(url, width, height);
        DataSource<CloseableReference<CloseableImage>> source;
        try {
            source = getImagePipeline().fetchDecodedImage(request, null);
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onLoadFailed(url, new StateHolder(e));
            }
            return;
        }
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    if (listener != null) {
                        listener.onLoadFailed(url, new StateHolder(new NullPointerException(url)));
                    }
                    return;
                }
                // The pipeline recycles its bitmap once this returns: hand on a copy.
                Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                if (copy != null) {
                    memoryCache.put(url, copy);
                }
                if (listener != null) {
                    listener.onLoadComplete(url, copy, getCacheFile(url, width, height));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (listener != null) {
                    listener.onLoadFailed(url, new StateHolder(dataSource.getFailureCause()));
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    public static void loadImage(String url, ImageLoadListener listener) {
        loadImage(url, -1, -1, listener);
    }

    public static void load(String url, int width, int height, ImageLoadListener listener) {
        loadImage(url, width, height, listener);
    }

    public static void loadBitmap(String url, int width, int height, ImageLoadListener listener) {
        loadImage(url, width, height, listener);
    }

    public static void loadBitmap(String url, ImageLoadListener listener) {
        loadImage(url, -1, -1, listener);
    }

    /** Fetches the url's image into the disk cache and hands on its file. */
    public static void downloadImage(final String url, final ImageLoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onLoadFailed(url, new StateHolder(new IllegalArgumentException("empty url")));
            }
            return;
        }
        DataSource<Void> source;
        try {
            source = getImagePipeline().prefetchToDiskCache(buildRequest(url, -1, -1), null);
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onLoadFailed(url, new StateHolder(e));
            }
            return;
        }
        source.subscribe(new com.facebook.datasource.BaseDataSubscriber<Void>() {
            @Override
            protected void onNewResultImpl(DataSource<Void> dataSource) {
                if (!dataSource.isFinished() || listener == null) {
                    return;
                }
                File file = getCacheFile(url, -1, -1);
                if (file != null) {
                    listener.onLoadComplete(url, getBitmap(url, -1, -1), file);
                } else {
                    listener.onLoadFailed(url, new StateHolder(new NullPointerException(url)));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<Void> dataSource) {
                if (listener != null) {
                    listener.onLoadFailed(url, new StateHolder(dataSource.getFailureCause()));
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    public static void download(String url, ImageLoadListener listener) {
        downloadImage(url, listener);
    }

    /** Tells the listener whether the url's image is cached, fetching it when it is not. */
    public static void checkUrl(String url, ImageLoadListener listener) {
        if (isCached(url)) {
            if (listener != null) {
                listener.onLoadComplete(url, memoryCache.get(url), getCacheFile(url, -1, -1));
            }
        } else {
            downloadImage(url, listener);
        }
    }

    public static void preload(String url, int width, int height, ImageLoadListener listener) {
        if (listener != null) {
            loadImage(url, width, height, listener);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            getImagePipeline().prefetchToBitmapCache(buildRequest(url, width, height), null);
        } catch (RuntimeException ignored) {
        }
    }

    public static void preloadImage(String url, int width, int height, ImageLoadListener listener) {
        preload(url, width, height, listener);
    }

    public static void prefetch(String url, int width, int height, ImageLoadListener listener) {
        preload(url, width, height, listener);
    }
}
