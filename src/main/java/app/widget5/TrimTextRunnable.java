/*
 * Cuts a MentionTextView's text down to its first lineIndex lines and appends a suffix colored
 * with the bboo resource color. It reads the current layout, so it must run after the text has
 * been laid out. Any exception is swallowed, leaving the text as far as the work got.
 */
package app.widget5;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import app.assets.ResourceHelper;
import app.common.util.StringHelper;
import app.preview.gl.AppHelper;

import com.highlive.live.R;

public class TrimTextRunnable implements Runnable {
    public final int lineIndex;
    public final MentionTextView textView;

    public TrimTextRunnable(MentionTextView textView, int lineIndex) {
        this.textView = textView;
        this.lineIndex = lineIndex;
    }

    @Override
    public void run() {
        MentionTextView tv = this.textView;
        int lineIndex2 = this.lineIndex;
        String str = MentionTextView.MENTION_KEY;
        // Runs only when at least one line is kept and the text has more lines than lineIndex.
        if (lineIndex2 > 0 && lineIndex2 < tv.getLineCount()) {
            try {
                String suffix = StringHelper.convert("", "");
                int suffixWidth = AppHelper.measureTextWidth(tv.getPaint(), suffix);
                Layout layout = tv.getLayout();
                // Cut the text after the given line, leaving room for the suffix if needed
                if (layout.getLineRight(lineIndex2 - 1) + suffixWidth >= tv.getLayout().getWidth()) {
                    tv.setAppText(tv.getText().subSequence(0, tv.getLayout().getLineEnd(lineIndex2 - 1) - suffix.length()));
                } else {
                    tv.setAppText(tv.getText().subSequence(0, tv.getLayout().getLineEnd(lineIndex2 - 1)));
                }
                // A trailing newline is dropped so the suffix stays on the last kept line.
                if (tv.getText().toString().endsWith("\n") && tv.getText().length() >= 1) {
                    tv.setAppText(tv.getText().subSequence(0, tv.getText().length() - 1));
                }
                SpannableString styledSuffix = new SpannableString(suffix);
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                styledSuffix.setSpan(new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.bboo)), 0, styledSuffix.length(), 33);
                tv.append(styledSuffix);
            } catch (Exception e) {
            }
        }
    }
}
