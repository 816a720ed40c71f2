/*
 * Holds the presenter for the drag layout's sticker listener and overrides none of its methods.
 */
package sticker4;

import com.valnelor.video.chat.presenter.sticker.up.StickerUpPresenter;

import app.chat.sticker.StickerDragLayout;

/**
 * 贴纸拖拽回调
 */
public class StickerViewCallback implements StickerDragLayout.StickerListener {
    public final StickerUpPresenter presenter;

    public StickerViewCallback(StickerUpPresenter presenter) {
        this.presenter = presenter;
    }
}
