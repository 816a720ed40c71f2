/*
 * Receives the reply to a search request from SearchFragment and hands it to uiHandler3 as message
 * 201, with the error code in arg1 and the result in obj. SearchListLoadListener creates a new
 * instance for each pull-up load. Through RefreshStateListener, onRefresh calls onStart and
 * onOffsetChanged calls the empty onProgress.
 */
package app.search.listeners;

import android.content.ContentValues;
import android.os.Message;
import android.text.TextUtils;

import com.hl.search.fragment.SearchFragment;

import app.listener2.Callback;

import pullrefresh.RefreshStateListener;

import util.strings.StringDecoder;

import constants.Constants;

public class SearchFragmentSaveListener implements RefreshStateListener, Callback {

    public final SearchFragment searchFragment;

    public SearchFragmentSaveListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public void onStart() {
        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        String key = StringDecoder.decode("", "");
        String query = searchFragment.query;
        if (query == null) {
            query = "";
        }
        values.put(key, !TextUtils.isEmpty(query) ? query.replace(Constants.get("", ""), Constants.get("", "")) : query);
    }

    public void onProgress(int offset, int duration, boolean hasOffset) {
    }

    @Override
    public void onResult(int errorCode, Object value) {
        // Posting through uiHandler3 moves the handling of the result onto that handler's thread
        // instead of doing it inside this callback.
        Message msg = searchFragment.uiHandler3.obtainMessage();
        msg.what = 201;
        msg.arg1 = errorCode;
        msg.obj = value;
        searchFragment.uiHandler3.sendMessage(msg);
    }

    /** RefreshStateListener's form of onStart: the list is pulled to refresh. */
    @Override
    public void onRefresh() {
        onStart();
    }

    /** RefreshStateListener's form of onProgress. */
    @Override
    public void onOffsetChanged(int offset, int total, boolean rebind) {
        // The values reach onProgress unchanged, and onProgress discards them, so offset updates
        // do nothing here.
        onProgress(offset, total, rebind);
    }
}
