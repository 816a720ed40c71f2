/*
 * Forwards each generate outcome to every listener in the manager's listeners list, so one
 * GenerateListener can stand in for many. Both callbacks do nothing when that list is null;
 * otherwise they log once the whole list has been called.
 */
package com.hl.shortvideo;

import app.report4.AppUtils;
import util.strings.StringDecoder;

public class CompositeListener implements ShortVideoGenerateManager.GenerateListener {
    public final ShortVideoGenerateManager manager;

    public CompositeListener(ShortVideoGenerateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(ShortVideoGenerateManager.GenerateTask task, int code, String msg) {
        // A null list skips both the fan-out and the log, while an empty list still logs.
        if (manager.listeners != null) {
            for (ShortVideoGenerateManager.GenerateListener listener : manager.listeners) {
                listener.onError(task, code, msg);
            }
            AppUtils.logErrorWithTag(StringDecoder.decode("", ""),String.format(StringDecoder.decode("", "")));
            ShortVideoGenerateManager current = ShortVideoGenerateManager.instance;
        }
    }

    @Override
    public void onComplete(ShortVideoGenerateManager.GenerateTask task) {
        if (manager.listeners != null) {
            for (ShortVideoGenerateManager.GenerateListener listener : manager.listeners) {
                listener.onComplete(task);
            }
            AppUtils.logErrorWithTag(StringDecoder.decode("", ""),String.format(StringDecoder.decode("", "")));
        }
    }

}
