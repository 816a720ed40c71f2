package app.ui2;

import android.view.Gravity;
import android.view.View;

// 锚点视图布局完成后，把提示气泡显示在锚点上方居中处。
public final class TipPopupShowTask implements Runnable {

    public final TipPopup popup;
    public final View anchor;
    public final int[] position;

    public TipPopupShowTask(TipPopup popup, View anchor, int[] position) {
        this.popup = popup;
        this.anchor = anchor;
        this.position = position;
    }

    @Override
    public void run() {
        if (anchor.getWindowToken() == null) {
            return;
        }
        anchor.getLocationInWindow(position);
        View content = popup.getContentView();
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY,
                position[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2,
                position[1] - content.getMeasuredHeight());
    }
}
