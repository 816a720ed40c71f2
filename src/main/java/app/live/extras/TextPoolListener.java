/*
 * Receives the Message that DeferredTask builds and copies its TextPoolResult lists into
 * TextPool's static caches, replacing earlier values even with null; anything else is ignored and
 * onReset does nothing.
 */
package app.live.extras;

import android.os.Message;

import app.home.cache.DataListener;

public class TextPoolListener implements DataListener {
    @Override
    public void onDataLoaded(Object source) {
        if (!(source instanceof Message)) {
            return;
        }

        Object data = ((Message) source).obj;
        if (!(data instanceof TextPool.TextPoolResult)) {
            return;
        }

        TextPool.TextPoolResult cached = (TextPool.TextPoolResult) data;
        TextPool.cachedTexts = cached.texts;
        TextPool.cachedFallbacks = cached.fallbackTexts;
    }

    @Override
    public void onReset() {
    }
}
