/*
 * Shared global-layout listener that does nothing when the view tree is laid out.
 */
package app.chat.card;

import android.view.ViewTreeObserver;

public final class NoOpLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final NoOpLayoutListener INSTANCE = new NoOpLayoutListener();

    @Override
    public final void onGlobalLayout() {
        // no-op
    }
}
