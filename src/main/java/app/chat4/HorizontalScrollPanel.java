/*
 * HorizontalScrollView with no added behaviour. Its three constructors pass straight to the
 * platform ones, so it can be created in code or inflated from XML.
 */
package app.chat4;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalScrollPanel extends HorizontalScrollView {
    public HorizontalScrollPanel(Context context) {
        super(context);
    }

    public HorizontalScrollPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
