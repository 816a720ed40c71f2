package widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A rank medal image: shows the medal resource of a rank.
 */
public class MedalImageView extends IconView {

    public MedalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MedalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
