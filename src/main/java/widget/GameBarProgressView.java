package widget;

import android.content.Context;
import android.util.AttributeSet;

import app.dialog3.AvatarView;

/**
 * The avatar of a game banner bar: the picture loaded from its url, with the account's verified badge.
 */
public class GameBarProgressView extends AvatarView {

    public GameBarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameBarProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
