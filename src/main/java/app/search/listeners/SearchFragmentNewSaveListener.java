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

    @Override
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

    @Override
    public void onProgress(int offset, int duration, boolean hasOffset) {
    }

    @Override
    public void onResult(int errorCode, Object value) {
        Message msg = searchFragmentNew.searchHandler.obtainMessage();
        msg.what = 201;
        msg.arg1 = errorCode;
        msg.obj = value;
        searchFragmentNew.searchHandler.sendMessage(msg);
    }

}
