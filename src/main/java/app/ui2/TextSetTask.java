/*
 * Runnable that holds a TextView and a SpannableStringBuilder and applies the text when run.
 * SpanImageCallback passes it to MainHandler.runOnMain so the view update happens through the main
 * handler.
 */
package app.ui2;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

// 在 Runnable 中为 TextView 设置文本（两种 mode 行为相同）。
public final class TextSetTask implements Runnable {

    public final int mode;
    public final TextView view;
    public final SpannableStringBuilder text;

    public TextSetTask(final TextView v, final SpannableStringBuilder t, final int mode) {
        this.mode = mode;
        this.view = v;
        this.text = t;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            final TextView v = view;
            final SpannableStringBuilder s = text;
            // A null view is skipped without error; a null text is passed on to setText.
            if (v != null) {
                v.setText(s);
            }
        } else {
            final TextView v = view;
            final SpannableStringBuilder s = text;
            if (v != null) {
                v.setText(s);
            }
        }
    }
}
