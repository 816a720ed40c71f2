/*
 * A SafeLinkTextView subclass adding only the constructors taking attributes, and attributes with
 * a default style, as layout inflation needs.
 */
package app.chat4;

import android.content.Context;
import android.util.AttributeSet;

import app.widget5.SafeLinkTextView;

public class StyledTextView extends SafeLinkTextView {
    public StyledTextView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    public StyledTextView(Context context, AttributeSet attrSet, int defStyleAttr) {
        super(context, attrSet, defStyleAttr);
    }
}
