/*
 * Handles a removal result for one item key, and the kind decides which list is updated. Kind 0
 * drops the matching feed item from a search tag fragment's list and refreshes its adapter. Any
 * other kind clears the key from a channel's home page caches and signals that the channel's data
 * changed. The owner must be of the type that matches the kind, because each branch casts it.
 */
package app.search.listeners;

import com.hl.homepage.presenter.HomePageDataMgr;

import java.util.ArrayList;

import feed.FeedItem;
import social.listeners.MultiBeamItemClickListener;
import app.ui7.HomePageApi;

public final class ResultCallback implements app.lifecycle2.ResultCallback {
    public final int kind;
    public final Object owner;

    public ResultCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(String key, String value) {
        switch(this.kind) {
            case 0:
                SearchTagAdapterListener clickListener;
                clickListener = (SearchTagAdapterListener) this.owner;
                ArrayList<FeedItem> dataList = clickListener.fragment.dataList;

                // A null or empty list has nothing to remove, so the method returns early.
                if(dataList == null || dataList.size() == 0) {
                    return;
                }

                // The loop does not stop at a hit, so the last item whose first content's gameKey
                // equals key wins: with keys [a, b, a] and key a, index ends at 2. Each item needs
                // at least one content for get(0).
                int index = -1;

                for(int i = 0; i < clickListener.fragment.dataList.size(); ++i) {
                    if(clickListener.fragment.dataList.get(i).contents.get(0).gameKey.equals(key)) {
                        index = i;
                    }
                }

                // index stays -1 when nothing matched, and then no removal or adapter refresh
                // happens.
                if(index >= 0 && index < clickListener.fragment.dataList.size()) {
                    clickListener.fragment.dataList.remove(index);
                    clickListener.fragment.adapter.notifyDataSetChanged();
                }

                return;
            default:
                MultiBeamItemClickListener listener = (MultiBeamItemClickListener)this.owner;
                // The channel id as a string is the host key used for both cache removals and for
                // the change notice.
                String hostId = String.valueOf(listener.fragment.channelId);
                HomePageDataMgr.HomePageDataHolder.INSTANCE.removeCachedData(hostId, key);
                HomePageDataMgr.HomePageDataHolder.INSTANCE.removeListData(hostId, key);
                HomePageApi.notifyDataChanged(hostId);
                return;
        }
    }
}
