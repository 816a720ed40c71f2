/*
 * Relays virtual display events to the client's ScreenRecordCallback as controller state codes:
 * paused as PAUSED, resumed as RESUMED, stopped as STOPED. With a null callback the events are
 * dropped. Exceptions, including RemoteException from a dead client, are printed and swallowed, so
 * they never leave the display callback.
 */
package com.lorbenix.lmscreenrecordcomponent;

import android.hardware.display.VirtualDisplay;

/**
 * 用于接收录屏状态的更新
 */
public class ScreenRecordDisplayCallback extends VirtualDisplay.Callback {
    public final LMScreenRecordController controller;
    public final ScreenRecordCallback callback;

    public ScreenRecordDisplayCallback(LMScreenRecordController ctl, ScreenRecordCallback callback) {
        this.controller = ctl;
        this.callback = callback;
    }

    public void onPaused() {
        if (callback != null) {
            try {
                callback.onStateChanged(LMScreenRecordController.STATE.PAUSED.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onResumed() {
        if (callback != null) {
            try {
                callback.onStateChanged(LMScreenRecordController.STATE.RESUMED.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only reports STOPED to the client; controller.state is left as it is, since stopRecording
     * makes that transition itself.
     */
    public void onStopped() {
        if (callback != null) {
            try {
                callback.onStateChanged(LMScreenRecordController.STATE.STOPED.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
