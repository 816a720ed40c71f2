package app.dialog.presenter;

import app.dialog10.HttpRequester;
import app.net3.FeedEntry;

/**
 * Hears the PK opponent's info that the PK panel fetches when it shows the opponent's name: the button beside the
 * name shows while the opponent is not followed, as ui.popup.VisibilityBinder hides the gift panel's view for a
 * followed user.
 */
public class PkPopupListener implements HttpRequester.ResultCallback {

    public final PkHostView owner;

    public PkPopupListener(PkHostView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object) {
        FeedEntry entry = (FeedEntry) object;
        if (entry.info != null) {
            owner.setHiddenButtonVisible(entry.state != 1);
        }
    }

    @Override
    public void onFailure() {
    }
}
