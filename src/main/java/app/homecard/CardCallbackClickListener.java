/*
 * Passes a click to the VideoCard's CardEventCallback as event code 37, together with the game
 * item and list position fixed when the listener was built.
 */
package app.homecard;

import android.view.View;

import live.room.GameItem;

/**
 * 类描述：点击时通知卡片的事件回调
 */
public class CardCallbackClickListener implements View.OnClickListener {

    public final VideoCard host;
    public final GameItem bag; //游戏信息
    public final int position; //序列值

    public CardCallbackClickListener(VideoCard card, GameItem bag, int position) {
        this.host = card;
        this.bag = bag;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on each click, so one set after this object was built still
        // receives the event; a null listener drops the click.
        CardEventCallback cardEventCallback = host.listener;
        if (cardEventCallback != null) {
            cardEventCallback.onCardEvent((byte) 37, bag, position);
        }
    }
}
