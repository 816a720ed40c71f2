/*
 * Reloads the new search data fragment by first resetting its presenter's page and then requesting
 * data again.
 */
package app.search.listeners;

import com.hl.search.fragment.SearchDataFragmentV2New;

public class SearchDataRefreshTask implements Runnable {

    public final SearchDataFragmentV2New searchDataFragmentNew;

    public SearchDataRefreshTask(SearchDataFragmentV2New searchDataFragmentNew) {
        this.searchDataFragmentNew = searchDataFragmentNew;
    }

    @Override
    public void run() {
        // The reset runs before the request, so requestData starts from the reset page state
        // instead of the page it last reached.
        searchDataFragmentNew.presenter.resetPage();
        searchDataFragmentNew.presenter.requestData();
    }

}
