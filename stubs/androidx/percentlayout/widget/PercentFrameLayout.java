// Stand-in for androidx.percentlayout (PercentFrameLayout; androidx.percentlayout:percentlayout is not served at the
// versions tried). A FrameLayout whose children may place their left margin at a share of the layout's inner width
// (getPercentLayoutInfo().leftMarginPercent, from 0 to 1; below 0 it is not used).
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {
    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int innerWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                PercentLayoutInfo info = ((LayoutParams) child.getLayoutParams()).getPercentLayoutInfo();
                if (info.leftMarginPercent >= 0) {
                    ((LayoutParams) child.getLayoutParams()).leftMargin = Math.round(innerWidth * info.leftMarginPercent);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class PercentLayoutInfo {
        public float leftMarginPercent = -1f;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        private final PercentLayoutInfo percentLayoutInfo = new PercentLayoutInfo();

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public PercentLayoutInfo getPercentLayoutInfo() {
            return percentLayoutInfo;
        }
    }
}
