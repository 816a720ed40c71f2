/*
 * Reports a click on a search tab item to the SearchTabPageCard's action callback with the game
 * item and position but no bitmap. Receivers of onItemClicked therefore have to accept a null
 * image.
 */
package app.homecard;

import android.view.View;

import com.hl.homepage.view.card.SearchTabPageCard;

import live.room.GameItem;

/**
 * 类描述：点击时不带截图回调给卡片
 */
public class SearchTabClickListener implements View.OnClickListener {

    public final SearchTabPageCard card;
    public final GameItem bag;
    public final int position;

    public SearchTabClickListener(SearchTabPageCard searchTabPageCard, GameItem bag, int position) {
        this.card = searchTabPageCard;
        this.bag = bag;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The field is read on each click; when no callback is set, the click is ignored.
        CardActionCallback cardActionCallback = card.actionCallback;
        if (cardActionCallback != null) {
            cardActionCallback.onItemClicked(bag, null, position);
        }
    }

}
