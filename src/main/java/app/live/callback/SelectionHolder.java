package app.live.callback;

import app.live.ui3.LivePrepareFragment;
import app.widget5.ScrollPicker;

/**
 * Scroll listener bound to a {@link LivePrepareFragment}.
 */
public class SelectionHolder implements ScrollPicker.OnScrollListener {
    public final LivePrepareFragment owner;

    public SelectionHolder(LivePrepareFragment owner) {
        this.owner = owner;
    }
}
