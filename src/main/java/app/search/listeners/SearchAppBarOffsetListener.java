/*
 * Allows swipe-to-refresh only while the app bar is fully expanded, and switches the refresh
 * layout on or off as the bar moves.
 */
package app.search.listeners;

import com.google.android.material.appbar.AppBarLayout;
import com.hl.search.fragment.SearchDataFragmentV2New;

public class SearchAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final SearchDataFragmentV2New searchDataFragmentNew;

    public SearchAppBarOffsetListener(SearchDataFragmentV2New searchDataFragmentNew) {
        this.searchDataFragmentNew = searchDataFragmentNew;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and negative offsets as it collapses. An
        // offset of -10 disables refresh, and returning to 0 enables it again.
        boolean enable = verticalOffset >= 0;
        searchDataFragmentNew.swipeRefreshLayout.setEnabled(enable);
    }

}
