package com.hl.apollo.ext.dispacher;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

/** A screen's handler for the task events of one type that {@link UIDispatcher} hands on. */
public abstract class UICallback {

    /**
     * @param type the event kind (show, update, dismiss...) that the processor sends
     * @param data what the processor hands with it
     * @return whether the event was handled
     */
    public boolean handle(int type, Map<String, Object> data) {
        return onResult(type, data);
    }

    /** The same event under the name some screens give it: a callback overrides handle or this. */
    public boolean onResult(int type, Map<String, Object> data) {
        return false;
    }

    /** The screen whose life bounds this callback: it is not called once that is destroyed. */
    public abstract LifecycleOwner getLifecycleOwner();
}
