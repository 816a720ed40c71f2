/*
 * Sends the checked entries of an admin message list to the server, then reloads the list once the
 * server answers. On click it reads the fragment's target id and adapter, builds one text from the
 * user ids of the checked items, and runs a StatusRequest through the shared HttpManager. The
 * request's callback reloads the list.
 */
package app.chat.ui;

import android.view.View;

import app.format.TextHelper;
import app.dispatch.ChatHelper;
import app.listener2.Callback;
import app.request2.StatusRequest;

import com.hl.common.http.HttpManager;
import com.hl.letter.view.adapter.AdminMsgListAdapter;
import com.hl.letter.view.fragment.AdminMsgListFragment;

public class AdminMsgSendClickListener implements View.OnClickListener {
    public final AdminMsgListFragment fragment;
    
    public AdminMsgSendClickListener(AdminMsgListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        String targetId = fragment.targetId;
        AdminMsgListAdapter adapter = fragment.adapter;
        
        // Join the ids of all selected items
        String text = "";
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).checked) {
                text = ChatHelper.appendStringsAndSuffix(TextHelper.newBuilder(text), adapter.items.get(i).userId, "", "");
            }
        }
        
        Callback callback = new Callback() {
            @Override
            public void onResult(int code, Object data) {
                // The result code and data are not read: every answer, success or failure, leads
                // to a reload, and the post runs that reload on the handler's thread instead of
                // the thread that delivered the result.
                fragment.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.loadData();
                    }
                });
            }
        };
        
        // With no item checked, text stays at its initial literal and the request is still sent.
        StatusRequest request = new StatusRequest(targetId, text, callback);
        HttpManager.getInstance().execute(request);
    }
}
