/*
 * Sizes the content area of a LiveRoomFragment4 once, after the bottom bar's layout changes.
 */
package app.live.room;

import android.view.View;

import app.util8.DisplayUtils;

public class LayoutChangeHandler implements View.OnLayoutChangeListener {

    public final LiveRoomFragment4 holder;

    public LayoutChangeHandler(LiveRoomFragment4 holder) {

        this.holder = holder;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int prevLeft, int prevTop, int prevRight, int prevBottom) {

        // Unregistering first makes this a one-shot handler, so later relayouts of the bottom bar
        // do not resize the content again.
        holder.bottomBar.removeOnLayoutChangeListener(this);
        // Target height is 100dp plus the current heights of both side panels; e.g. at 3x density
        // with panels of 200px and 150px that is 300 + 200 + 150 = 650px.
        holder.adjustContentHeight(DisplayUtils.dpToPx(100.0F) + holder.leftPanel.getHeight() + holder.rightPanel.getHeight());
    }
}
