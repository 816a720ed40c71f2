/*
 * Shows recommended users and submits the ones marked as chosen. loadData shows the loading view
 * and sends a RecommendUserRequest; its callback posts message 565 to messageHandler, which hides
 * the loading view, appends the results and marks every entry with state 1. The send button joins
 * the uids of the entries in state 1 and sends them through RequestHelper.sendKeyValue; if none
 * are marked, it clears the list and loads again. Cancel finishes the activity.
 */
package app.publish;

import request.RecommendUserRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.listener2.Callback;
import app.net3.FeedEntry;
import app.net3.RequestHelper;
import app.userlist.UserListAdapter;
import util.strings.StringDecoder;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import dynamicui.TagSplitCallback;
import base.BaseActivity;

import java.util.List;

public class SelectListActivity extends BaseActivity implements View.OnClickListener {

    public ListView listView;
    public View cancelView;
    public View loadingView;
    public UserListAdapter listAdapter;
    public static final int STATE_IDLE = 0;
    /**
     * Bound to the looper of the thread that builds the activity, so handleMessage runs there and
     * may touch views.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Messages that arrive after the activity is finishing or destroyed are dropped.
            if (isFinishing() || isDestroyed() || message == null) {
                return;
            }

            if (message.what == 565) {
                loadingView.setVisibility(View.GONE);

                List tempInfos = (List) message.obj;
                if (tempInfos != null) {

                    // Results are appended, not replaced, which is why the empty-send path clears
                    // the items before reloading.
                    listAdapter.items.addAll(tempInfos);
                    listAdapter.notifyDataSetChanged();

                    if (isFinishing() || isDestroyed()) {
                        return;
                    } else {
                        if (listAdapter != null && listAdapter.items != null) {
                            List<FeedEntry> tempList = listAdapter.items;
                            if (tempList != null && !tempList.isEmpty()) {

                                int len = tempList.size();
                                for (int i = 0; i < len; ++i) {
                                    FeedEntry entry = tempList.get(i);
                                    if (entry != null) {
                                        // Every entry, including earlier ones, is set to state 1,
                                        // which is the state the send button collects.
                                        entry.state = 1;
                                    }
                                }

                                listAdapter.notifyDataSetChanged();
                            }
                        } else {
                            return;
                        }

                    }
                }
            }
        }
    };

    public final void loadData() {
        loadingView.setVisibility(View.VISIBLE);

        Callback requestCallback = new Callback() {
            @Override
            public void onResult(int errCode, Object result) {
                // The result is routed through messageHandler, so the list changes happen in
                // handleMessage rather than in the callback.
                Message msg = messageHandler.obtainMessage();
                msg.arg1 = errCode;
                msg.what = 565;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };

        int cId = RequestHelper.DEFAULT_ID;

        RecommendUserRequest request = new RecommendUserRequest(requestCallback);

        HttpManager.getInstance().execute(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.bbss);

        listView = (ListView) findViewById(R.id.ggrrhh);

        Button sendButton = (Button) findViewById(R.id.ggrrgg);
        sendButton.setOnClickListener(this);

        this.cancelView = findViewById(R.id.ggrree);
        this.cancelView.setOnClickListener(this);

        this.loadingView = findViewById(R.id.ggrrmm);

        this.listAdapter = new UserListAdapter(this);
        listView.setAdapter(this.listAdapter);

        this.loadData();
    }

    @Override
    public void onClick(View view) {
        if (view == null || this.isFinishing() || this.isDestroyed()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.ggrrgg) {
            if (this.listAdapter != null) {
                StringBuilder sb = new StringBuilder();
                boolean isFirst = true;
                if (listAdapter.items != null && !listAdapter.items.isEmpty()) {

                    for (FeedEntry entry : listAdapter.items) {
                        // Only entries in state 1 are sent. isFirst keeps the separator out of the
                        // front: uids 7 and 9 give 7, then the separator, then 9.
                        if (entry == null || entry.state != 1) {
                            continue;
                        }
                        if (isFirst) {
                            sb.append(entry.info.getUid());
                            isFirst = false;
                        } else {
                            sb.append(StringDecoder.decode("", ""));
                            sb.append(entry.info.getUid());
                        }
                    }
                }

                String jsonStr = sb.toString();
                // If no uid was collected, the list is cleared and fetched again instead of
                // sending anything.
                if (TextUtils.isEmpty(jsonStr)) {

                    List<FeedEntry> items = this.listAdapter.items;
                    if (items != null) {
                        items.clear();
                        this.listAdapter.notifyDataSetChanged();
                    }
                    loadData();
                    return;
                }

                // Loading is shown before the send; TagSplitCallback receives this activity and
                // the joined uids.
                this.showLoadingSafely();

                RequestHelper.sendKeyValue(StringDecoder.decode("", ""), jsonStr, new TagSplitCallback(this, jsonStr));

            }
        } else if (id == R.id.ggrree) {
            finish();
        }
    }
}
