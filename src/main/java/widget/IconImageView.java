package widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A small icon image (counts, follow and select marks, a back button): shows the resource it is given.
 */
public class IconImageView extends IconView {

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
