/*
 * Applies a SelectListActivity list request result on the activity's main handler, after first
 * dismissing the loading indicator. Code 1 shows a toast, sets state 1 on each non-null cached
 * FeedEntry, hands the adapter a new list of the entries, marks all as checked and changes the
 * confirm button background. Any other code shows a decoded message.
 */
package app.feed.handlers;

import android.content.Intent;

import app.listener2.Callback;
import app.util.MessageUtils;

import app.net3.FeedEntry;

import app.invite3.RecommendAdapter;

import app.ui7.SelectListActivity;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

import util.strings.StringDecoder;

public class ListRefreshCallback implements Callback {
    public final SelectListActivity host;

    public ListRefreshCallback(SelectListActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(final int code, Object data) {
        host.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                host.dismissLoading();
                if (code == 1) {
                    new Intent();
                    host.showToastRes(R.string.bbzzpp);
                    // The adapter gets a new list, not the activity's itemList instance. Null
                    // entries are still copied, but their state is left unchanged.
                    ArrayList<FeedEntry> list = new ArrayList<>();
                    List<FeedEntry> cached = host.itemList;
                    // A null or empty itemList leaves the adapter alone, yet allChecked and the
                    // button background are still updated below.
                    if (cached != null && cached.size() > 0) {
                        for (FeedEntry entry : host.itemList) {
                            if (entry instanceof FeedEntry) {
                                entry.state = 1;
                            }
                            list.add(entry);
                        }
                        RecommendAdapter adapter = host.adapter;
                        adapter.items = list;
                        adapter.notifyDataSetChanged();
                    }
                    host.allChecked = true;
                    // 标记全部选中并更新按钮背景
                    host.confirmButton.setBackgroundResource(R.drawable.qqqq);
                } else {
                    MessageUtils.show(StringDecoder.decode("", ""));
                }
            }
        });
    }
}
