/*
 * Loads images with Universal Image Loader, first setting up its shared singleton if it is not yet
 * initialised. Both paths show the placeholder while loading and the error drawable on failure or
 * for an empty uri, and use memory caching and RGB_565; url loads also cache on disk. Resource ids
 * become a drawable uri, and a null target size is passed when both sizes are zero.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import app.format.TextHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class UniversalImageLoader extends AbstractImageLoader {

    @Override
    public void loadResource(Context context, final ImageView target, @DrawableRes int resId, @DrawableRes int placeholderResId, @DrawableRes int errorResId, int width, int height, final ImageLoadCallback callback) {
        // initLoader must run before getInstance().displayImage, which fails on an uninitialised
        // loader.
        initLoader(context);
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholderResId)
                .showImageOnFail(errorResId).showImageForEmptyUri(errorResId).cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // null lets the library take the size from the view. Any non-zero side builds an explicit
        // ImageSize, for example 100 by 0.
        ImageSize targetSize = (width == 0 && height == 0) ? null : new ImageSize(width, height);
        String imageUrl = TextHelper.concatStringInt("drawable://", resId);
        ImageLoader.getInstance().displayImage(imageUrl, new ImageViewAware(target), options, targetSize, new SimpleImageLoadingListener() {
        }, null);
    }

    @Override
    public void loadUrl(Context context, final ImageView target, final String url, @DrawableRes int placeholderResId, @DrawableRes int errorResId, int width, int height, final ImageLoadCallback callback) {
        initLoader(context);
        // Unlike resource loads, url images are also cached on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholderResId)
                .showImageOnFail(errorResId).showImageForEmptyUri(errorResId).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageSize imageSize = (width == 0 && height == 0) ? null : new ImageSize(width, height);
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(target), options, imageSize, new SimpleImageLoadingListener() {
        }, null);
    }

    public final void initLoader(Context context) {
        // Initialisation happens once per process; later calls find the loader ready and skip it.
        if (!ImageLoader.getInstance().isInited()) {
            DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true).build();
            // The application context keeps the singleton from holding the caller's activity.
            // Three threads run the loads, and images shown without their own options are cached
            // in memory and on disk.
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .threadPoolSize(3).defaultDisplayImageOptions(displayOptions).build();
            ImageLoader.getInstance().init(configuration);
        }
    }
}
