/*
 * A LinkMovementMethod that records which ClickableSpan a finger went down on and highlights that
 * span with a text selection. It drops the span if the finger moves off it, and lets the base
 * class perform the click on release only if the span is still held. The public pressedSpan field
 * is what SafeLinkTextView reads to decide whether a touch was handled.
 */
package app.widget5;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanLinkMovementMethod extends LinkMovementMethod {

    /**
     * This is set only on ACTION_DOWN and is cleared on a move off the span or at the end of the
     * gesture.
     */
    public ClickableSpan pressedSpan;
    public final ClickableSpan findClickableSpan(TextView widget, Spannable buffer, MotionEvent event) {
        try {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates into layout coordinates: a touch at x 120 with 20 of left
            // padding and no scroll gives 100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            // The layout maps the row and column to the nearest character offset, so a tap beyond
            // the end of a line still resolves to that line's last offset.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // When several spans cover the offset, the first one returned is used.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length > 0) {
                return links[0];
            } else {
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        try{
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressedSpan = findClickableSpan(widget, buffer, event);
                if (pressedSpan != null) {
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                ClickableSpan touchedSpan = findClickableSpan(widget, buffer, event);
                // Moving within the same span keeps it pressed. Once the finger leaves, the span
                // stays released for the rest of the gesture, because only a DOWN sets it again.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    // 手指移开后取消选中
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // This branch handles UP, CANCEL and every other action. On UP the base class
                // clicks the span under the finger, but only when a span is still held.
                if (pressedSpan != null) {
                    super.onTouchEvent(widget, buffer, event);
                }
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // After any end-of-gesture event this is false, because pressedSpan has just been cleared.
        return pressedSpan != null;
    }
}
