/*
 * Feeds a ViewPager with FollowSearchFragment pages and tab titles taken from two parallel lists,
 * matched by position.
 */
package app.cardfeed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.follow.FollowSearchFragment;

import java.util.List;

public class FollowPagerAdapter extends FragmentStatePagerAdapter {

    public List<String> titles;
    public List<FollowSearchFragment> fragments;

    public FollowPagerAdapter(@NonNull FragmentManager fm, List<String> titles, List<FollowSearchFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count follows titles, so fragments must hold at least as many entries as
        // titles. A null titles list gives zero pages.
        return titles == null ? 0 : titles.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
