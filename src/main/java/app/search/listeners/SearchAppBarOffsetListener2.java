/*
 * Allows pull-to-refresh only while the app bar is fully expanded. AppBarLayout reports an offset
 * of 0 when expanded and negative values as it collapses, so any collapse disables the swipe
 * layout.
 */
package app.search.listeners;

import com.google.android.material.appbar.AppBarLayout;
import com.hl.search.fragment.SearchDataFragmentV2;

public class SearchAppBarOffsetListener2 implements AppBarLayout.OnOffsetChangedListener {

    public final SearchDataFragmentV2 fra;

    public SearchAppBarOffsetListener2(SearchDataFragmentV2 fra) {
        this.fra = fra;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        fra.swipeRefreshLayout.setEnabled(verticalOffset >= 0);
    }

}
