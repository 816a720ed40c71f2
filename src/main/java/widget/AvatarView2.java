package widget;

import android.content.Context;
import android.util.AttributeSet;

import app.widget5.LoadingImageView;

import com.hl.live.utils.classload.ImageUtils;

/**
 * An avatar or cover picture loaded from its url, with a placeholder resource while it loads or when it fails.
 */
public class AvatarView2 extends LoadingImageView {

    public AvatarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(String url, int placeholderResId, ImageUtils.ImageLoadListener listener) {
        loadWithCallback(url, placeholderResId, listener);
    }
}
