package com.hl.live.boost.uplive;

import androidx.core.util.Consumer;

public class BoostCallbackHolder extends SimpleDialog2.DialogResult {

    public final BoostManager manager;
    public final Consumer callback;

    public BoostCallbackHolder(BoostManager manager, Consumer callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    /** The consumer under the name the click handlers read (consumer). */
    public Consumer getConsumer() {
        return callback;
    }

    /** Confirmed: the consumer gets true. */
    @Override
    public void onConfirm() {
        if (callback != null) {
            callback.accept(true);
        }
    }
}
