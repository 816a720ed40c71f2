/*
 * Lays out exactly two children, stacked and centered. On inflate it creates a ServerImageView,
 * starts loading it through TextHelper.queryUri and inserts it at index 0, so the inflated child
 * becomes index 1. onMeasure sizes that second child first, then forces the image to the same size
 * and takes that size as the layout's own. onLayout centers each child in the measured box, and
 * any child count other than two makes measuring throw.
 */
package app.dialog7;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.format.TextHelper;
import app.widget5.ServerImageView;

import util.strings.StringDecoder;

public class CenterLayout extends ViewGroup {
    /**
     * Kept so onFinishInflate can create the image view with the same context.
     */
    public Context context;

    public CenterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ServerImageView image = new ServerImageView(context, null);
        String path = StringDecoder.decode("", "");
        TextHelper.queryUri(image, 3, path, image.buildUri(path));
        addView(image, 0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = getChildAt(i);
            // onMeasure gives both children the layout's own size, so left and top come out as 0;
            // for example, a 300 px layout with a 300 px child gives (300 - 300) / 2 = 0.
            int left = (getMeasuredWidth() - childAt.getMeasuredWidth()) / 2;
            int top = (getMeasuredHeight() - childAt.getMeasuredHeight()) / 2;
            childAt.layout(left, top, left + childAt.getMeasuredWidth(), top + childAt.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int count = getChildCount();
        if (count != 2) {
            throw new IllegalStateException(StringDecoder.decode("",
                    ""));
        }
        View im = getChildAt(0);
        View tx = getChildAt(1);

        // The text child is measured first because its result sets both the image's size and the
        // layout's size. Its width is forced to the full available width whatever the parent's
        // mode.
        tx.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        int wt = tx.getMeasuredWidth(), ht = tx.getMeasuredHeight();
        im.measure(MeasureSpec.makeMeasureSpec(wt, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ht, MeasureSpec.EXACTLY));
        setMeasuredDimension(wt, ht);
    }
}
