/*
 * Click listener that wraps its panel and the clicked view in a ViewRefreshTask and posts it to
 * the panel's handler, instead of running it inside the click callback.
 */
package app.util3;

import android.view.View;

import com.hl.game.leveltemplet.LevelPanel;
import com.hl.game.leveltemplet.ViewRefreshTask;

public class GamePostClickListener implements View.OnClickListener {

    public final LevelPanel owner;

    public GamePostClickListener(LevelPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onClick(final View v) {
        owner.handler.post(new ViewRefreshTask(owner, v));
    }
}
