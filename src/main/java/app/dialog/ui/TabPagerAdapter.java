/*
 * Pager adapter over two parallel lists: tabItems gives the page count and the titles, and
 * fragments gives the page shown at each position.
 */
package app.dialog.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.live.ui3.WebPageFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public List<TabItem> tabItems;
    public List<WebPageFragment> fragments;

    public TabPagerAdapter(@NonNull FragmentManager fm, List<TabItem> tabItems, List<WebPageFragment> fragments) {
        super(fm);
        this.tabItems = tabItems;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null tabItems list yields zero pages.
        return null == tabItems ? 0 : tabItems.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position indexes fragments directly, so fragments needs at least as many entries as
        // tabItems, or get throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).title;
    }
}
