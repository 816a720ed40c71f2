package app.feed.handlers;

import app.homecard.CardEventCallback;
import app.ui7.FollowVideoFragment;

/**
 * The follow list's card events: a card's refresh or retry event (36, 35) reloads the list,
 * as app.lorleria.ui.WorldMessageHandler does for the world page.
 */
public class EventRefreshListener implements CardEventCallback {
    public final FollowVideoFragment owner;

    public EventRefreshListener(FollowVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCardEvent(byte eventType, Object payload, int position) {
        if (eventType == 36 || eventType == 35) {
            if (owner.refreshLayout != null) {
                owner.refreshLayout.setRefreshing(true);
            }
            owner.requestRefresh();
        }
    }
}
