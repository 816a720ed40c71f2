/*
 * Sticker keyboard listener that holds a StickerWatchPresenter reference; it declares no methods
 * of its own.
 */
package sticker.watch;

import com.valnelor.video.chat.presenter.sticker.watch.StickerWatchPresenter;

import app.chat.sticker.StickerKeyboardLayout;

public class StickerWatchCallback implements StickerKeyboardLayout.OnKeyboardListener {
    public final StickerWatchPresenter presenter;

    public StickerWatchCallback(StickerWatchPresenter stickerWatchPresenter) {
        this.presenter = stickerWatchPresenter;
    }
}
