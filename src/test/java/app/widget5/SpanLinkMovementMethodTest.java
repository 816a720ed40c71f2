package app.widget5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpanLinkMovementMethodTest {

    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 1f, y, 0);
    }

    @Test
    public void holdsTheLinkUnderTheFingerAndClicksItOnRelease() {
        int[] clicks = new int[1];
        SpannableString text = new SpannableString("link\nplain text");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clicks[0]++;
            }
        }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.WRAP_CONTENT));
        SpanLinkMovementMethod method = new SpanLinkMovementMethod();
        view.setMovementMethod(method);
        view.setText(text, TextView.BufferType.SPANNABLE);
        view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
        view.layout(0, 0, 500, view.getMeasuredHeight());
        Spannable buffer = (Spannable) view.getText();
        float linkY = 1f;
        float plainY = view.getLayout().getLineTop(1) + 1f;

        // pressed on the link: it is selected and the touch is taken
        assertTrue(method.onTouchEvent(view, buffer, event(MotionEvent.ACTION_DOWN, linkY)));
        assertEquals(0, Selection.getSelectionStart(buffer));
        assertEquals(4, Selection.getSelectionEnd(buffer));
        // released on it: clicked once, then let go
        assertFalse(method.onTouchEvent(view, buffer, event(MotionEvent.ACTION_UP, linkY)));
        assertEquals(1, clicks[0]);
        assertEquals(null, method.pressedSpan);

        // pressed on the link but moved off it: no longer selected, and no click on release
        assertTrue(method.onTouchEvent(view, buffer, event(MotionEvent.ACTION_DOWN, linkY)));
        assertFalse(method.onTouchEvent(view, buffer, event(MotionEvent.ACTION_MOVE, plainY)));
        assertEquals(-1, Selection.getSelectionStart(buffer));
        method.onTouchEvent(view, buffer, event(MotionEvent.ACTION_UP, plainY));
        assertEquals(1, clicks[0]);

        // pressed on plain text: the touch is not taken
        assertFalse(method.onTouchEvent(view, buffer, event(MotionEvent.ACTION_DOWN, plainY)));
    }
}
