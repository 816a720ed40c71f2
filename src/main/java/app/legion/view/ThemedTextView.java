/*
 * Text view that chooses one of two background drawables once, at construction, depending on
 * whether the layout is right-to-left. The choice is not revisited if the direction changes later.
 */
package app.legion.view;

import android.content.Context;
import android.util.AttributeSet;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import app.assets.ResourceHelper;
import app.util2.RtlUtils;

public class ThemedTextView extends LMAppCompatTextView {
    public Runnable retryTask;

    public ThemedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (RtlUtils.isRtlLayout())
            setBackground(ResourceHelper
                    .getInstance()
                    .getDrawable(R.drawable.cckkzz));
        else
            setBackground(ResourceHelper
                    .getInstance()
                    .getDrawable(R.drawable.ccllaa));
    }
}
