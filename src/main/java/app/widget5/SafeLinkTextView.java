/*
 * An LMTextView that catches any exception thrown while drawing and reports it through UrlHelper
 * with the current text. Once a SpanLinkMovementMethod is installed through
 * setLinkTouchMovementMethod, touches count as handled only while that method holds a pressed
 * span.
 */
package app.widget5;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import app.chat6.UrlHelper;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class SafeLinkTextView extends LMTextView {
    /**
     * This is set only by setLinkTouchMovementMethod. While it is null, touch handling keeps the
     * base class result.
     */
    public SpanLinkMovementMethod linkMovementMethod;
    public SafeLinkTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeLinkTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        }catch (Exception e){
            
            // The message is the exception followed by the text. The rest of the draw for that
            // frame is skipped.
            UrlHelper.logError(2014, 0, new StringBuilder().append(e).append(getText()).append("").toString());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class runs first so that the installed movement method can update pressedSpan
        // for this event before it is read.
        boolean result=super.onTouchEvent(event);
        if(linkMovementMethod!=null){
            // If a DOWN lands outside any link, this returns false and the view receives no
            // further events from that gesture, leaving them to its parents.
            return linkMovementMethod.pressedSpan!=null;
        }
        return result;
    }
    /**
     * Use this in place of setMovementMethod; otherwise the field stays null and the pressed-span
     * check in onTouchEvent never runs.
     */
    public void setLinkTouchMovementMethod (SpanLinkMovementMethod movement){
        this.linkMovementMethod=movement;
        setMovementMethod(movement);
    }

}
