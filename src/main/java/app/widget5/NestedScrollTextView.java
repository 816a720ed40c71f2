/*
 * A text view that starts a vertical nested scroll at the beginning of each touch and keeps its
 * ancestors from intercepting that gesture, then leaves all touch handling to the base class.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

/**
 * 嵌套滚动
 */
public class NestedScrollTextView extends LMAppCompatTextView {

    public NestedScrollTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
            // ViewGroup clears this disallow flag at the start and end of each gesture, so it must
            // be set again on every ACTION_DOWN.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }
}
