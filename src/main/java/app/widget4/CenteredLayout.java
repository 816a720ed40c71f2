/*
 * Hosts one SafeImageView, added in the constructor, and sizes every child to a square whose side
 * is the smaller of the parent's two offered sizes. It then centers each child in its own measured
 * bounds, so onLayout relies on the sizes from a prior measure pass.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.widget5.SafeImageView;

/**
 * 1.让子View居中.
 * 2.子View测量为正方形.
 */
public class CenteredLayout extends ViewGroup {

    public SafeImageView contentView;
    public SafeImageView imageView; // the same view, as the award dialog reaches it

    public CenteredLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenteredLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        contentView = imageView = new SafeImageView(context);
        addView(contentView);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // A child larger than this layout gets a negative offset and overflows equally on both
            // sides.
            int left = (getMeasuredWidth() - child.getMeasuredWidth()) / 2;
            int top = (getMeasuredHeight() - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent call sets this layout's own measured size from the specs; only the children
        // are squared below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /**强制一个正方形.*/
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Spec sizes of 400 by 300 give 300, so each child is measured exactly 300 by 300; the
        // spec modes are ignored.
        int ideSize = widthSize <= heightSize ? widthSize : heightSize;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(ideSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(ideSize, MeasureSpec.EXACTLY));
        }
    }

}
