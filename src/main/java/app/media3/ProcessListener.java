/*
 * Forwards processing progress and errors to the WatermarkPresenter's listener, posting each one
 * onto the owner's handler. Progress becomes a percentage, scaled by the owner's alpha when this
 * stage is only part of a larger job. An error reported through d6 logs the message, tells the
 * listener and releases the owner. The remaining callbacks do nothing.
 */
package app.media3;

import com.lorvirio.recordlib.service.model.base.Processor;

import app.format2.UiHelper;

public class ProcessListener implements Processor.f {
    public final WatermarkPresenter owner;

    public ProcessListener(WatermarkPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(final long progress, final long max) {
        if (this.owner.handler != null) {
            this.owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (ProcessListener.this.owner.listener != null) {
                        // With alpha below 1 this stage only covers the last part of the overall progress
                        if (ProcessListener.this.owner.alpha != 1.0f) {
                            // With alpha 0.5, progress 50 of max 100 gives 50*100*0.5/100 +
                            // 0.5*100 = 75, so this stage fills the range from 50 to 100.
                            ProcessListener.this.owner.listener.onProgress(((int) ((progress * 100 * ProcessListener.this.owner.alpha / max) + ((1.0f - ProcessListener.this.owner.alpha) * 100))));
                        } else {
                            // The division is integer division: progress 1 of max 3 gives 100/3 =
                            // 33.
                            ProcessListener.this.owner.listener.onProgress(((int) ((progress * 100) / max)));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void y3(Processor.QosStats qos) {

    }

    @Override
    public void d6(int state, final String msg) {
        app.format2.UiHelper.logMessage("", "", new StringBuilder(), msg, "");
        if (this.owner.handler != null) {
            this.owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (ProcessListener.this.owner.listener != null) {
                        ProcessListener.this.owner.listener.onError();
                    }
                    // release runs even when there is no listener, so every error posted here
                    // tears the owner down.
                    ProcessListener.this.owner.release();
                }
            });
        }
    }

    @Override
    public void S5() {

    }

    @Override
    public void T3() {

    }
}
