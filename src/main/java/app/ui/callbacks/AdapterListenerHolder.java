package app.ui.callbacks;

import app.invite3.ContactListAdapter;
import app.live.CartActivity;

/** The cart page as the list adapter's select listener. */
public class AdapterListenerHolder implements ContactListAdapter.OnSelectListener {
    public final CartActivity activity;

    public AdapterListenerHolder(CartActivity activity) {
        this.activity = activity;
    }
}
