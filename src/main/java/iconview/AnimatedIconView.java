package iconview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.hl.live.utils.classload.ImageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * An icon that shows an image from an address; the addresses of its states are kept by key, and the loops
 * tell how often an animated image plays (-1: without end).
 */
public class AnimatedIconView extends AppCompatImageView {
    public final Map<String, String> urls = new HashMap<>();
    public String currentUrl;
    public int loops = -1;

    public AnimatedIconView(Context context) {
        super(context);
    }

    public AnimatedIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getUrl(String key) {
        return urls.get(key);
    }

    public void setUrl(String key, String url) {
        urls.put(key, url);
    }

    public void load(final String url, int loops) {
        this.loops = loops;
        this.currentUrl = url;
        ImageUtils.loadImage(url, -1, -1, new ImageUtils.ImageLoadListener() {
            @Override
            public void onLoadComplete(String loaded, Bitmap bitmap, File file) {
                if (bitmap != null && loaded != null && loaded.equals(currentUrl)) {
                    setImageBitmap(bitmap);
                    Drawable drawable = getDrawable();
                    if (drawable instanceof Animatable) {
                        ((Animatable) drawable).start();
                    }
                }
            }
        });
    }
}
