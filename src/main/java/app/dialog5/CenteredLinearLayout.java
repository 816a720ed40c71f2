/*
 * Centers its row horizontally inside a FrameLayout parent while the content fits the offered
 * width, and drops that gravity once the content is wider. When the parent is a
 * HorizontalScrollView narrower than the content, a size change scrolls so the middle of the
 * content is in view.
 */
package app.dialog5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CenteredLinearLayout extends LinearLayout {

    public CenteredLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CenteredLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        boolean overflows = getMeasuredWidth() > widthSize;

        int gravity = overflows ? Gravity.NO_GRAVITY : Gravity.CENTER_HORIZONTAL;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getParent() != null && getParent() instanceof HorizontalScrollView) {
            HorizontalScrollView scrollView = (HorizontalScrollView) getParent();
            if (scrollView.getMeasuredWidth() < getMeasuredWidth()) {
                // Worked example: content 600 px wide in a 400 px scroll view scrolls to x = 100,
                // which hides 100 px on each side.
                scrollView.scrollTo((getMeasuredWidth() - scrollView.getMeasuredWidth()) / 2, 0);
            }
        }
    }
}
