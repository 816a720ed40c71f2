/*
 * Handles a tap on one game row: it reads the game at the holder's position from the adapter's
 * games list, records an event with that game's iconUrl and opens GameDetailActivity for it, doing
 * nothing when the entry is null.
 */
package gamematch;

import android.view.View;

import com.hl.game.match.dao.GameBean;

import handlers.EventRecorder;

public class GameItemClickListener implements View.OnClickListener {
    public final GameListActivity.GameAdapter adapter;
    public final GameListActivity.GameViewHolder holder;

    public GameItemClickListener(GameListActivity.GameAdapter adapter, GameListActivity.GameViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read from the holder at click time, not when the listener was built.
        GameBean game = adapter.games.get(holder.position);
        if (game != null) {
            // 记录游戏列表点击
            EventRecorder.record((byte) 1, 1, game.iconUrl);
            GameDetailActivity.start(adapter.activity, game);
        }
    }
}
