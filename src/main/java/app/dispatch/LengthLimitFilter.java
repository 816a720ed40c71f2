/*
 * Limits an edit text in the letter chat view to 500 characters. It trims inserted text that would
 * go past the limit and shows a toast stating the limit.
 */
package app.dispatch;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import app.chat4.LetterChatView;
import app.assets.ResourceHelper;
import keys.KeyJoiner;
import app.util8.ToastCompat;

import com.highlive.live.R;

/**
 * 输入长度限制过滤器
 */
public class LengthLimitFilter implements InputFilter {
    public LengthLimitFilter(LetterChatView view) {
        owner = view;
    }
    public final LetterChatView owner;
    
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
        int dend) {
        int lengthLimit = 500;
        // With no destination text there is nothing to measure against, so the input passes
        // unchanged.
        if (dest == null) {
            return source; 
        }

        // The total counts the whole inserted text plus the whole current content, not just the
        // replaced range.
        final int sourceLen = source.length() + dest.length();
        KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        source.toString();
        KeyJoiner.join("", "");
        dest.toString();
        // At or above 500, the insertion is cut to what fits: with 480 characters already present,
        // a 30-character paste becomes its first 20.
        if (sourceLen >= lengthLimit) { 
            ToastCompat.showToast(owner.context, 
                    ResourceHelper.getInstance().getFormattedString(R.string.aappll, lengthLimit), Toast.LENGTH_SHORT);
            return source.toString().substring(0, lengthLimit - dest.length());
        } else {
            return source;
        }
    }
}
