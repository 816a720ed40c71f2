/*
 * Sets a TextView's text and hint from its XML attributes, choosing between the
 * LMAppCompatEditText values and the framework ones. A resource reference is resolved through
 * AppUtils.getResourceText, while a literal string goes through AppUtils.sanitizeText.
 */
package app.text5;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.report4.AppUtils;

import com.app.live.R;

/*
  Applies paired text and hint resources from AppCompat-style attrs, preferring them over
  android:text and android:hint.
 */
public final class TextHintHelper {
    public static void applyTextAndHint(TextView textView, Context context, AttributeSet attrs) {
        TypedArray textHintAttrs = context.obtainStyledAttributes(attrs, TextAttrs.attrs);
        AttrValue fallbackAttr = new AttrValue(textHintAttrs, 0);
        AttrValue fallbackHint = new AttrValue(textHintAttrs, 1);
        // Each AttrValue has already copied its data out, so the array can be recycled before any
        // choice is made.
        textHintAttrs.recycle();

        TypedArray compatAttrs = context.obtainStyledAttributes(attrs, R.styleable.LMAppCompatEditText);
        AttrValue selectedText = new AttrValue(compatAttrs, 1);
        AttrValue selectedHint = new AttrValue(compatAttrs, 0);
        compatAttrs.recycle();

        // Example: with no styleable text and android:text="Hi", fallbackAttr is chosen and the
        // view gets sanitizeText("Hi"); if both are missing, setText is not called.
        AttrValue text = selectedText.isEmpty() ? fallbackAttr.isEmpty() ? null : fallbackAttr : selectedText;
        AttrValue hint = selectedHint.isEmpty() ? fallbackHint.isEmpty() ? null : fallbackHint : selectedHint;
        if (text != null) {
            // A chosen value holding an empty literal string still counts as set, so the view's
            // text becomes null.
            textView.setText(text.resourceId != 0 ? AppUtils.getResourceText(textView.getContext(), text.resourceId) : !TextUtils.isEmpty(text.text) ? AppUtils.sanitizeText(text.text) : null);
        }
        if (hint != null) {
            textView.setHint(hint.resourceId != 0 ? AppUtils.getResourceText(textView.getContext(), hint.resourceId) : !TextUtils.isEmpty(hint.text) ? AppUtils.sanitizeText(hint.text) : null);
        }
    }

    public static final class AttrValue {
        public String text;
        public int resourceId;

        public AttrValue(TypedArray values, int index) {
            // A resource reference takes precedence and the string is read only when there is
            // none, so at most one of the two fields is set.
            resourceId = values.getResourceId(index, 0);
            if (resourceId == 0) {
                text = values.getString(index);
            }
        }

        public boolean isEmpty() {
            return resourceId == 0 && text == null;
        }
    }

    public static final class TextAttrs {
        public static final int[] attrs = { android.R.attr.text, android.R.attr.hint };
    }
}
