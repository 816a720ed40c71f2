/*
 * Scroll listener that turns the fragment's polling on when the list becomes idle (state 0) and
 * off for any other scroll state.
 */
package social.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.user.social.fragment.SubSocialFragment;

public class SubSocialScrollListener extends RecyclerView.OnScrollListener {
    public final SubSocialFragment fragment;

    public SubSocialScrollListener(SubSocialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == 0) {
            fragment.schedulePoll(true);
        } else {
            fragment.schedulePoll(false);
        }
    }
}
