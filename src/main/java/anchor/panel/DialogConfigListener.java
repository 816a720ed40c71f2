package anchor.panel;

import com.hl.nft.view.NFTUnbindDialog;

/**
 * A listener that a page or dialog hands to the dialog it opens, chosen by kind, and through which
 * that dialog's callbacks reach the page back: kind 9, the NFT detail page's unbind dialog
 * (NftUnbindCallback reloads the page's list after an unbind); kind 11, the poster editor's emotion
 * dialog (ClickDispatcher sets the chosen emotion on the poster). The user card (AnchorInfoDialog)
 * and the share panel (kind 1) hand one to their dialog builders.
 */
public class DialogConfigListener implements NFTUnbindDialog.UnbindListener {
    /** The page or dialog that made this listener. */
    public final Object poster;
    public final int kind;

    public DialogConfigListener(Object poster) {
        this(poster, 0);
    }

    public DialogConfigListener(Object poster, int kind) {
        this.poster = poster;
        this.kind = kind;
    }
}
