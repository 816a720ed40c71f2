/*
 * Hides the chat search keyboard when a list load begins; the fragment is only used for that
 * keyboard call.
 */
package app.search.listeners;

import app.follow4.FollowListAdapter;

import com.hl.search.fragment.ChatSearchFragment;

public class ChatSearchRefreshListener implements FollowListAdapter.LoadingListener {

    public final ChatSearchFragment fra;

    public ChatSearchRefreshListener(ChatSearchFragment fra) {
        this.fra = fra;
    }

    public void onLoadingChanged(boolean isLoading) {
        // A false value leaves the keyboard as it is.
        if (isLoading) {
            fra.hideKeyboard();
        }
    }

    /** LoadingListener's form of onLoadingChanged. */
    @Override
    public void onItemClicked(boolean clicked) {
        // The flag is passed through as the loading state, so true hides the keyboard and false
        // does nothing.
        onLoadingChanged(clicked);
    }
}
