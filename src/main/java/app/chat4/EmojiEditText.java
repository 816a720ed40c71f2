/*
 * An edit text for chat input built on LMAppCompatEditText, with the two inflation constructors,
 * with and without a default style, plus setters for system-default and emoji size options.
 */
package app.chat4;

import android.content.Context;
import android.util.AttributeSet;

import com.lorbenix.lmviewcomponent.edittext.LMAppCompatEditText;

public class EmojiEditText extends LMAppCompatEditText {
    public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconSize(int pixels) {
    }
}
