/*
 * Posts a record-list result to the fragment's handler as message what 0, with the result code in
 * arg1, the requested page in arg2 and the payload in obj.
 */
package com.hl.user.fra;

import android.os.Message;

import app.listener2.Callback;

public class LiveRecordCallback implements Callback {
    public final LiveRecordFragment fragment;
    public final int page;
    public LiveRecordCallback(LiveRecordFragment fragment,int page){
        this.fragment = fragment;
        this.page = page;
    }
    @Override
    public void onResult(int code, Object data) {
        Message.obtain(fragment.handler,0,code,page,data).sendToTarget();
    }
}
