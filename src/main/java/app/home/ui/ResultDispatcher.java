/*
 * Result callback shared by four screens and switched on kind. Kinds 0 and 1 and the default
 * branch remove the item named by the first argument from HomePageDataMgr's cache and list under a
 * screen-specific key, then notify that key's listeners. Kind 2 instead removes a matching gift
 * from a discovery list. Each branch casts source directly, so source must match kind.
 */
package app.home.ui;

import app.home.LiveFeedFragment;
import app.lifecycle2.ResultCallback;
import app.ui7.HomePageApi;
import app.ui7.NearbyVideoFragment;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.search.fragment.SearchTagDataFragment;
import discovery.DiscoverItemListener;
import model.gift.GiftItem;

import java.util.List;

public final class ResultDispatcher implements ResultCallback {

    /**
     * Selects the branch in onResult: 0 for a live feed fragment, 1 for a search tag callback, 2
     * for a discovery listener, any other value for a nearby video fragment.
     */
    public final int kind;
    public final Object source;

    public ResultDispatcher(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onResult(String first, String second) {
        String key;
        List<Object> list;
        switch (kind) {
            case 0: {
                LiveFeedFragment f = (LiveFeedFragment) source;
                key = Item.altKeyOf(f.channelId);
                int token = HomePageDataMgr.initToken;
                HomePageDataMgr mgr = HomePageDataMgr.Companion.instance;
                // The item is removed from both the cache and the list before notification, so
                // listeners see it gone from both.
                mgr.removeCachedItem(key, first);
                mgr.removeItem(key, first);
                HomePageApi.notifyListeners(key);
                break;
            }
            case 1: {
                SearchTagDataFragment.TagCallback c = (SearchTagDataFragment.TagCallback) source;
                // Keyed by the outer fragment's tag id instead of a channel key.
                key = c.outer.tagId;
                int token = HomePageDataMgr.initToken;
                HomePageDataMgr mgr2 = HomePageDataMgr.Companion.instance;
                mgr2.removeCachedItem(key, first);
                mgr2.removeItem(key, first);
                HomePageApi.notifyListeners(key);
                break;
            }
            case 2: {
                DiscoverItemListener l = (DiscoverItemListener) source;
                list = l.host.items;
                if (list != null && list.size() != 0) {
                    int pos = -1;
                    // The scan covers the whole list, so when there are duplicates the last gift
                    // whose icon equals first is removed; at most one item goes per call.
                    for (int i = 0; i < l.host.items.size(); i++) {
                        Object o = l.host.items.get(i);
                        if (o instanceof GiftItem && ((GiftItem) o).icon.equals(first)) {
                            pos = i;
                        }
                    }
                    // pos stays -1 when nothing matches, so nothing is removed or redrawn.
                    if (pos >= 0 && pos < l.host.items.size()) {
                        l.host.items.remove(pos);
                        l.host.adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            default: {
                NearbyVideoFragment f = (NearbyVideoFragment) source;
                // Keyed by the fragment's mode as a decimal string; mode 3 gives "3".
                key = String.valueOf(f.mode);
                int token = HomePageDataMgr.initToken;
                HomePageDataMgr mgr3 = HomePageDataMgr.Companion.instance;
                mgr3.removeCachedItem(key, first);
                mgr3.removeItem(key, first);
                HomePageApi.notifyListeners(key);
                break;
            }
        }
    }
}
