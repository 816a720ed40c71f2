package widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The input bar's emoji button: an icon the input panel listens to for clicks.
 */
public class EmojiToggleView extends IconView {

    public EmojiToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
