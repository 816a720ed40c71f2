package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.d_2;
import com.squareup.picasso.j_2;

/**
 * Picasso-backed loader. Both load paths decode to RGB_565.
 */
public class PicassoImageLoader extends AbstractImageLoader {
    @Override
    public void loadResource(Context context, final ImageView imageView, int resId, int placeholderResId, int errorResId, int width, int height, final ImageLoadCallback callback) {
        Picasso picasso = Picasso.f(context);
        // A zero resource id throws IllegalArgumentException before any request is built.
        if (resId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        j_2 loader = new j_2(picasso, null, resId);

        d_2.f requestData = loader.b;
        // RGB_565 uses 2 bytes per pixel and has no alpha. A 100x100 image takes 20,000 bytes
        // instead of 40,000 with ARGB_8888.
        Bitmap.Config config = Bitmap.Config.RGB_565;
        requestData.f = config;

        // A placeholder or error id of 0 means the matching image is not set.
        if (placeholderResId != 0) {
            loader.d(placeholderResId);
        }
        if (errorResId != 0) {
            if (errorResId == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            }
            loader.e = errorResId;
        }

        // An explicit size is passed only when either dimension is nonzero. Otherwise the request
        // takes the other branch.
        if (width != 0 || height != 0) {
            loader.b.a(width, height);
            loader.a();
        } else {
            loader.c = true;
            loader.a();
        }

        k20.f.c_2 onLoaded = new k20.f.c_2() {
            @Override
            public void onSuccess() {
                // the load callback is not forwarded here
                ImageLoadCallback listener = null;
                if (listener != null) {
                    listener.onImageLoaded(imageView, "");
                }
            }
        };

        loader.c(imageView, onLoaded);
    }


    @Override
    public void loadUrl(Context context, final ImageView imageView, final String url, int placeholderResId, int errorResId, int width, int height, final ImageLoadCallback callback) {
        // A null or empty url is replaced with the literal path "error", so the request never gets
        // an empty path.
        String path = TextUtils.isEmpty(url) ? "error" : url;

        j_2 loader = Picasso.f(context).d(path);

        if (placeholderResId != 0) {
            loader.d(placeholderResId);
        }
        if (errorResId != 0) {
            if (errorResId == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            }

            loader.e = errorResId;
        }

        d_2.f requestData = loader.b;
        Bitmap.Config config = Bitmap.Config.RGB_565;
        requestData.f = config;

        if (width != 0 || height != 0) {
            loader.b.a(width, height);
            loader.a();
        } else {
            loader.c = true;
            loader.a();
        }

        k20.f.c_2 onLoaded = new k20.f.c_2() {
            @Override
            public void onSuccess() {
                // the load callback is not forwarded here
                ImageLoadCallback listener = null;
                if (listener != null) {
                    listener.onImageLoaded(imageView, url);
                }
            }
        };

        loader.c(imageView, onLoaded);
    }
}
