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

    @Override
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

    @Override
    public void onProgress(int offset, int duration, boolean hasOffset) {
    }

    @Override
    public void onResult(int errorCode, Object value) {
        Message msg = searchFragment.searchHandler.obtainMessage();
        msg.what = 201;
        msg.arg1 = errorCode;
        msg.obj = value;
        searchFragment.searchHandler.sendMessage(msg);
    }

}
