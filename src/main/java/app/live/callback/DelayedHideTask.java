/*
 * Timer task that hides the recording fragment's hint view. run() executes on the Timer's thread,
 * so it posts the visibility check and change to the fragment's uiHandler. Views must be touched
 * on the thread that owns them.
 */
package app.live.callback;

import app.live.ui3.RecordFragment;
import app.live.ui3.RecordStickerFragment;

import java.util.TimerTask;

public class DelayedHideTask extends TimerTask {
    public final RecordFragment overlayFragment;

    public DelayedHideTask(RecordFragment recordFragment) {
        this.overlayFragment = recordFragment;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.overlayFragment.uiHandler.post(new Runnable() { // from class: app.live.callback.DelayedHideTask.1
            @Override // java.lang.Runnable
            public void run() {
                RecordStickerFragment recordStickerFragment = DelayedHideTask.this.overlayFragment;
                String unused = RecordFragment.TAG;
                // 0 is View.VISIBLE and 8 is View.GONE. A hint that is already hidden or invisible
                // is left as it is.
                if (recordStickerFragment.hintView.getVisibility() == 0) {
                    recordStickerFragment.hintView.setVisibility(8);
                }
            }
        });
    }
}
