/*
 * Callback for the live room's URL request that hops threads twice. It starts a named worker
 * thread, where it checks that the activity is alive and resultState is 260, stores the response
 * value and tests it with isUrlReachable. It then posts a UI step that hides the loading bar and
 * either auto-confirms or shows the retry dialog. An unusable result posts a ResetRunnable
 * instead.
 */
package app.live.callback;

import app.live.ui.UrlRequest;
import app.live.ui3.LiveRoomFragment;
import app.listener2.Callback;
import app.task5.ThreadPools;
import util.strings.StringDecoder;

public class StateCallback implements Callback {
    public final LiveRoomFragment stateFragment;

    public StateCallback(LiveRoomFragment liveRoomFragment) {
        this.stateFragment = liveRoomFragment;
    }

    @Override // app.listener2.Callback
    public void onResult(final int i, final Object obj) {
        ThreadPools.startNamedThread(new Runnable() { // from class: app.live.callback.StateCallback.1
            @Override // java.lang.Runnable
            public void run() {
                if (!StateCallback.this.stateFragment.isActivityAlive() || StateCallback.this.stateFragment.resultState != 260) {
                    return;
                }
                // Any result code other than 1, or a payload that is not a ResponseBody, is
                // treated as failure and leads to the retry dialog.
                if (i != 1 || obj == null || !(obj instanceof UrlRequest.ResponseBody)) {
                    StateCallback.this.stateFragment.uiHandler.post(new ResetRunnable(StateCallback.this.stateFragment));
                    return;
                }
                UrlRequest.ResponseBody responseBody = (UrlRequest.ResponseBody) obj;
                StateCallback.this.stateFragment.extraParam = responseBody.value;
                // isUrlReachable runs on the worker thread. Only its boolean result crosses to the
                // UI thread, through isLoaded.
                StateCallback.this.stateFragment.isLoaded = LiveRoomFragment.isUrlReachable(StateCallback.this.stateFragment, StateCallback.this.stateFragment.extraParam);
                StateCallback.this.stateFragment.uiHandler.post(new Runnable() { // from class: app.live.callback.StateCallback.1.1
                    @Override // java.lang.Runnable
                    public void run() {
                        StateCallback.this.stateFragment.loadingBar.setVisibility(8);
                        // resultState is checked again because this runnable executes later than
                        // the worker's check. isCoverPicked is set before the simulated confirm
                        // click.
                        if (StateCallback.this.stateFragment.isLoaded && StateCallback.this.stateFragment.resultState == 260) {
                            StateCallback.this.stateFragment.isCoverPicked = true;
                            StateCallback.this.stateFragment.confirmButton.performClick();
                            return;
                        }
                        LiveRoomFragment.showRetryDialog(StateCallback.this.stateFragment);
                    }
                });
            }
        }, StringDecoder.decode("", ""), 0);
    }
}
