package app.live.listener;

import android.view.View;

import app.launch.ShareFriendFragment;

/** The share-to-friends page's clicks; kind 1 is the search bar's back: it leaves the search for the friend list. */
public final class FragmentClickListener implements View.OnClickListener {
    public final ShareFriendFragment fragment;
    public final int kind;

    public FragmentClickListener(ShareFriendFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.kind == 1) {
            this.fragment.searchInput.setText("");
            this.fragment.searchLayout.setVisibility(View.GONE);
            this.fragment.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
