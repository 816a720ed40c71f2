/*
 * Touch handler for a TextView that finds the ClickableSpan under the finger and fires it when the
 * finger lifts. It returns true only when a span is hit, so the view keeps getting the gesture.
 * Touches outside the text of a line, on ellipsized text, or on views without spanned text are not
 * consumed.
 */
package app.widget5;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.common.util.StringHelper;

public class ClickableSpanTouchListener implements View.OnTouchListener {
    public ClickableSpanTouchListener() {
        StringHelper.convert("", "");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView widget = (TextView) v;
        if (!(widget.getText() instanceof Spanned)) {
            return false;
        }
        int action = event.getAction();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. A down on a link is consumed so that the
        // matching up comes back here.
        if (action == 1 || action == 0) {
            // Turns view coordinates into layout coordinates by removing the padding and adding
            // the scroll offset.
            int x = ((int) event.getX()) - widget.getTotalPaddingLeft();
            int y = ((int) event.getY()) - widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            ClickableSpan link = null;
            int offset = -1;
            Layout layout = widget.getLayout();
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                if (((float) x) >= layout.getLineLeft(line) && ((float) x) <= layout.getLineRight(line) && y >= layout.getLineTop(line) && y <= layout.getLineBottom(line)) {
                    int charOffset;
                    try {
                        charOffset = layout.getOffsetForHorizontal(line, (float) x);
                    } catch (Exception e) {
                        charOffset = -1;
                    }
                    // Only characters that are not hidden by ellipsizing can be touched
                    if (charOffset >= 0 && charOffset <= widget.getText().length() - layout.getEllipsisCount(line)) {
                        // If the found character starts to the right of the touch, the touch lies
                        // in the previous one: x 50 with offset 5 starting at 52 gives offset 4.
                        offset = layout.getPrimaryHorizontal(charOffset) > ((float) x) ? charOffset - 1 : charOffset;
                    }
                }
            }
            if (offset >= 0) {
                CharSequence text = widget.getText();
                if (text instanceof Spanned) {
                    ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset + 1, ClickableSpan.class);
                    if (spans != null && spans.length > 0) {
                        // Where spans overlap, only the first one returned is used.
                        link = spans[0];
                    }
                }
            }
            if (link == null) {
                return false;
            }
            if (action == 1) {
                link.onClick(widget);
            }
            return true;
        }
        return false;
    }
}
