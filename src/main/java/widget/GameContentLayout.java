package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds a game's content in the game container page (its presenter moves it by its bottom margin).
 */
public class GameContentLayout extends FrameLayout {

    public GameContentLayout(Context context) {
        super(context);
    }

    public GameContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
