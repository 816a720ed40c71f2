package app.dialog5;

import android.view.ViewTreeObserver;

/**
 * 当View的布局完成后监听。
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MarqueeView view;

    public LayoutListener(MarqueeView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (this.view.globalLayoutListener != null) {
            this.view.globalLayoutListener.onGlobalLayout();
        }
    }
}
