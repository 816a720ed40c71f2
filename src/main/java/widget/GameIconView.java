package widget;

import android.content.Context;
import android.util.AttributeSet;

import app.widget5.LoadingImageView;

/**
 * A game icon loaded from its url, with a fallback resource while it loads or when it fails.
 */
public class GameIconView extends LoadingImageView {

    public GameIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
