package widget;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

import app.widget5.LoadingImageView;

import com.hl.live.utils.classload.ImageUtils;

/**
 * An avatar or cover picture loaded from its url, with a placeholder resource while it loads or when it fails.
 */
public class AvatarView2 extends LoadingImageView {
    public WeakReference<Context> imageSource;

    public AvatarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageSource = new WeakReference<>(context);
    }

    public AvatarView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageSource = new WeakReference<>(context);
    }

    public void loadImage(String url, int placeholderResId, ImageUtils.ImageLoadListener listener) {
        loadWithCallback(url, placeholderResId, listener);
    }

    public void loadUserImage(Context context, String url, int placeholderResId) {
        loadWithCallback(url, placeholderResId, null);
    }
}
