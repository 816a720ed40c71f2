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
    
}
