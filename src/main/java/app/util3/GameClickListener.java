/*
 * Click listener that passes its owning panel to LevelPanel.reportLevel on every click, ignoring
 * the clicked view.
 */
package app.util3;

import android.view.View;

import com.hl.game.leveltemplet.LevelPanel;

public class GameClickListener implements View.OnClickListener {

    public final LevelPanel owner;

    public GameClickListener(LevelPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onClick(View v) {
        LevelPanel.reportLevel(owner);
    }
}
