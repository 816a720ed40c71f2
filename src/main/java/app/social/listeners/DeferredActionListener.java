/*
 * Dispatches a returned result by a kind fixed at construction. Kind 0 treats the target as a
 * PKVideoItemClickListener and writes the key into the home page data for that fragment's channel.
 * Any other kind treats the target as a MsgUserListView and drops the matching user entry from its
 * adapter list. The target is cast only when the result arrives, so the kind and the target type
 * must agree when the listener is created.
 */
package social.listeners;

import app.legion.view.MsgUserListView;
import app.lifecycle2.ResultCallback;
import app.model.ParsedItem;
import app.ui7.HomePageApi;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.social.fragment.PKVideoListFra;

import java.util.List;

public final class DeferredActionListener implements ResultCallback {
    public final int kind;
    public final Object target;

    public DeferredActionListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onResult(String key, String extra) {
        switch (kind) {
            case 0:
                PKVideoListFra f = ((PKVideoItemClickListener) target).fragment;
                String channelId = String.valueOf(f.channelId);
                // 更新频道数据后通知监听者
                HomePageDataMgr dataMgr = HomePageDataMgr.Holder.instance;
                // The same key is written as both title and subtitle for the channel, and
                // listeners are notified only after both writes.
                dataMgr.updateTitle(channelId,key);
                dataMgr.updateSubtitle(channelId,key);
                HomePageApi.notifyListeners(channelId);
                break;
            default:
                MsgUserListView v = ((MsgUserListView) target);
                List<ParsedItem> list = v.adapter.users;
                if (list == null || list.size() == 0)
                    break;

                // 删除
                int location = -1;
                // The loop does not stop at the first match, so location ends on the last matching
                // index. For summaries [a, b, a] and key a, index 2 is removed and index 0 stays.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).summary.equals(key)) {
                        location = i;
                    }
                }

                if (location >= 0 && location < list.size()) {
                    list.remove(location);
                    // 刷新列表
                    v.adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
