/*
 * On a swipe refresh, reloads the search data from a reset page and then reloads the tag fragment
 * of the selected tab.
 */
package app.search.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hl.search.fragment.SearchDataFragmentV2New;
import com.hl.search.fragment.SearchTagDataFragmentNew;

public class SearchDataRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SearchDataFragmentV2New fra;

    public SearchDataRefreshListener(SearchDataFragmentV2New fra) {
        this.fra = fra;
    }

    @Override
    public void onRefresh() {
        // The page is reset before requestData, so the request starts from the reset page and not
        // from the page already reached.
        fra.presenter.resetPage();
        fra.presenter.requestData();

        //重新加载当前tagFragment的数据
        if (fra.tagFragments.size() > fra.selectedIndex) {
            // The size check keeps the get inside the list when selectedIndex, which is set on
            // page selection, points past the fragments built so far.
            final SearchTagDataFragmentNew fragment = fra.tagFragments.get(fra.selectedIndex);
            if (fragment != null) {
                fragment.loadData();
            }
        }
    }
}
