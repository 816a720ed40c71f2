/*
 * Loads images with Picasso in RGB_565 and centre-cropped, either resized to the given size or
 * fitted to the view when both sizes are zero. Zero placeholder or error ids are skipped. Success
 * is reported to the optional callback with the view and the url (empty for resource loads), and
 * errors are not reported.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PicassoImageLoader extends AbstractImageLoader {
    @Override
    public void loadResource(Context context, final ImageView imageView, int resId, int placeholderResId, int errorResId, int width, int height, final ImageLoadCallback callback) {
        Picasso picasso = Picasso.with(context);
        // A zero resource id is rejected with IllegalArgumentException before any request is
        // built.
        if (resId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        RequestCreator loader = picasso.load(resId);

        // RGB_565 uses two bytes per pixel and has no alpha channel, so transparent areas lose
        // their transparency.
        Bitmap.Config config = Bitmap.Config.RGB_565;
        loader.config(config);

        if (placeholderResId != 0) {
            loader.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            if (errorResId == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            }
            loader.error(errorResId);
        }

        // Either size being non-zero selects resize; for example, 200 by 0 calls resize(200, 0).
        if (width != 0 || height != 0) {
            loader.resize(width, height);
            loader.centerCrop();
        } else {
            // fit() waits for the view's measured size, so the image appears only once the view
            // has been laid out.
            loader.fit();
            loader.centerCrop();
        }

        Callback onLoaded = new Callback() {
            @Override
            public void onSuccess() {
                ImageLoadCallback listener = callback;
                if (listener != null) {
                    listener.onImageLoaded(imageView, "");
                }
            }

            @Override
            public void onError() {
            }
        };

        loader.into(imageView, onLoaded);
    }


    @Override
    public void loadUrl(Context context, final ImageView imageView, final String url, int placeholderResId, int errorResId, int width, int height, final ImageLoadCallback callback) {
        // TextUtils.isEmpty covers both null and "", so either one loads the path "error" instead.
        // The callback still gets the original url.
        String path = TextUtils.isEmpty(url) ? "error" : url;

        RequestCreator loader = Picasso.with(context).load(path);

        if (placeholderResId != 0) {
            loader.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            if (errorResId == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            }

            loader.error(errorResId);
        }

        Bitmap.Config config = Bitmap.Config.RGB_565;
        loader.config(config);

        if (width != 0 || height != 0) {
            loader.resize(width, height);
            loader.centerCrop();
        } else {
            loader.fit();
            loader.centerCrop();
        }

        Callback onLoaded = new Callback() {
            @Override
            public void onSuccess() {
                ImageLoadCallback listener = callback;
                if (listener != null) {
                    listener.onImageLoaded(imageView, url);
                }
            }

            @Override
            public void onError() {
            }
        };

        loader.into(imageView, onLoaded);
    }
}
