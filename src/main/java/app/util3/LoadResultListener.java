/*
 * Turns a detail request's result into work for a LevelLoader on the secondary handler. A
 * DetailInfo with result 1 goes to LoadResultRunnable; anything else goes to StateUpdateRunnable,
 * which retries or marks the loader invalid.
 */
package app.util3;

import api.json.DetailRequest;

import app.listener2.Callback;
import app.util8.ThreadHandlers;

public class LoadResultListener implements Callback {

    public final LevelLoader owner;

    public LoadResultListener(LevelLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onResult(int result, Object extra) {
        if (result == 1 && extra != null && (extra instanceof DetailRequest.DetailInfo)) {
            ThreadHandlers.postSecondary(new LoadResultRunnable(owner, (DetailRequest.DetailInfo) extra));
        } else {
            ThreadHandlers.postSecondary(new StateUpdateRunnable(owner));
        }
        // Cleared at once on the calling thread, before the posted runnable has run.
        owner.loading = false;
    }
}
