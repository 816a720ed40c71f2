package app.dialog5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TruncatingLinearLayout extends LinearLayout {
    public TruncatingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean multipleEllipsized;
        if (getOrientation() != 0 || View.MeasureSpec.getMode(widthMeasureSpec) != 1073741824) {
            multipleEllipsized = false;
        } else {
            int childCount = getChildCount();
            int totalChildWidth = 0;
            TextView ellipsizedChild = null;
            boolean noWrap = false;
            for (int i = 0; i < childCount && !noWrap; i++) {
                View child = getChildAt(i);
                if (child != null && child.getVisibility() != 8) {
                    if (child instanceof TextView) {
                        TextView textView = (TextView) child;
                        if (textView.getEllipsize() != null) {
                            if (ellipsizedChild == null) {
                                ellipsizedChild = textView;
                                ellipsizedChild.setMaxWidth(Integer.MAX_VALUE);
                            } else {
                                noWrap = true;
                            }
                        }
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                    noWrap |= lp.weight > 0.0f;
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                    totalChildWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                }
            }
            multipleEllipsized = noWrap | (ellipsizedChild == null || totalChildWidth == 0);
            int resultStatus = View.MeasureSpec.getSize(widthMeasureSpec);
            // 子 view 总宽度超出时, 缩小唯一可省略的 TextView 的最大宽度
            if (!multipleEllipsized && totalChildWidth > resultStatus) {
                int maxWidth = ellipsizedChild.getMeasuredWidth() - (totalChildWidth - resultStatus);
                TextView textView2 = ellipsizedChild;
                if (maxWidth < 0) {
                    maxWidth = 0;
                }
                textView2.setMaxWidth(maxWidth);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
