/*
 * Applies one page of messages to the pager and rebuilds the whole row list for the dialog: an
 * optional MY header, one USER row per stored item, and a LAST end marker. Stored items accumulate
 * across pages, so each call sends every item held so far, not just the new page. It ends by
 * clearing the pager's loading flag, which DialogRefreshListener checks before starting a load.
 */
package app.selvitec.callbacks;

import com.hl.live.boost.uplive.SelviTecMessageAdapter;
import com.hl.live.boost.uplive.BoostPager;
import com.hl.live.boost.uplive.EmptyHolder;
import com.hl.live.boost.uplive.UpLiveSelviTecDialog;

import app.model16.ContentItem;
import app.model16.PagedResult;

import java.util.ArrayList;
import java.util.List;

public final class MessageUpdater implements Runnable {
    public final boolean append;
    public final int position;
    public final Object payload;
    public final boolean reset;
    public final int type;
    public final BoostPager state;

    public MessageUpdater(BoostPager pager, int type, Object payload, boolean append, boolean reset, int position) {
        this.state = pager;
        this.type = type;
        this.payload = payload;
        this.append = append;
        this.reset = reset;
        this.position = position;
    }

    @Override
    public final void run() {
        BoostPager pager = this.state;
        int resultCode = this.type;
        Object data = this.payload;
        boolean append = this.append;
        boolean reset = this.reset;
        int page = this.position;
        // Returns before loading is cleared, so once the dialog is destroyed the flag stays set.
        if (((UpLiveSelviTecDialog) pager.host).destroyed) {
            return;
        }
        // A null result counts as failure: the dialog gets an empty list and no new items.
        PagedResult result = (resultCode == 1 && data instanceof PagedResult) ? (PagedResult) data : null;
        List<SelviTecMessageAdapter.Item> arrayList = new ArrayList<>();
        if (result != null) {
            pager.page = page;
            if (reset) {
                pager.items.clear();
            }
            // The header is replaced only on append or reset, and a null header in the result
            // removes it. Otherwise the header kept from an earlier page is shown again.
            if (append || reset) {
                pager.pending = result.header;
            }
            if (pager.pending != null) {
                SelviTecMessageAdapter.Item headerItem = new SelviTecMessageAdapter.Item(pager.pending, SelviTecMessageAdapter.Type.MY);
                arrayList.add(headerItem);
            }
            boolean hasNewItems;
            if (result.items != null) {
                if (result.items.size() > 0) {
                    List<ContentItem> list = result.items;
                    int size = list.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        ContentItem item = list.get(i3);
                        // Skips items already stored, compared by equals: with [a, b] stored and a
                        // page of [b, c], the list becomes [a, b, c].
                        if (!pager.items.contains(item)) {
                            pager.items.add(item);
                        }
                    }
                    // True whenever the page had items, even if each one was a duplicate and
                    // nothing was added.
                    hasNewItems = true;
                } else {
                    hasNewItems = false;
                }
            } else {
                hasNewItems = false;
            }
            int size2 = pager.items.size();
            for (int i4 = 0; i4 < size2; i4++) {
                SelviTecMessageAdapter.Item userItem = new SelviTecMessageAdapter.Item(pager.items.get(i4), SelviTecMessageAdapter.Type.USER);
                arrayList.add(userItem);
            }
            if (arrayList.size() > 0) {
                SelviTecMessageAdapter.Item lastItem = new SelviTecMessageAdapter.Item(EmptyHolder.Status.END, SelviTecMessageAdapter.Type.LAST);
                arrayList.add(lastItem);
            }
            ((UpLiveSelviTecDialog) pager.host).onMessagesLoaded(true, arrayList, hasNewItems, append, reset);
        } else {
            ((UpLiveSelviTecDialog) pager.host).onMessagesLoaded(false, arrayList, false, append, reset);
        }
        pager.loading.set(false);
    }
}
