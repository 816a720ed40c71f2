/*
 * On every scroll, derives a fade factor from the header's top offset through
 * GroupDetailActivity.calcAlphaFactor, applies it as the divider's alpha and swaps the back and
 * action icons at two thresholds. A factor of 1 or more selects one icon set and 0.3 or less the
 * other; values in between leave the icons as they were, so the swap does not flicker near a
 * single cutoff. A non-zero rank on the group detail replaces the action icon in either set.
 */
package app.handlers;

import android.view.View;
import android.widget.AbsListView;

import app.invite.GroupDetailActivity;

import com.highlive.live.R;

public class ScrollAlphaListener implements AbsListView.OnScrollListener {
    public final GroupDetailActivity owner;

    public ScrollAlphaListener(GroupDetailActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // getTop is the header's top offset within its parent, not its height, and it changes as
        // the list scrolls.
        int headerHeight = owner.headerView.getTop();
        owner.divider.setVisibility(View.VISIBLE);
        owner.divider.setAlpha(GroupDetailActivity.calcAlphaFactor(owner, headerHeight));

        // The factor is recomputed for each comparison with the same inputs; e.g. 0.5 matches
        // neither branch and the icons keep their previous state.
        if (GroupDetailActivity.calcAlphaFactor(owner, headerHeight) >= 1) {
            owner.backButton.setImageResource(R.drawable.ddvvtt);
            owner.actionButton.setImageResource(R.drawable.ddrrzz);
            // The rank check runs after the default action icon is set, so it overrides it only
            // when a group detail exists.
            if (owner.groupDetail != null && owner.groupDetail.rank != 0) {
                owner.actionButton.setImageResource(R.drawable.eellpp);
            }
        } else if (GroupDetailActivity.calcAlphaFactor(owner, headerHeight) <= .3f) {
            owner.backButton.setImageResource(R.drawable.ddvvuu);
            owner.actionButton.setImageResource(R.drawable.ddssaa);
            if (owner.groupDetail != null && owner.groupDetail.rank != 0) {
                owner.actionButton.setImageResource(R.drawable.eellqq);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
