/*
 * Contract shared by the image loaders in this package: fill an ImageView from a drawable resource
 * or a url, with placeholder and error drawables, an optional size and a completion callback.
 */
package app.image.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

public abstract class AbstractImageLoader {

    //通过res加载
    public abstract void loadResource(Context context, ImageView target, @DrawableRes int resId, @DrawableRes int placeholderResId, @DrawableRes int errorResId,
                                      int width, int height, ImageLoadCallback callback);

    //通过url加载
    public abstract void loadUrl(Context context, ImageView target, String url, @DrawableRes int placeholderResId, @DrawableRes int errorResId,
                                 int width, int height, ImageLoadCallback callback);

    /**
     * The Glide and Picasso loaders pass an empty url for resource loads.
     */
    public interface ImageLoadCallback {
        //当图片全部加载完成时触发，有些图片加载不会出现这种情况
        void onImageLoaded(View view, String url);
    }
}
