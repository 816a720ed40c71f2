/*
 * Scroll-end listener that requests the next page of search results when the list reaches its end.
 */
package app.common.callback;

import app.follow.FollowSearchFragment;
import app.widget3.ScrollEndListener;

public class PollingTask extends ScrollEndListener {
    public final FollowSearchFragment fragment;

    public PollingTask(FollowSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachedEnd() {
        // While a request is loading, end events return early and do not advance the page.
        if (fragment.loading) return;
        // The page number is incremented before the request, so requestPage(false) fetches the new
        // page.
        fragment.page++;
        fragment.requestPage(false);
    }
}
