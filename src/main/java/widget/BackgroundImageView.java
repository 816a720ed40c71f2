package widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A page's background picture: shows the resource it is given.
 */
public class BackgroundImageView extends IconView {

    public BackgroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
