/*
 * LMTextView with the three standard constructors and a shared iconSize. iconSize is 32 dp
 * converted to pixels once, when the class loads; for example, 96 px at density 3.
 */
package app.chat4;

import android.content.Context;
import android.util.AttributeSet;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util8.DisplayUtils;

public class IconTextView extends LMTextView {
    public static final int iconSize = DisplayUtils.dpToPx(32.0f);

    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
