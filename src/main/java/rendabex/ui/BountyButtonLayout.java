package rendabex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The PK host view's bounty button (layout bbxxii, id ggccjj): PkHostView slides it in and turns it on or off. */
public class BountyButtonLayout extends FrameLayout {

    public BountyButtonLayout(Context context) {
        this(context, null);
    }

    public BountyButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonEnable(boolean enabled) {
        setEnabled(enabled);
    }
}
