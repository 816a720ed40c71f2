/*
 * Loads images with Glide as centre-cropped bitmaps, with placeholder and error drawables, and
 * with a size override unless both sizes are zero. A listener reports success to the optional
 * callback. Resource loads also carry a signature keyed by package name in the shared SIGNATURES
 * map, which ties cached resource bitmaps to the app's versionCode; url loads carry none.
 */
package app.image.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GlideImageLoader extends AbstractImageLoader {
    /** Resource-load signatures by package name. */
    public static final ConcurrentHashMap<String, Key> SIGNATURES = new ConcurrentHashMap<>();

    @Override
    public void loadResource(Context ctx, final ImageView target, @DrawableRes int drawableId, @DrawableRes int placeholder, @DrawableRes int errorId, int width, int height, final ImageLoadCallback callback) {
        RequestManager requestManager = Glide.with(ctx);
        Integer key = drawableId;

        RequestBuilder<Bitmap> builder = requestManager.asBitmap();
        Context context = ctx;

        String packageName = context.getPackageName();
        ConcurrentHashMap<String, Key> signatures = SIGNATURES;
        Key signature = signatures.get(packageName);
        // The signature is built once per package name, and later calls reuse the stored key.
        if (signature == null) {
            PackageInfo packageInfo = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Normally this is the versionCode; for example, 42 gives ObjectKey("42"), so a new
            // app version misses old cache entries. If package info cannot be read, a random UUID
            // is used instead, which matches nothing cached earlier and stays fixed while the map
            // holds it.
            String version = (packageInfo != null) ? String.valueOf(packageInfo.versionCode)
                    : UUID.randomUUID().toString();

            signature = new ObjectKey(version);
            // putIfAbsent keeps the first key stored when two calls race, so every request for
            // this package shares one signature.
            Key existing = signatures.putIfAbsent(packageName, signature);
            if (existing != null) {
                signature = existing;
            }
        }

        // Glide includes the signature in the cache key, so a changed signature forces a fresh
        // decode.
        builder = builder.signature(signature);
        RequestBuilder<Bitmap> bitmapRequest = builder.load(key);

        bitmapRequest = bitmapRequest.placeholder(placeholder);
        bitmapRequest = bitmapRequest.error(errorId);

        bitmapRequest = bitmapRequest.centerCrop();
        // Glide picks the size only when both values are zero. One non-zero value is enough to
        // override; for example, width 120 and height 0 calls override(120, 0).
        if (width != 0 || height != 0) {
            bitmapRequest = bitmapRequest.override(width, height);
        }

        // The listener captures target and callback from this call, and resource loads report an
        // empty url.
        bitmapRequest = bitmapRequest.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> viewTarget, DataSource dataSource, boolean isFirstResource) {
                ImageLoadCallback listener = callback;
                if (listener != null) {
                    listener.onImageLoaded(target, "");
                }
                // Returning false lets Glide go on to put the bitmap into the view; true would
                // stop that.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> viewTarget, boolean isFirstResource) {
                // Returning false keeps Glide's own failure handling, such as the error drawable,
                // and the callback is not told of failures.
                return false;
            }
        });
        bitmapRequest.into(target);
    }

    @Override
    public void loadUrl(Context context, final ImageView imageView, final String url, @DrawableRes int placeholder, @DrawableRes int errorId, int width, int height, final ImageLoadCallback callback) {
        RequestBuilder<Bitmap> requestBuilder =
                Glide.with(context).asBitmap();

        // No signature is set here, so url loads are cached by the url and the request options.
        RequestBuilder<Bitmap> bitmapRequest = requestBuilder.load(url);

        bitmapRequest = bitmapRequest.placeholder(placeholder);
        bitmapRequest = bitmapRequest.error(errorId);

        bitmapRequest = bitmapRequest.centerCrop();
        // The same size rule as resource loads applies: override is skipped only when both are
        // zero.
        if (width != 0 || height != 0) {
            bitmapRequest = bitmapRequest.override(width, height);
        }

        bitmapRequest = bitmapRequest.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> viewTarget, DataSource dataSource, boolean isFirstResource) {
                ImageLoadCallback listener = callback;
                if (listener != null) {
                    listener.onImageLoaded(imageView, url);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> viewTarget, boolean isFirstResource) {
                return false;
            }
        });
        bitmapRequest.into(imageView);
    }
}
