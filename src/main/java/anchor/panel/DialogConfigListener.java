package anchor.panel;

import android.view.View;

import app.anchor.dialog.AnchorInfoDialog;

import com.hl.nft.view.NFTUnbindDialog;
import com.lorbenix.lmdialogcomponent.BaseDialog;

/**
 * A listener that a page or dialog hands to the dialog it opens, chosen by kind, and through which
 * that dialog's callbacks reach the page back: kind 9, the NFT detail page's unbind dialog
 * (NftUnbindCallback reloads the page's list after an unbind); kind 11, the poster editor's emotion
 * dialog (ClickDispatcher sets the chosen emotion on the poster). The user card (AnchorInfoDialog)
 * and the share panel (kind 1) hand one to their dialog builders: as the show listener it tells the
 * card's listener that the card shows; as the create callback it has no work of its own, since both
 * dialogs look up their views themselves.
 */
public class DialogConfigListener implements NFTUnbindDialog.UnbindListener, BaseDialog.ShowListener, BaseDialog.CreateCallback {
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

    @Override
    public void onShow(BaseDialog dialog) {
        if (poster instanceof AnchorInfoDialog) {
            new AnchorDialogListener((AnchorInfoDialog) poster).onShow(dialog);
        }
    }

    @Override
    public void onCreate(BaseDialog dialog, View view) {
    }
}
