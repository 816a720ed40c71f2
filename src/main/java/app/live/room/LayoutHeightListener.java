package app.live.room;

import android.view.ViewTreeObserver;

public class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LiveRoomFragment3 owner;

    public LayoutHeightListener(LiveRoomFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        owner.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.contentHeight = owner.contentView.getHeight();
    }
}
