/*
 * Polls the room fragment's loading progress, sorts it against the owner MessageTimer's retryLimit
 * into phase 1, 2 or 3, and reports the result to the fragment as a Size2. It shares phase,
 * pending, count, handler and timeoutTask with the owner: phases 1 and 2 cancel a pending timeout,
 * and phase 3 arms a 30-second one. Each run then posts a fresh instance to the owner's handler
 * three seconds later.
 */
package app.net6;

import app.format2.UiHelper;
import app.live.room.RoomStateHolder;
import util.strings.StringDecoder;

public class BufferMonitor implements Runnable {
    public final MessageTimer owner;

    public BufferMonitor(MessageTimer messageTimer) {
        this.owner = messageTimer;
    }

    @Override
    public void run() {
        int loadingProgress = (int) ((RoomStateHolder) this.owner.listener).fragment.getLoadingProgress();
        // A zero or negative retryLimit, or a negative progress, skips all classification, but the
        // rescheduling at the end still happens.
        if (this.owner.retryLimit > 0 && loadingProgress >= 0) {
            UiHelper.decodeAll("", "", "", "", "", "");
            // The thresholds are float fractions of retryLimit. With retryLimit 5, a progress of 3
            // or more (at least 3.0) gives phase 1, a progress of 2 (at least 1.5) gives phase 2,
            // and 0 or 1 gives phase 3.
            if (((float) loadingProgress) >= ((float) this.owner.retryLimit) * 0.6f) {
                this.owner.phase = 1;
                MessageTimer messageTimer = this.owner;
                messageTimer.handler.removeCallbacks(messageTimer.timeoutTask);
                this.owner.pending = false;
            } else if (((float) loadingProgress) >= ((float) this.owner.retryLimit) * 0.3f && ((float) loadingProgress) < ((float) this.owner.retryLimit) * 0.6f) {
                this.owner.phase = 2;
                MessageTimer messageTimer2 = this.owner;
                messageTimer2.handler.removeCallbacks(messageTimer2.timeoutTask);
                this.owner.pending = false;
            } else {
                this.owner.phase = 3;
                MessageTimer messageTimer3 = this.owner;
                if (messageTimer3.count < 3) {
                    // The pending flag stops each three-second tick from posting the timeout
                    // again; it is armed once and stays armed until a higher reading cancels it.
                    // count is only read here, never changed.
                    if (!messageTimer3.pending) {
                        messageTimer3.handler.postDelayed(messageTimer3.timeoutTask, 30000);
                        this.owner.pending = true;
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                    }
                }
            }
            MessageTimer messageTimer4 = this.owner;
            MessageTimer.Size2 size2 = new MessageTimer.Size2(messageTimer4.phase, 1, loadingProgress);
            ((RoomStateHolder) this.owner.listener).fragment.updateBufferState(size2);
            int i = size2.width;
            if (i == 1) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            } else if (i == 2) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            } else if (i == 3) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
        }
        MessageTimer messageTimer5 = this.owner;
        messageTimer5.handler.postDelayed(new BufferMonitor(messageTimer5), 3000);
    }
}
