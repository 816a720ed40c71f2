/*
 * Applies a detail result to a LevelLoader. It stores the result's title as currentKey, and when
 * the loader accepts that key and starts loading it, compares the title with the one held in
 * titleSink. A match posts two entry updates with refresh notifications to the main handler and
 * returns without resetting. Every other successful path resets the loader and applies the title
 * and reason, while an unsuccessful result only resets.
 */
package app.util3;

import android.text.TextUtils;

import api.json.DetailRequest;

import app.data.EntryFactory;
import app.notify.RefreshNotifier;
import app.task5.MainHandler;

public class LoadResultRunnable implements Runnable {

    public final LevelLoader target;
    public final DetailRequest.DetailInfo result;

    public LoadResultRunnable(LevelLoader loader, DetailRequest.DetailInfo result) {
        this.target = loader;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.success) {
            // The assignment runs before the check, so currentKey holds the new title even when
            // isKeyValid rejects it.
            if (target.isKeyValid(target.currentKey = result.title)) {
                target.setState(LevelLoader.LoadState.LOADING);
                if (target.startLoad(result.title)) {
                    boolean hasSetValue = false;
                    String value = result.title;
                    if (target.titleSink != null) {
                        String preValue = target.titleSink.get(LevelLoader.KEY_TITLE);
                        hasSetValue = TextUtils.equals(preValue, value);
                    }
                    // hasSetValue stays false when titleSink is null, which leads to the
                    // reset-and-apply branch.
                    if (hasSetValue) {
                        MainHandler.post2(new Runnable() {
                            @Override
                            public void run() {
                                LevelLoader loader = LevelLoader.Holder.INSTANCE;
                                loader.updateEntry(EntryFactory.create("", ""));
                                RefreshNotifier.notifyChanged();
                                loader.updateEntry(EntryFactory.create("", ""));
                                RefreshNotifier.notifyChanged();
                            }
                        });
                        return;
                    } else {
                        target.resetLoader();
                        target.applyResult(result.title, result.reason);
                    }
                } else {
                    target.resetLoader();
                    target.applyResult(result.title, result.reason);
                }
            } else {
                target.resetLoader();
                target.applyResult(result.title, result.reason);
            }
        } else {
            target.resetLoader();
        }
    }
}
