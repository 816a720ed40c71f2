/*
 * Runnable that moves input focus to the publish fragment's description field each time it runs.
 */
package app.live.callback;

import app.live.ui3.VideoPublishFra;

public class FocusTask implements Runnable {
    public final VideoPublishFra owner;

    public FocusTask(VideoPublishFra fra) {
        this.owner = fra;
    }

    @Override
    public void run() {
        this.owner.descriptionEdit.requestFocus();
    }
}
