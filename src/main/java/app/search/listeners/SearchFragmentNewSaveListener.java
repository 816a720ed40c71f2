/*
 * Receives the reply to a search request made for SearchFragmentNew and forwards it to the
 * fragment's uiHandler4 as message 201, with the error code in arg1 and the result in obj. As a
 * RefreshStateListener, it routes onRefresh to onStart and onOffsetChanged to onProgress.
 * onProgress is empty, so offset changes have no effect.
 */
package app.search.listeners;

import android.content.ContentValues;
import android.os.Message;
import android.text.TextUtils;

import com.hl.search.fragment.SearchFragmentNew;

import app.listener2.Callback;

import pullrefresh.RefreshStateListener;

import app.lang.KeyCombiner;

import constants.Constants;

public class SearchFragmentNewSaveListener implements RefreshStateListener, Callback {

    public final SearchFragmentNew searchFragmentNew;

    public SearchFragmentNewSaveListener(SearchFragmentNew searchFragmentNew) {
        this.searchFragmentNew = searchFragmentNew;
    }

    public void onStart() {
        KeyCombiner.combine("", "");
        ContentValues values = new ContentValues();
        String key = KeyCombiner.combine("", "");
        String keyword = searchFragmentNew.encodedKeyword;
        if (keyword == null) {
            keyword = "";
        }
        values.put(key,
                !TextUtils.isEmpty(keyword)
                        ? keyword.replace(Constants.get("", ""),
                        Constants.get("", ""))
                        : keyword);
    }

    public void onProgress(int offset, int duration, boolean hasOffset) {
    }

    @Override
    public void onResult(int errorCode, Object value) {
        // obtainMessage draws a pooled Message targeted at uiHandler4. sendMessage queues it, so
        // code 201 is handled on that handler's thread, whichever thread delivered the result.
        Message msg = searchFragmentNew.uiHandler4.obtainMessage();
        msg.what = 201;
        msg.arg1 = errorCode;
        msg.obj = value;
        searchFragmentNew.uiHandler4.sendMessage(msg);
    }

    /** RefreshStateListener's form of onStart: the list is pulled to refresh. */
    @Override
    public void onRefresh() {
        onStart();
    }

    /** RefreshStateListener's form of onProgress. */
    @Override
    public void onOffsetChanged(int offset, int total, boolean rebind) {
        // The offset, total and rebind values pass through unchanged to onProgress, which ignores
        // them.
        onProgress(offset, total, rebind);
    }
}
