package dialog;

import app.net3.FeedEntry;

import app.dialog10.HttpRequester;

import app.pet.listener.TeamPkMemberItemView;

public class VisibilityCallback implements HttpRequester.Listener {
    public final TeamPkMemberItemView holder;

    public VisibilityCallback(final TeamPkMemberItemView holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(final Object o) {
        // The cast assumes the requester returns a FeedEntry; any other type throws
        // ClassCastException.
        final FeedEntry feedEntry = (FeedEntry)o;
        if (feedEntry.info != null) {
            // 8 and 0 are View.GONE and View.VISIBLE, so state 1 removes the button from layout
            // and any other state shows it.
            final boolean b = feedEntry.state == 1;
            final TeamPkMemberItemView holder = this.holder;
            int visibility;
            if (b) {
                visibility = 8;
            }
            else {
                visibility = 0;
            }
            holder.joinButton.setVisibility(visibility);
        }
    }
}
