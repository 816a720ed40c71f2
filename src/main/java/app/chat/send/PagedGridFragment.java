/*
 * Splits a flat product list into fixed-size pages and shows them in a horizontal RecyclerView
 * that snaps one page at a time, with one grid per page and a page indicator. Grid size is decided
 * first: checkAndGetGridSize reads the orientation and calls applyOrientation, which calls
 * setGridSize; loadPages must run afterwards so pages are cut with the new pageSize. loadPages
 * rebuilds pages and jumps to the page holding the product whose id equals channel.action's title.
 * It then, after a 250 ms delay, asks the host dialog to select that product or the first eligible
 * product on page one. Snap targets and playback events from an Observable refresh the indicator,
 * the host dialog and the grids.
 */
package app.chat.send;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.AppRuntime;
import app.chat.model.ChatMessage;
import app.chat.model.Product;
import app.gift.SliderIndicator;
import app.gift3.PlaybackNotifier;
import app.strings.StringLookup;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

/**
 * 以多頁橫向捲動方式顯示格狀列表的Fragment
 */

public class PagedGridFragment extends BaseFra implements Observer {

    /**
     * Adapter with one item per page; created in onViewCreated.
     */
    public PageAdapter adapter;
    /**
     * Cast to LiveRoomHost in onPageSelected and in handler, so it must be that type whenever it
     * is set.
     */
    public PageCallback pageHost;
    /**
     * Handed to each page's GoodsListView when that page is bound.
     */
    public GoodsListView.PageCallback cellListener;
    /**
     * Rebuilt by loadPages; each inner list is its own copy of one slice of items.
     */
    public List<List<Product>> pages;
    public List<Product> items = null; //全部列表
    public ChatMessage channel = null;
    public RecyclerView pageList; //多頁列表
    public SliderIndicator pageIndicator;
    /**
     * Total cells on one page; with columns it sets the grid's column count as pageSize / columns.
     */
    public int pageSize = 8; //每頁項目數
    public int columns = 2; //每頁列數
    /**
     * Set by snapping and reset by loadPages.
     */
    public int currentPage = 0;
    public ViewGroup pageContainer;
    /**
     * Not attached to a ViewPager: PageSnapTracker calls onPageSelected with the snap target it
     * computes for a fling.
     */
    public PageSnapTracker snapHelper = new PageSnapTracker(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            if (pageIndicator != null)
                pageIndicator.updateOffset(position, 0);
            currentPage = position;
            // Any other PageCallback type here throws ClassCastException.
            if (pageHost != null) {
                LiveRoomHost p = ((LiveRoomHost) pageHost);
                p.dialog.state = 2;
                p.dialog.refresh("");
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    });

    public int selectedIndex = -1;

