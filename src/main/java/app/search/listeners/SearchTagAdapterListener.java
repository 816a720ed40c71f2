/*
 * Carries a search tag fragment for the tag adapter; ResultCallback of kind 0 reaches that
 * fragment's data list and adapter through this field.
 */
package app.search.listeners;

import com.hl.search.adapter.SearchTagDataAdapterNew;
import com.hl.search.fragment.SearchTagDataFragmentNew;

public class SearchTagAdapterListener implements SearchTagDataAdapterNew.TagClickListener {

    public final SearchTagDataFragmentNew fragment;

    public SearchTagAdapterListener(SearchTagDataFragmentNew fragment) {
        this.fragment = fragment;
    }

}
