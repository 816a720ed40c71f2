/*
 * Handles the keyboard search action in the YouTube search list. A changed query on a search page
 * resets paging and either empties the list or starts a fresh load, and the keyboard is hidden
 * either way.
 */
package app.youtube.list;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valnelor.video.chat.youtube.uplive.YouTubeVideoPageData;
import com.valnelor.video.chat.youtube.uplive.fragment.YouTubeVideoSearchListFragment;

import app.vcall.ninebeam.VcallUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final YouTubeVideoSearchListFragment fragment;

    public SearchEditorActionListener(YouTubeVideoSearchListFragment f) {
        this.fragment = f;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes only the search action; any other action returns false so the
        // default editor handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            YouTubeVideoPageData pageData = fragment.pageData;
            String newKey = VcallUtils.getTrimmedText(fragment.searchInput);
            if (pageData.pageType == YouTubeVideoPageData.PageType.SEARCH && !TextUtils.equals(newKey, pageData.keyword)) {
                pageData.keyword = newKey;
                // Paging is reset before loading so the new query starts from the first page.
                pageData.pageToken = null;
                pageData.items.clear();
                pageData.status = YouTubeVideoPageData.PageStatus.INITIALIZED;
                // An empty query loads nothing: the UI is told that refresh and load have ended
                // and is asked to redraw the now empty list.
                if (TextUtils.isEmpty(pageData.keyword)) {
                    pageData.notifyEvent(YouTubeVideoPageData.UICallback.Event.ON_END_REFRESH);
                    pageData.notifyEvent(YouTubeVideoPageData.UICallback.Event.ON_END_LOAD);
                    pageData.notifyEvent(YouTubeVideoPageData.UICallback.Event.ON_NOTIFY);
                } else {
                    pageData.notifyEvent(YouTubeVideoPageData.UICallback.Event.ON_END_LOAD);
                    pageData.load(true, null);
                }
            }
            fragment.hideKeyboard();
            return true;
        }
        return false;
    }
}
