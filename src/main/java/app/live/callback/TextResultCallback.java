/*
 * Callback for a replay-end request: on result code 1, it writes the total from a TelneVelInfo
 * into the header text on the UI handler.
 */
package app.live.callback;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.live.ui3.ReplayEndFragment;

import app.listener2.Callback;

import app.dispatch.ChatHelper;

import app.telnevel.data.TelneVelInfo;

public class TextResultCallback implements Callback {
    public final ReplayEndFragment owner;

    public TextResultCallback(ReplayEndFragment replayEndFragment) {
        this.owner = replayEndFragment;
    }

    @Override
    public void onResult(final int i, final Object obj) {
        // Results that arrive after the activity is gone are ignored. Liveness is checked before
        // posting, not again when the runnable runs.
        if (!this.owner.isActivityAlive()) {
            return;
        } else {
            owner.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (i == 1) {
                        // With code 1, obj must be a TelneVelInfo for this cast; other codes do
                        // nothing.
                        TelneVelInfo telneVelInfo = (TelneVelInfo) obj;
                        LMTextView headerText = owner.headerText;
                        ChatHelper.appendAndSetText(new StringBuilder(), telneVelInfo.total, "", headerText);
                    }
                }
            });
        }
    }
}
