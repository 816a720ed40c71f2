/*
 * A Fresco-based image view that turns image names into uris by appending them to baseUrl. It
 * loads them either directly or through TextHelper.queryUri. The constructor reads baseUrl, an
 * image name and two flags from the ServerFrescoImage attributes and loads that image at once. The
 * remaining methods are alternate names for the loading calls of SafeImageView.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.format.TextHelper;
import com.facebook.drawee.controller.ControllerListener;
import com.app.live.R;

public class ServerImageView extends SafeImageView {

    public final static int DEFAULT_FLAG = 0;

    // The callers' name for app.widget5.RetryListener (reloads the image after a failed load).
    public static class RetryListener extends app.widget5.RetryListener {
        public RetryListener(ServerImageView view, int retries, String url) {
            super(view, retries, url);
        }
    }

    public String baseUrl;

    public ServerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_FLAG);
    }

    public ServerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ServerFrescoImage);
            try {
                // Index 2 defaults to true, so an image named in the layout goes through
                // showImageMode unless that flag is turned off.
                boolean enableRetry = a.getBoolean(2, true);
                if (a.hasValue(0)) {
                    baseUrl = a.getString(0);
                }
                // Without index 0, index 3 picks StoragePaths.getBaseDir() when true and
                // getCacheDir() otherwise, which is the default.
                if (TextUtils.isEmpty(baseUrl)) {
                    baseUrl = a.getBoolean(3, false) ? StoragePaths.getBaseDir() : StoragePaths.getCacheDir();
                }
                String image = null;
                if (a.hasValue(1)) {
                    image = a.getString(1);
                }
                if (!TextUtils.isEmpty(image)) {
                    if (enableRetry) {
                        // 3 sits in the argument that RetryListener fills with its remaining
                        // retries; with retry off, the uri is set directly and no query is made.
                        showImageMode(image, 3);
                    } else {
                        setImageURI(buildUri(image));
                    }
                }
            } finally {
                // Recycled in finally, so a read that throws still gives the TypedArray back.
                a.recycle();
            }
        } else {
            // Without attributes the cache directory is the base.
            baseUrl = StoragePaths.getCacheDir();
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void showImage(String image) {
        showImageMode(image, 3);
    }

    public final Uri buildUri(String image) {
        // No separator is added: a baseUrl of "/cache/" and an image of "a.png" give
        // "/cache/a.png", so the separator must come from baseUrl or from the name.
        return Uri.parse(baseUrl + image);
    }

    public void loadImage(Uri uri, ControllerListener listener) {
        // Both Uri methods pass 0 to loadImageUri; the resource pair and the string pair below
        // likewise forward identical arguments.
        loadImageUri(uri, 0, listener);
    }

    public void loadWithListener(Uri uri, ControllerListener listener) {
        loadImageUri(uri, 0, listener);
    }

    public void setDrawableRes(int resId) {
        loadResourceId(resId);
    }

    public void showPlaceholder(int resId) {
        loadResourceId(resId);
    }

    // an animated resource image, played once it is set; the listener hears its loading
    public void playAnimation(int resId, ControllerListener listener) {
        loadResourceWithListener(resId, listener);
    }

    public void loadImageWithOptions(String url, int resId, ControllerListener listener, boolean avoidReload) {
        loadImageFromString(url, resId, listener, avoidReload);
    }

    public void loadAnimation(String url, int resId, ControllerListener listener, boolean avoidReload) {
        loadImageFromString(url, resId, listener, avoidReload);
    }

    public final void showImageMode(String image, int mode) {
        TextHelper.queryUri(this, mode, image, buildUri(image));
    }
}
