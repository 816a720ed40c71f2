package app.live.callback;

import app.listener2.Callback;
import app.live.ui3.RecordStickerFragment;

import chat.message.helpers.ItemListRequest;

/** Hands the loaded sticker list to the fragment and to its open sticker panel. */
public class StickerLoadCallback implements Callback {
    public final RecordStickerFragment fragment;

    public StickerLoadCallback(RecordStickerFragment recordStickerFragment) {
        this.fragment = recordStickerFragment;
    }

    @Override
    public void onResult(int code, Object result) {
        if (code != 1 || !(result instanceof ItemListRequest.ParsedItems)) {
            // let the next panel opening ask again
            this.fragment.stickerListRequested.set(false);
            return;
        }
        final ItemListRequest.ParsedItems items = (ItemListRequest.ParsedItems) result;
        this.fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                StickerLoadCallback.this.fragment.stickerList = items.items;
                if (StickerLoadCallback.this.fragment.stickerPanel != null
                        && StickerLoadCallback.this.fragment.stickerPanel.isAdded()) {
                    StickerLoadCallback.this.fragment.stickerPanel.stickerList = items.items;
                    StickerLoadCallback.this.fragment.stickerPanel.populatePages();
                }
            }
        });
    }
}
