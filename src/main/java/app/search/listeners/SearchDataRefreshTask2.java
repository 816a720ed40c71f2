/*
 * Runnable that reloads the search data from a reset page, resetting first and then requesting, so
 * it can be posted to run that reload later.
 */
package app.search.listeners;

import com.hl.search.fragment.SearchDataFragmentV2;

public class SearchDataRefreshTask2 implements Runnable {

    public final SearchDataFragmentV2 fra;

    public SearchDataRefreshTask2(SearchDataFragmentV2 fra) {
        this.fra = fra;
    }

    @Override
    public void run() {
        fra.presenter.resetPage();
        fra.presenter.requestData();
    }
}
