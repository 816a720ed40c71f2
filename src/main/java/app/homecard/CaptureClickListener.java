/*
 * Passes a click on a cover image to the owning DualCoverCard's action callback, together with the
 * game item and a bitmap captured from the clicked view.
 */
package app.homecard;

import android.graphics.Bitmap;
import android.view.View;

import app.widget5.FrescoImageView;

import live.room.GameItem;

/**
 * 类描述：点击时带上被点击图片的截图回调给卡片
 */
public class CaptureClickListener implements View.OnClickListener {

    public final DualCoverCard host;
    public final GameItem bag; //游戏信息

    public CaptureClickListener(DualCoverCard card, GameItem bag) {
        this.host = card;
        this.bag = bag;
    }

    @Override
    public void onClick(View v) {
        // This listener must only be set on a FrescoImageView, because any other view type makes
        // this cast throw ClassCastException.
        Bitmap bitmap = ((FrescoImageView)v).getCapture();
        CardActionCallback cardActionCallback = host.actionCallback;
        // The callback is read when the click happens rather than when the listener is built, so a
        // later change is picked up; with none set, the click does nothing.
        if (cardActionCallback != null) {
            cardActionCallback.onItemClicked(bag, bitmap, 1);
        }
    }

}
