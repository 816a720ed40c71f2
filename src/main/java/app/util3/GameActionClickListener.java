/*
 * Click listener that reports its panel's level through LevelPanel.reportLevel on each click,
 * whatever view was clicked.
 */
package app.util3;

import android.view.View;

import com.hl.game.leveltemplet.LevelPanel;

public class GameActionClickListener implements View.OnClickListener {

    public final LevelPanel owner;

    public GameActionClickListener(LevelPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onClick(View v) {
        LevelPanel.reportLevel(owner);
    }
}
