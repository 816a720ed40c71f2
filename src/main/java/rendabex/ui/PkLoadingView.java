package rendabex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The PK host view's bounty container (layout bbxxii, id ggddbb); PkHostView only shows and hides it. */
public class PkLoadingView extends FrameLayout {

    public PkLoadingView(Context context) {
        this(context, null);
    }

    public PkLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
