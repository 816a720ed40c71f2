/*
 * On a swipe refresh, reloads the search data from a reset page and then reloads the tag fragment
 * of the selected tab, passing true to its loadData.
 */
package app.search.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hl.search.fragment.SearchDataFragmentV2;
import com.hl.search.fragment.SearchTagDataFragment;

public class SearchTagRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SearchDataFragmentV2 fra;

    public SearchTagRefreshListener(SearchDataFragmentV2 fra) {
        this.fra = fra;
    }

    @Override
    public void onRefresh() {
        // The reset comes first so that requestData starts from the reset page.
        fra.presenter.resetPage();
        fra.presenter.requestData();

        //刷新当前tabFragment的数据
        if (fra.tagFragments.size() > fra.selectedIndex) {
            // The size check above keeps this get from reading past the tag fragments built so
            // far.
            final SearchTagDataFragment fragment = fra.tagFragments.get(fra.selectedIndex);
            if (fragment != null) {
                fragment.loadData(true);
            }
        }
    }
}
