/*
 * Sends the clicked game item, its list position and a bitmap captured from the holder's image
 * view to the GoldGameCard's action callback.
 */
package app.homecard;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.homepage.view.card.GoldGameCard;

import live.room.GameItem;

/**
 * 类描述：点击时带上截图回调给卡片
 */
public final class GoldGameCaptureClickListener implements View.OnClickListener {
    public final GoldGameCard card;
    public final GoldGameCard.CardHolder holder;
    public final GameItem bag; //游戏信息
    public final int position; //序列值

    public GoldGameCaptureClickListener(GoldGameCard card, GoldGameCard.CardHolder holder, GameItem bag, int position) {
        this.card = card;
        this.bag = bag;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Bitmap bitmap;
        // The capture comes from the holder's image view, not from the clicked view v, so this
        // listener can be set on any view of the row and still send the cover picture.
        bitmap = holder.imageView.getCapture();
        // The callback is looked up on each click; when it is null, nothing is sent.
        CardActionCallback callback = card.getActionCallback();
        if (callback != null) {
            callback.onItemClicked(bag, bitmap, position);
        }
    }
}
