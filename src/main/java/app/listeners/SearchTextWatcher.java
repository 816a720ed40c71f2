/*
 * Text watcher for a ShareFriendFragment search box that switches between the full friend list and
 * search results after each edit. An empty query shows friendRecycler, hides searchRecycler and
 * resets the search adapter to loadedFriends. Any other text hides the full list and runs
 * searchFriends with the keyword.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.launch.ShareFriendFragment;

public class SearchTextWatcher implements TextWatcher {
    public final ShareFriendFragment host;

    public SearchTextWatcher(ShareFriendFragment target) {
        this.host = target;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ShareFriendFragment frag = this.host;
        // The keyword is stored on the fragment first and read back from there by the search call
        // below.
        frag.searchKeyword = editable.toString();
        if (TextUtils.isEmpty(frag.searchKeyword)) {
            this.host.friendRecycler.setVisibility(View.VISIBLE);
            this.host.searchRecycler.setVisibility(View.GONE);
            // Old results are cleared and redrawn before updateData loads the full list, so
            // earlier matches do not stay on screen.
            this.host.searchFriendAdapter.friends.clear();
            this.host.searchFriendAdapter.notifyDataSetChanged();
            this.host.searchFriendAdapter.updateData(this.host.loadedFriends, null);
            return;
        }
        this.host.friendRecycler.setVisibility(View.GONE);
        this.host.searchRecycler.setVisibility(View.VISIBLE);
        this.host.searchFriends(this.host.searchKeyword);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }
}
