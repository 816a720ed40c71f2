/*
 * Reloads the fragment behind the page just selected in GroupInviteActivity's pager: page 0
 * reloads followingFragment, page 1 followersFragment, and any other index or scroll event does
 * nothing.
 */
package app.handlers;

import androidx.viewpager.widget.ViewPager;

import app.invite.GroupInviteActivity;

public class PagerChangeListener implements ViewPager.OnPageChangeListener {
    public final GroupInviteActivity host;

    public PagerChangeListener(GroupInviteActivity host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            host.followingFragment.reload();
        }
        else if (i == 1) {
            host.followersFragment.reload();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
