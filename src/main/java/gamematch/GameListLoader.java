/*
 * Applies a game-list result from the Callback interface to GameListActivity's views. A type-1
 * result whose data is a List replaces the adapter's games and shows either the recycler view or
 * the title text, depending on whether the list is empty. Any other result hides the list and
 * shows the title text.
 */
package gamematch;

import android.view.View;

import app.listener2.Callback;

import java.util.List;

public class GameListLoader implements Callback {
    public final GameListActivity owner;

    public GameListLoader(GameListActivity activity) {
        owner = activity;
    }

    @Override
    public void onResult(final int type, final Object data) {
        if (type == 1 && data instanceof List) {
            // All view changes happen inside posted Runnables, so they run on the thread of
            // owner.mainHandler or the UI thread, never directly inside onResult.
            owner.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    GameListActivity.GameAdapter adapter = owner.gameAdapter;
                    List list = (List) data;
                    if (list != null && list.size() > 0) {
                        adapter.activity.recyclerView.setVisibility(View.VISIBLE);
                        adapter.activity.titleText.setVisibility(View.GONE);
                    } else {
                        adapter.activity.recyclerView.setVisibility(View.GONE);
                        adapter.activity.titleText.setVisibility(View.VISIBLE);
                    }
                    // The old list is cleared before addAll, so each result replaces the content.
                    // An empty result leaves the adapter empty with the title text shown.
                    adapter.games.clear();
                    adapter.games.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            // Covers every type other than 1 and any data that is not a List, null included.
            owner.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    owner.recyclerView.setVisibility(View.GONE);
                    owner.titleText.setVisibility(View.VISIBLE);
                }
            });
        }

    }
}
