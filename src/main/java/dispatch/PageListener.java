package dispatch;

import android.graphics.Rect;

import app.chat.model.Product;
import app.chat4.ChatFragment;
import app.live.room.ItemListFragment;

/**
 * The listener of the chat gift panel's pages (UserListFragment hands it to each page's ItemListFragment): a tapped
 * gift goes to the panel's checkBalanceAndPay, which sends it or opens the recharge. The page's other questions answer
 * no, as for a page without a listener.
 */
public class PageListener implements ItemListFragment.ItemListener {
    public final ChatFragment host;

    public PageListener(ChatFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(int position, ItemListFragment.ItemWrapper wrapper, Rect rect) {
        host.checkBalanceAndPay((Product) wrapper.item);
    }

    @Override
    public boolean isBadgeAllowed() {
        return false;
    }

    @Override
    public boolean isGuardAllowed() {
        return false;
    }

    @Override
    public boolean isPremiumAllowed() {
        return false;
    }

    @Override
    public boolean isGiftAllowed() {
        return false;
    }
}
