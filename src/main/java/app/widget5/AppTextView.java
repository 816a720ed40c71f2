/*
 * Text view that swaps a null text for an empty string before passing it to the base class's
 * setAppText, so callers may pass null.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;

import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

public class AppTextView extends LMAppCompatTextView {

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAppText(CharSequence text) {
        text = text == null ? "" : text;
        super.setAppText(text);
    }
}
