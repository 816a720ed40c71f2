/*
 * Handles the result of a game list load for the prepare fragment on its UI handler. The result is
 * dropped unless the fragment is in voice mode and its activity is alive. A successful non-empty
 * list replaces goldGameList, resets the selection, refreshes the adapter and shows the layout.
 */
package app.live.callback;

import android.view.View;
import android.view.ViewGroup;

import com.hl.live.activity.adapter.PrepareGoldGameListAdapter;

import app.live.ui3.LivePrepareFragment;
import app.listener2.Callback;

import java.util.ArrayList;

// 金币游戏列表加载结果回调
public class GameListCallback implements Callback {

    public final LivePrepareFragment owner;

    public GameListCallback(LivePrepareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int code, final Object data) {
        owner.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // A result that arrives outside voice mode or after the activity is gone leaves
                // gameListLoaded unchanged.
                if (!owner.isVoiceMode()) return;
                if (!owner.isActivityAlive()) return;

                // This flag is set before the code check, so a failed load also counts as loaded;
                // only code 1 with an ArrayList changes the list or the layout.
                owner.gameListLoaded = true;
                if (code == 1 && data instanceof ArrayList) {
                    ArrayList gameList = (ArrayList) data;
                    if (gameList != null && gameList.size() > 0) {
                        owner.goldGameList.clear();
                        owner.goldGameList.addAll(gameList);

                        // The selection restarts at the first game because the old position may
                        // not exist in the new list.
                        owner.currentGamePosition = 0;

                        final PrepareGoldGameListAdapter adapter = owner.goldGameAdapter;
                        if (adapter != null) {
                            adapter.items = owner.goldGameList;
                            adapter.notifyDataSetChanged();
                        }

                        final ViewGroup parent = owner.goldGameLayout;
                        if (parent != null) {
                            parent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        final ViewGroup parent = owner.goldGameLayout;
                        if (parent != null) {
                            parent.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }
}
