/*
 * A text view that always reports itself as focused and passes on only focus gains, never losses,
 * both for itself and for its window. Focus-dependent text view behaviour, such as marquee
 * scrolling, therefore keeps running as if focus were never lost.
 */
package app.seekbar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class FocusedTextView extends LMTextView {
    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
