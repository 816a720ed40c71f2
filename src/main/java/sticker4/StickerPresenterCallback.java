/*
 * Ignores the list itself and on each change asks the room fragment to refresh its overlay
 * visibility.
 */
package sticker4;

import com.valnelor.video.chat.presenter.sticker.up.StickerUpPresenter;

import app.live.room.LiveRoomFragment3;

import app.listcache.ListChangeListener;

import java.util.List;

/**
 * 贴纸列表更新回调
 */
public final class StickerPresenterCallback implements ListChangeListener {
    public final StickerUpPresenter presenter;
    public StickerPresenterCallback(StickerUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onListChanged(List list) {
        // The presenter's fragment must be a LiveRoomFragment3 or this cast throws.
        LiveRoomFragment3 room = (LiveRoomFragment3) this.presenter.fragment;
        room.updateOverlayVisibility();
    }
}
