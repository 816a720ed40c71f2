/*
 * A SwipeRefreshLayout that, after each layout request and only when CommonsSDK reports it is
 * needed, posts a task. That task re-measures the view at its current width and height with exact
 * specs and then lays it out again.
 */
package app.dialog3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.logging.LogHolder;
import util.strings.StringDecoder;

import com.hl.live.utils.CommonsSDK;

public class RelayoutSwipeRefreshLayout extends SwipeRefreshLayout {
    public static final String TAG = StringDecoder.decode("", "");
    public RelayoutSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();

        // Forces a fresh measure and layout at the view's current size.
        if (CommonsSDK.isLayoutFixNeeded()) {
            // Posting defers the work to a later turn of the message queue, after the current
            // layout pass; each call to requestLayout posts its own task.
            post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup _this = RelayoutSwipeRefreshLayout.this;

                    LogHolder.e(TAG, StringDecoder.decode("", "") + _this.getWidth() + StringDecoder.decode("", "") + _this.getHeight());
                    // The size is logged first in every case, and a view that has no width or
                    // height yet is left alone.
                    if (_this.getWidth() <= 0 || _this.getHeight() <= 0) {
                        return;
                    }

                    int widthSpec, heightSpec;

                    widthSpec = MeasureSpec.makeMeasureSpec(_this.getWidth(), MeasureSpec.EXACTLY);
                    heightSpec = MeasureSpec.makeMeasureSpec(_this.getHeight(), MeasureSpec.EXACTLY);

                    _this.measure(widthSpec, heightSpec);

                    int left, top, right, bottom;
                    // The new bounds are the current position shifted by the left and top padding;
                    // the current width and height are kept.
                    left = _this.getPaddingLeft() + _this.getLeft();
                    top = _this.getPaddingTop() + _this.getTop();
                    right = _this.getPaddingLeft() + _this.getWidth() + _this.getLeft();
                    bottom = _this.getHeight() + _this.getPaddingTop() + _this.getTop();

                    _this.layout(left, top, right, bottom);
                }
            });
        }
    }
}
