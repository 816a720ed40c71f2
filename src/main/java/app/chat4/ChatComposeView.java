/*
 * A chat compose view that adds only the two XML inflation constructors to SafeLinkTextView,
 * passing each straight to its superclass.
 */
package app.chat4;

import android.content.Context;
import android.util.AttributeSet;

import app.widget5.SafeLinkTextView;

public class ChatComposeView extends SafeLinkTextView {

    public ChatComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatComposeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
