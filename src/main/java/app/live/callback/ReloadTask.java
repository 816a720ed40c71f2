/*
 * Runnable that checks whether the fragment's extraParam is reachable. On the UI handler it then
 * hides the loading bar and either confirms the cover or shows a retry dialog.
 */
package app.live.callback;

import app.live.ui3.LiveRoomFragment;

public class ReloadTask implements Runnable {
    public final LiveRoomFragment owner;

    public ReloadTask(LiveRoomFragment liveRoomFragment) {
        this.owner = liveRoomFragment;
    }

    @Override
    public void run() {
        // The reachability check runs on the thread that runs this task. Only the follow-up UI
        // work is posted to uiHandler.
        this.owner.isLoaded = LiveRoomFragment.isUrlReachable(this.owner, this.owner.extraParam);
        this.owner.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ReloadTask.this.owner.loadingBar.setVisibility(8);
                // Confirming needs both a reachable result and resultState 260; any other case
                // shows the retry dialog.
                if (ReloadTask.this.owner.isLoaded && ReloadTask.this.owner.resultState == 260) {
                    owner.isCoverPicked = true;
                    owner.confirmButton.performClick();
                } else {
                    LiveRoomFragment.showRetryDialog(owner);
                }
            }
        });
    }
}
