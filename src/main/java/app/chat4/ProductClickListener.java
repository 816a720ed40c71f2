/*
 * Records a click on a game grid cell and sends the chosen game to the room's game tab listener.
 */
package app.chat4;

import android.view.View;

import com.hl.game.match.dao.GameBean;

import handlers.EventRecorder;

/**
 *聊天室游戏列表点击监听
 */
public class ProductClickListener implements View.OnClickListener {

    public final GameGridFragment.GameGridAdapter holder;
    public final int position;

    public ProductClickListener(GameGridFragment.GameGridAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The event carries type 9, the position shifted by 2, and the game's icon URL.
        EventRecorder.record((byte) 9, position + 2, holder.fragment.games.get(position).iconUrl);
        // The fragment's listener must be a ProductHostAdapter, or the cast below throws.
        GameBean product = holder.fragment.games.get(position);
        ((ProductHostAdapter) holder.fragment.listener).host.listener.onGameSelected(product);
    }
}