    //延遲處理選取訊息
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isActivityAlive())//若activity已被清除則不做處理
                return;
            switch (msg.what) {
                // Posted only by scheduleSelection, which removes any earlier pending message, so
                // only the newest selection arrives.
                case 100001: //選擇禮物
                    if (msg.obj instanceof PendingSelection) {
                        PendingSelection sel = (PendingSelection) msg.obj;
                        if (sel.host != null) {
                            LiveRoomHost host = (LiveRoomHost) sel.host;
                            // If the dialog has closed or is not ready when the delay ends, the
                            // selection is dropped and not retried.
                            if (host.dialog.isShowing() && host.dialog.isReady()) {
                                host.dialog.onSelectItem(sel.selection, String.valueOf(sel.position), false);
                            }
                        }
                    }
                    break;
            }

        }
    };

    /**
     * Does nothing until onViewCreated has bound the views. A null config falls back to the
     * application's current configuration, and any orientation other than landscape, including
     * undefined, is treated as portrait.
     */
    public final void checkAndGetGridSize(Configuration newConfig) {
        if (pageContainer != null && pageList != null) {
            if (newConfig != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
                    applyOrientation(Configuration.ORIENTATION_LANDSCAPE /*横屏*/);
                } else {
                    applyOrientation(Configuration.ORIENTATION_PORTRAIT);/*竖屏*/
                }
            } else {
                Configuration configuration = AppRuntime.application.getResources().getConfiguration();
                if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    applyOrientation(Configuration.ORIENTATION_LANDSCAPE/*横屏*/);
                } else {
                    applyOrientation(Configuration.ORIENTATION_PORTRAIT/*竖屏*/);
                }
            }
        }
    }

    /**
     * Only stores the values; nothing is repaged until loadPages runs again.
     */
    public void setGridSize(int pageSize, int columns) {
        if (pageSize == this.pageSize && columns == this.columns)
            return;
        this.pageSize = pageSize;
        this.columns = columns;
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Grid size is set before the reload so the new pages use the new pageSize.
        checkAndGetGridSize(newConfig);
        loadPages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.jjdd, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View root, Bundle sis) {
        super.onViewCreated(root, sis);
        // setUserVisibleHint checks contentView to know whether the view exists yet.
        contentView = root;
        pageContainer = (ViewGroup) root.findViewById(R.id.cceedd);
        pageList = (RecyclerView) root.findViewById(R.id.cceett);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        pageList.setLayoutManager(llm);
        adapter = new PageAdapter(getContext());
        snapHelper.attachToRecyclerView(pageList);
        pageList.setAdapter(adapter);
        pageIndicator = (SliderIndicator) root.findViewById(R.id.cceecc);
        // Sets the grid size from the current configuration before the first load.
        checkAndGetGridSize(null);
        // Because loadPending stays true once set, this and the setUserVisibleHint path load at
        // most once. Later reloads come from onConfigurationChanged or other direct loadPages
        // calls.
        if (getUserVisibleHint() && !loadPending)
            loadPages();
        StringLookup.decode("", "");
        Objects.toString(items == null ? StringLookup.decode("", "") : Integer.valueOf(items.size()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When hidden away from page 0, jumps the list to the first page and back to currentPage.
        if (!isVisibleToUser
                && pageList != null
                && isActivityAlive() && currentPage != 0) {
            pageList.scrollToPosition(0);
            pageList.scrollToPosition(currentPage);
        }
        StringLookup.decode("", "");
        StringLookup.decode("", "");
        Objects.toString(items == null ? StringLookup.decode("", "") : Integer.valueOf(items.size()));
        // it is called when visible at every time.
        if (contentView != null && isVisibleToUser && !loadPending) {
            loadPages();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only playback events whose player is a Product redraw the grids, and only once pages
        // exist.
        if (arg != null && arg instanceof PlaybackNotifier.PlaybackEvent) {
            if (adapter != null && items != null && !items.isEmpty() && pages != null) {
                PlaybackNotifier.PlaybackEvent pe = (PlaybackNotifier.PlaybackEvent) arg;
                if (!(pe.player instanceof Product)) {
                    return;
                }
                // An event with data refreshes only the fragment whose channel msgId, as a string,
                // equals that data. An event with empty data refreshes every listening fragment.
                if (!TextUtils.isEmpty(pe.data) && channel != null
                        && !TextUtils.equals(pe.data, String.valueOf(channel.msgId))) {
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Landscape gives 9 items in one row (9/1 = 9 columns). A voice channel in portrait gives 4 in
     * one row. Otherwise 8 items with 8/2 = 4 columns, i.e. two rows.
     */
    public final void applyOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setGridSize(9, 1);
        } else if(channel != null && channel.isVoice()) {
            setGridSize(4, 1);
        } else {
            setGridSize(8, 2);
        }
    }

    // set once page loading has been scheduled
    public boolean loadPending;

    // load and create pages according to items/columns
    public final void loadPages() {
        // Set before posting so the visibility callbacks don't queue a second initial load.
        loadPending = true;
        // The page build runs in this Runnable. It checks items, attachment and adapter itself and
        // silently does nothing if any is missing.
        CommonsSDK.H(uiHandler, new Runnable() {
            @Override
            public void run() {
                if (items == null)
                    return;
                if (!isAdded() || !isActivityAlive())
                    return;
                if (adapter == null)
                    return;
                Product sel = null;
                List<Product> selPage = null;
                // Stays 0 when no product matches, so the view falls back to the first page.
                currentPage = 0;
                int totalNum;
                // Ceiling division: 17 items at 8 per page give 17/8 = 2 remainder 1, so 3 pages;
                // 16 items give exactly 2; an empty list gives 0 pages.
                if (items.size() % pageSize == 0) {
                    totalNum = items.size() / pageSize;
                } else {
                    totalNum = items.size() / pageSize + 1;
                }
                pageIndicator.setItemNum(totalNum);
                pages = new ArrayList<List<Product>>();
                for (int page = 0; page < totalNum; page++) {
                    // Clips the last page, e.g. page 2 of 17 items is subList(16, 17).
                    int endIndex = Math.min(items.size(), pageSize * (page + 1));


                    final List<Product> list = items.subList(
                            page * pageSize, endIndex);
                    // Copied so each page does not stay a view backed by items.
                    List<Product> gifts = new ArrayList<Product>();
                    gifts.addAll(list);
                    pages.add(gifts);
                    // The first page is kept as the fallback source when nothing matches action.
                    if (page == 0)
                        selPage = gifts;
                    PlaybackNotifier.Player action = channel.action;
                    Product found = null;
                    // Within a page the first id match wins; across pages the loop keeps going, so
                    // the last page with a match sets currentPage and sel.
                    if (action != null) {
                        for (Product gift : gifts) {
                            if (TextUtils.equals(gift.id, action.getTitle())) {
                                found = gift;
                                break;
                            }
                        }
                    }
                    if (channel != null && found != null) {
                        currentPage = page;
                        sel = found;
                    }
                }
                // The indicator and list are moved to the chosen page before the adapter is told
                // to redraw.
                pageIndicator.updateOffset(currentPage, 0);
                if (pageList != null)
                    pageList.scrollToPosition(currentPage);
                adapter.notifyDataSetChanged();
                // Auto-selection needs a host and a channel flagged loaded; otherwise the pages
                // are only shown.
                if (pageHost != null && channel != null && channel.loaded) {
                    if (sel != null) {
                        // A matched product with a refund status is not selected, and no fallback
                        // is tried.
                        if (!Product.isRefundCode(sel.status))
                            scheduleSelection(PagedGridFragment.this, pageHost, sel, channel.msgId);
                    } else if (selPage != null) {
                        // Fallback scans page one only, skipping products with count 3000, hidden,
                        // pinned, refund status, pending, status 40 or draft. It picks the first
                        // remaining one; if none remain, nothing is selected.
                        listsearch:
                        for (Product gift: selPage) {
                            if (gift.count == 3000 || gift.hidden || gift.pinned)
                                continue;
                            if (Product.isRefundCode(gift.status)
                                    || gift.isPending() || gift.status == 40
                                    || gift.isDraft())
                                continue listsearch;
                            scheduleSelection(PagedGridFragment.this, pageHost, gift, channel.msgId);
                            break;
                        }
                    }
                }
            }
        });
    }


    /**
     * Carries the arguments of one delayed selection from scheduleSelection to handler.
     */
    public static class PendingSelection {
        public PageCallback host;
        public PlaybackNotifier.Player selection;
        public int position;

        public PendingSelection(PageCallback host, PlaybackNotifier.Player selection, int position) {
            this.host = host;
            this.selection = selection;
            this.position = position;
        }
    }

    /**
     * Debounces selection: any pending message is removed, and the new one fires after 1000/4 =
     * 250 ms. Two loads 100 ms apart deliver only the second selection. The position is forwarded
     * as a string by handler.
     */
    public static void scheduleSelection(PagedGridFragment frag, PageCallback host, PlaybackNotifier.Player selection, int position) {
        frag.handler.removeMessages(100001);
        Message msg = Message.obtain(frag.handler, 100001, new PendingSelection(host, selection, position));
        frag.handler.sendMessageDelayed(msg, 1000/4);
    }

    /**
     * Empty marker type; code that uses it casts it to LiveRoomHost.
     */
    public interface PageCallback {
    }

    /**
     * Binds page N of pages to one GoodsListView per RecyclerView item.
     */
    public class PageAdapter extends RecyclerView.Adapter {
        public LayoutInflater ll;

        public PageAdapter(Context context) {
            ll = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Zero until loadPages has built pages.
            return pages == null ? 0 : pages.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Safe as a cast only because onCreateViewHolder always returns a GridPageHolder.
            onBindViewHolder((GridPageHolder) holder, position);
        }

        public void onBindViewHolder(GridPageHolder holder, int position) {
            // Skips positions beyond pages, which can happen if pages is rebuilt shorter before
            // the adapter is notified.
            if (holder != null && pages != null && pages.size() > position) {
                holder.gridView.pageCallback = cellListener;
                holder.gridView.tabKey = channel == null ? "" : String.valueOf(channel.msgId);
                // For example, pageSize 8 with columns 2 gives 4 grid columns.
                holder.gridView.setNumColumns(pageSize / columns);
                holder.gridView.setPageOfTab(position);
                List<Product> items = pages.get(position);
                holder.gridView.setData(items);
                holder.gridView.setActivityInfo(channel == null ? null : channel.attachment);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position, List payloads) {
            GridPageHolder holder1 = (GridPageHolder) holder;
            // Binds that carry payloads change nothing; only full binds refresh a page.
            if (payloads == null || payloads.isEmpty()) {
                onBindViewHolder(holder1, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            View v = ll.inflate(R.layout.aahhjj, parent, false);
            RecyclerView.ViewHolder vh = new GridPageHolder(v);
            return vh;
        }
    }

    /**
     * Holds the GoodsListView found in each inflated page layout.
     */
    public static class GridPageHolder extends RecyclerView.ViewHolder {

        public GoodsListView gridView;

        public GridPageHolder(View itemView) {
            super(itemView);
            gridView = (GoodsListView) itemView.findViewById(R.id.ccbboo);
        }

    }

    /**
     * Reports the page a fling will settle on to a ViewPager-style listener, which the list itself
     * lacks.
     */
    public static class PageSnapTracker extends PagerSnapHelper {
        public ViewPager.OnPageChangeListener listener;

        public PageSnapTracker(ViewPager.OnPageChangeListener listener){
            this.listener = listener;
        }

        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager,
                                          int velocityX, int velocityY) {
            // The listener gets this value as soon as it is computed, before scrolling settles,
            // exactly as super returned it.
            int finalPage =  super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            if (listener != null)
                listener.onPageSelected(finalPage);
            return finalPage;
        }
    }
}
