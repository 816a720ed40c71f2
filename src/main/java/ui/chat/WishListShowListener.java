/*
 * When the chat menu appears, it shows the info row only if the fragment has a wish-list presenter
 * that reports itself enabled, and hides it otherwise. It then tells the fragment the menu was
 * shown.
 */
package ui.chat;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import app.live.room.DialogCallbackAdapter;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.wishlist.IWishListPresenter;

public class WishListShowListener implements DialogInterface.OnShowListener {
    public final ChatMenuDialog dialog;

    public WishListShowListener(ChatMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        boolean isWishListEnabled = false;
        ChatMenuDialog.ChatMenuListener listener = this.dialog.listener;
        if (listener != null) {
            IWishListPresenter presenter = ((DialogCallbackAdapter) listener).fragment.wishListPresenter;
            // A missing presenter counts as disabled.
            if (presenter != null ? presenter.isEnabled() : false) {
                isWishListEnabled = true;
            }
        }
        LinearLayout infoView = (LinearLayout) this.dialog.findViewById4(R.id.layout_info);
        int i;

        if (isWishListEnabled) {
            i = 0;
        } else {
            i = 8;
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden row also takes no layout space.
        infoView.setVisibility(i);
        ((DialogCallbackAdapter) this.dialog.listener).fragment.onChatMenuShown();
    }
}
