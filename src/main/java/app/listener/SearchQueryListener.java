/*
 * Filters SearchListActivity's list as the query changes. The index bar is shown only while the
 * query is empty, and the first non-empty query sets searchActive and sends one report. Filtering
 * rebuilds the adapter's filteredItems from items while holding a lock on filteredItems, then sets
 * the adapter's filtered flag and notifies it.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.SearchView;

import app.list.sections.ListItem;
import app.login7.SearchListActivity;
import app.report4.AppUtils;

/**
 * SearchQueryListener: Filters the list as the search text changes
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final SearchListActivity searchHost;

    public SearchQueryListener(SearchListActivity searchHost) {
        this.searchHost = searchHost;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submit as handled, so SearchView skips its default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (TextUtils.isEmpty(query)) {
            searchHost.indexBar.setVisibility(View.VISIBLE);
        } else {
            searchHost.indexBar.setVisibility(View.INVISIBLE);
            // searchActive is only set true here, so the report goes out once until other code
            // clears the flag.
            if (!searchHost.searchActive) {
                searchHost.searchActive = true;
                AppUtils.reportTripleWithText(1, 17, 0, "");
            }
        }
        if (searchHost.adapter != null) {
            // Locking filteredItems keeps the clear-and-refill from interleaving with other code
            // that locks the same list.
            synchronized (searchHost.adapter.filteredItems) {
                if (query.isEmpty()) {
                    // Clearing the flag makes the adapter show the full list; filteredItems keeps
                    // its old contents.
                    searchHost.adapter.filtered = false;
                    searchHost.adapter.notifyDataSetChanged();
                } else {
                    searchHost.adapter.filteredItems.clear();
                    String qLower = query.toLowerCase();
                    for (ListItem item : searchHost.adapter.items) {
                        // Only items of type 1 are searched, so items of any other type never
                        // appear in results.
                        if (item.type != 1) continue;
                        // Matching ignores case, and an item is added at most once: for the query
                        // "an", a title "Canada" matches, so the subtitle is not checked.
                        boolean matches = false;
                        if (item.title.toLowerCase().contains(qLower)) {
                            searchHost.adapter.filteredItems.add(item);
                            matches = true;
                        }
                        if (!matches && item.subtitle.toLowerCase().contains(qLower)) 
                            searchHost.adapter.filteredItems.add(item);
                    }

                    searchHost.adapter.filtered = true;
                    searchHost.adapter.notifyDataSetChanged();
                }
            }
        }
        return true;
    }
}
