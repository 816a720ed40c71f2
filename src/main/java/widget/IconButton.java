package widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An icon used as a button: the page listens to its clicks.
 */
public class IconButton extends IconView {

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
