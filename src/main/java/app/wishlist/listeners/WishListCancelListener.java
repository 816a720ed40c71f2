/*
 * On dialog cancel, shows a fixed message through the presenter host's ErrorHandler. Nothing
 * happens when the host returns no handler, and the presenter is fixed at construction.
 */
package app.wishlist.listeners;

import android.content.DialogInterface;

import app.chat.send.ErrorHandler;

import com.valnelor.video.chat.presenter.wishlist.WishListPresenter;

import app.util6.StringCodec;

public final class WishListCancelListener implements DialogInterface.OnCancelListener {
    public final WishListPresenter presenter;

    public WishListCancelListener(WishListPresenter presenter2) {
        presenter = presenter2;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ErrorHandler errorHandler = presenter.host.getErrorHandler();
        if (errorHandler != null) {
            errorHandler.showMessage(StringCodec.decode("", ""));
        }
    }
}
