/*
 * A frame layout that, while its intercept flag is on, consumes touches except those inside a 40dp
 * square at its top-right corner, which it returns unconsumed. The flag is read from XML
 * attributes, and the screen width is read once per instance.
 */
package app.live.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util8.DisplayUtils;

import com.app.live.R;

public class InterceptFrameLayout extends FrameLayout {


    public boolean mIsIntercept = false;

    public int screenWidth = DisplayUtils.getScreenWidth();

    public InterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        DisplayUtils.getScreenHeight();
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.interceptView);
            // Index 0 is the first attribute of the interceptView styleable. Without that
            // attribute the flag stays false.
            mIsIntercept = typedArray.getBoolean(0, false);
        }
    }

    public InterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayUtils.getScreenHeight();
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.interceptView);
            mIsIntercept = typedArray.getBoolean(0, false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsIntercept) {
            int x1 = (int) event.getX();
            int y1 = (int) event.getY();
            // Example: on a 1080 px wide screen where 40dp is 120 px, the corner spans x 960–1080
            // and y 0–120. Because the view's own x is compared with the screen width, this
            // matches only for a view that spans the screen from its left edge.
            int x = screenWidth - DisplayUtils.dpToPx(40.0F);
            int y = DisplayUtils.dpToPx(40.0F);
            // touches inside the top-right corner square are let through
            boolean rect = x1 >= x && x1 <= screenWidth && y1 >= 0 && y1 <= y;
            return !rect;
        }
        // With the flag off, every touch reaching this layout is consumed.
        return true;
    }
}
