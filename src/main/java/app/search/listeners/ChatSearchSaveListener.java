/*
 * Receives the reply to a chat search topic request and hands it to the chat search fragment's
 * handler as message 201, with the error code in arg1 and the result in obj. It also serves as a
 * RefreshStateListener: onRefresh is routed to onStart and onOffsetChanged to onProgress.
 * ChatSearchListLoadListener creates a new instance for each pull-up load.
 */
package app.search.listeners;

import android.content.ContentValues;
import android.os.Message;
import android.text.TextUtils;

import com.hl.search.fragment.ChatSearchFragment;

import app.listener2.Callback;

import pullrefresh.RefreshStateListener;

import util.strings.StringDecoder;

import constants.Constants;

public class ChatSearchSaveListener implements Callback, RefreshStateListener {

    public final ChatSearchFragment chatSearchFragment;

    public ChatSearchSaveListener(ChatSearchFragment chatSearchFragment) {
        this.chatSearchFragment = chatSearchFragment;
    }

    public void onStart() {
        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        String key = StringDecoder.decode("", "");
        String keyword = chatSearchFragment.keyword;
        if (keyword == null) {
            keyword = "";
        }
        values.put(key, !TextUtils.isEmpty(keyword) ? keyword.replace(Constants.get("", ""), Constants.get("", "")) : keyword);
    }

    public void onProgress(int offset, int duration, boolean hasOffset) {
        int newOffset = Math.abs(offset);
    }

    @Override
    public void onResult(int errorCode, Object value) {
        // obtainMessage returns a pooled Message already targeted at this handler. sendMessage
        // queues it, so the fragment handles code 201 on the handler's thread rather than on the
        // thread that delivered the result.
        Message msg = chatSearchFragment.handler.obtainMessage();
        msg.what = 201;
        msg.arg1 = errorCode;
        msg.obj = value;
        chatSearchFragment.handler.sendMessage(msg);
    }

    /** RefreshStateListener's form of onStart: the list is pulled to refresh. */
    @Override
    public void onRefresh() {
        onStart();
    }

    /** RefreshStateListener's form of onProgress. */
    @Override
    public void onOffsetChanged(int offset, int total, boolean rebind) {
        onProgress(offset, total, rebind);
    }
}
