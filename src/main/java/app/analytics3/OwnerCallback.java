/*
 * Passes a finished sticker load on to the owning renderer's state listener as true, ignores
 * progress updates and reports a fixed priority of zero.
 */
package app.analytics3;

import sticker2.StateListener;
import sticker2.StickerRenderer;

public class OwnerCallback implements StickerRenderer.StickerLoader {
    public final FaceStickerRenderer owner;

    public OwnerCallback(FaceStickerRenderer owner) {
        this.owner = owner;
    }

    @Override
    public int getPriority() { return 0; }
    @Override public void onProgress(String str, int i) {}

    @Override
    public void onComplete(String filepath) {
        // The listener is read when loading completes, and a null listener means the report is
        // skipped.
        StateListener cb = owner.callback;
        if (cb != null) {
            cb.onStateChanged(true);
        }
    }
}
