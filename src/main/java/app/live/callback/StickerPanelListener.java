package app.live.callback;

import app.live.ui3.RecordStickerFragment;
import sticker3.StickerPagerDialog;

/** Handed to the sticker panel: when the panel closes it tells the recording screen that holds it (see StickerPagerDialog.onDismiss). */
public class StickerPanelListener implements StickerPagerDialog.DismissListener {
    public final RecordStickerFragment host;

    public StickerPanelListener(RecordStickerFragment host) {
        this.host = host;
    }
}
