package widget;

import android.content.Context;
import android.util.AttributeSet;

import app.widget5.LoadingImageView;

/**
 * A logo picture loaded from its url, with a placeholder resource while it loads or when it fails.
 */
public class LogoImageView extends LoadingImageView {

    public LogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
