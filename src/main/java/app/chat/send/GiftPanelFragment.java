/*
 * Shows a paged, horizontally swiped gift picker. The gifts list is cut into pages of pageSize
 * items, and PageAdapter binds each page to a GiftGridView while PageSnapHelper snaps one page at
 * a time and moves the indicator. A main-looper handler ticks once a second, counts down each
 * gift's timestamp, refreshes the visible cell, drops expired gifts and repages them through
 * refreshGifts. Playback events arriving through update are mapped from a gift's index to its page
 * and column and sent to that page as a GiftPayload. onViewCreated starts the tick and registers
 * with the GiftBagPresenter, and onDestroy stops both.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;

import app.gift.SliderIndicator;
import app.gift.lifecycle.GiftBagPresenter;
import app.chat.model.ChatItemWrapper;
import app.gift3.LayoutUtils;
import app.gift3.PlaybackNotifier;
import app.gift3.PopupManager;
import app.fragment.ItemsLoadListener;
import app.fragment.ModeChangeListener;
import app.widget5.LoadingImageView;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GiftPanelFragment
        extends BaseFra
        implements Observer {

    /**
     * Holds one page view; panel is the grid that shows that page's gifts.
     */
    public static class PageHolder extends RecyclerView.ViewHolder {

        public GiftGridView panel;

        public PageHolder(View view) {
            super(view);
            panel = view.findViewById(R.id.ccbboo);
        }
    }

    /**
     * Binds each entry of pages to one page view, so it shows nothing until refreshGifts has built
     * pages.
     */
    public class PageAdapter
            extends RecyclerView.Adapter<PageHolder> {

        public LayoutInflater inflater;

        public PageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Zero while pages is still null, before refreshGifts has run once.
            return pages == null ? 0 : pages.size();
        }

        @Override
        public long getItemId(int arg0) {
            return super.getItemId(arg0);
        }

        @Override
        public void onBindViewHolder(PageHolder holder, int position) {
            // Guards against a stale position after pages was rebuilt with fewer entries.
            if (holder != null && pages != null && pages.size() > position) {
                holder.panel.setClickListener(itemCallback, StringDecoder.decode("", ""));
                // Eight items per page give four columns, so two rows of four; any other page size
                // uses nine columns.
                holder.panel.setNumColumns(pageSize == 8 ? 4 : 9);
                final List<ChatItemWrapper> itemList = pages.get(position);
                holder.panel.setThemeMode(itemList, mode);
                holder.panel.setPosition(position);
            }
        }

        @Override
        public void onBindViewHolder(PageHolder holder,
                                     int position,
                                     List<Object> payloads) {
            // With no payload this is a full rebind; otherwise each GiftPayload updates one cell
            // in place instead of redrawing the whole page.
            if (payloads == null || payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                for (final Object obj : payloads) {
                    if (obj == null) continue;
                    if (obj instanceof GiftPayload) {
                        GiftPayload payload = (GiftPayload) obj;
                        String pkg = payload.tag;
                        int action = payload.action;
                        ChatItemWrapper item = payload.gift;
                        if (item == null) continue;
                        if (holder == null) continue;
                        // Only payloads whose tag matches this value are applied; others are
                        // ignored.
                        if (TextUtils.equals(pkg, StringDecoder.decode("", ""))) {
                            final GiftGridView grid = holder.panel;
                            // Cells are matched by fallbackName and flags rather than by identity,
                            // so a payload built from another copy of the gift still finds its
                            // cell.
                            for (int i = 0; i < grid.giftList.size(); i++) {
                                final ChatItemWrapper aa = grid.giftList.get(i);
                                if (
                                        aa != null &&
                                                TextUtils.equals(
                                                        aa.fallbackName,
                                                        item.fallbackName
                                                ) &&
                                                aa.flags == item.flags
                                ) {
                                    // Action 0 clears the selection and status; 1 selects the cell
                                    // and copies the incoming status; 2 refreshes only its time
                                    // and count parts; 3 refreshes only its status part.
                                    if (action == 0) {
                                        aa.selected = false;
                                        aa.status = null;
                                        grid.adapter.notifyItemChanged(i);
                                    } else if (action == 1) {
                                        aa.selected = true;
                                        aa.status = item.status;
                                        // For content mode 3 a popup with the content url and id
                                        // is shown, anchored at the grid child with the same index
                                        // as the cell.
                                        if (item.content != null && item.content.mode == 3) {
                                            final View target = grid.getChildAt(i);
                                            PopupManager.getInstance().show(
                                                    target,
                                                    item.content.url,
                                                    item.content.id
                                            );
                                        }
                                        grid.adapter.notifyItemChanged(i);
                                    } else if (action == 2) {
                                        grid.adapter.notifyItemChanged(i, GiftGridView.PAYLOAD_TIME);
                                        grid.adapter.notifyItemChanged(i, GiftGridView.PAYLOAD_COUNT);
                                    } else if (action == 3) {
                                        grid.adapter.notifyItemChanged(i, GiftGridView.PAYLOAD_STATUS);
                                    }
                                    // Stops at the first matching cell, so later cells with the
                                    // same name and flags are left unchanged.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the page view itself.
            View view = inflater.inflate(
                    R.layout.aahhii,
                    parent,
                    false
            );
            return new PageHolder(view);
        }
    }

    /**
     * Placed as the tag of every GiftPayload that update sends to a page.
     */
    public static final String TAG = StringDecoder.decode("", "");

    public ViewGroup container;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public PageAdapter adapter;
    public View emptyView;
    public SliderIndicator pageIndicator;

    /**
     * Expected to be an ErrorHandler.HostCallback; refreshGifts and the tick cast it to reach the
     * selected item, so any other type fails there.
     */
    public GiftHost host;

    /**
     * Items per page; it drives the paging in refreshGifts, the index-to-page mapping in update
     * and the column count.
     */
    public int pageSize = 8;

    /**
     * The full gift list, shared by paging, the tick and update; while it is null refreshGifts
     * does nothing and the tick only waits.
     */
    public List<ChatItemWrapper> gifts = null;
    /**
     * Copies of consecutive pageSize-long slices of gifts, one list per page, rebuilt on each
     * refreshGifts.
     */
    public List<List<ChatItemWrapper>> pages;

    /**
     * Last page reported by the snap helper; refreshGifts uses it to place the indicator.
     */
    public int currentPage = 0;

    /**
     * 1 selects the alternate label colour and loading image in onViewCreated; the value is also
     * handed to each page grid.
     */
    public int mode = -1;

    /**
     * Receives grid clicks forwarded by itemCallback; while it is null, clicks are dropped.
     */
    public GiftGridView.OnGiftClickListener itemListener;

    public GiftBagPresenter manager;
    /**
     * Registered with manager in onViewCreated and removed from its pendingCallbacks in onDestroy.
     */
    public GiftBagPresenter.ResultCallback observer = new ItemsLoadListener(
            this
    );

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returns before the view exists, since there are no pages to rebuild then.
        if (recyclerView == null) return;
        if (container != null) {
            LayoutUtils.applyOrientation(
                    newConfig,
                    new ModeChangeListener(this)
            );
        }
        // Pages are rebuilt below, so the list returns to the first page rather than keep an index
        // that may no longer exist.
        recyclerView.scrollToPosition(0);
        refreshGifts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params from the container are applied.
        final View view = View.inflate(getActivity(), R.layout.jjcc, null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the once-a-second loop stops with the fragment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // manager must be non-null here, as it must be in onViewCreated.
        manager.pendingCallbacks.remove(observer);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.contentView = view;
        this.container = view.findViewById(R.id.cceedd);
        this.recyclerView = view.findViewById(R.id.cceett);
        // Horizontal and not reversed, so page 0 sits at the start.
        this.layoutManager = new LinearLayoutManager(
                getContext(),
                RecyclerView.HORIZONTAL,
                false
        );
        recyclerView.setLayoutManager(
                layoutManager
        );
        this.adapter = new PageAdapter(
                getContext()
        );
        // Makes each fling stop on a whole page and reports the target page to the indicator.
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(
                adapter
        );
        this.pageIndicator = view.findViewById(R.id.cceecc);
        this.emptyView = view.findViewById(R.id.aacckk);
        final TextView labelView = view.findViewById(R.id.iikkqq);
        final LoadingImageView imageView = view.findViewById(R.id.ddllss);
        // Theme mode 1 uses the bbnn colour and ggjj image; every other mode, including the
        // default -1, uses the other pair.
        if (mode == 1) {
            labelView.setTextColor(
                    ResourceHelper.getInstance().getColor(R.color.bbnn)
            );
            imageView.setResourceId(R.drawable.ggjj);
        } else {
            labelView.setTextColor(
                    ResourceHelper.getInstance().getColor(R.color.aaaatt)
            );
            imageView.setResourceId(R.drawable.bbmmtt);
        }
        // The first layout pass gives a null configuration, while onConfigurationChanged gives the
        // new one.
        if (container != null && recyclerView != null) {
            LayoutUtils.applyOrientation(
                    null,
                    new ModeChangeListener(this)
            );
        }
        // Starts the countdown loop at once; the handler then reschedules itself every second.
        handler.sendEmptyMessage(1);
        // manager must already be set by the time the view is created.
        manager.addCallback(observer);
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Only playback events whose player is a gift and whose data is empty or equals the
        // expected value are handled.
        if (arg == null || !(arg instanceof PlaybackNotifier.PlaybackEvent))
            return;
        if (adapter == null) return;
        if (gifts == null || gifts.isEmpty()) return;
        final PlaybackNotifier.PlaybackEvent event =
                (PlaybackNotifier.PlaybackEvent) arg;
        if (!(event.player instanceof ChatItemWrapper))
            return;
        if (
                !TextUtils.isEmpty(event.data) &&
                        !TextUtils.equals(event.data, StringDecoder.decode("", ""))
        ) return;
        if (gifts == null || gifts.isEmpty()) return;
        if (pages == null) return;
        final ChatItemWrapper item = (ChatItemWrapper) event.player;
        // Index of the first gift with the same fallbackName and flags, or -1 if none.
        int pos = -1;
        for (int i = 0; i < gifts.size(); i++) {
            final ChatItemWrapper aa = gifts.get(i);
            if (
                    TextUtils.equals(
                            aa.fallbackName,
                            item.fallbackName
                    ) &&
                            aa.flags == item.flags
            ) {
                pos = i;
                break;
            }
        }
        if (pos < 0) return;
        // colPos is the index within the page, and rowPos is the 1-based page number, the ceiling
        // of (pos + 1) / pageSize. With pageSize 8, pos 7 gives column 7 on page 1, and pos 8
        // gives column 0 on page 2.
        final int colPos = pos % pageSize;
        final int rowPos = ((pos + 1) % pageSize == 0) ?
                ((pos + 1) / pageSize) :
                ((pos + 1) / pageSize + 1);
        // Pages can lag behind gifts until refreshGifts runs, so both the page and the column are
        // bounds-checked.
        if (pages.size() <= (rowPos - 1)) return;
        final List<ChatItemWrapper> pageList = pages.get(rowPos - 1);
        if (colPos >= pageList.size()) return;
        final ChatItemWrapper cur = pageList.get(colPos);
        // Partial update of that page: the payload bind finds the matching cell and applies
        // event.type as its action.
        adapter.notifyItemChanged(
                rowPos - 1,
                new GiftPayload(TAG, event.type, cur)
        );
    }

    /**
     * Rebuilds pages from gifts and refreshes the whole pager. The work is handed to
     * CommonsSDK.runOnHandler with uiHandler, and it does nothing when gifts is null or the
     * fragment or its activity is gone.
     */
    public void refreshGifts() {
        CommonsSDK.runOnHandler(uiHandler, new Runnable() {

            @Override
            public void run() {
                if (
                        gifts == null ||
                                !GiftPanelFragment.this.isAdded() ||
                                !isActivityAlive()
                ) {
                    return;
                }
                // Marks the first gift whose content id equals that of the host's selected item
                // and copies its status, so the selection survives repaging.
                final GiftHost h = GiftPanelFragment.this.host;
                for (final ChatItemWrapper c : gifts) {
                    if (h == null) continue;
                    final PlaybackNotifier.Player cc = ((ErrorHandler.HostCallback) h).outer.selectedItem;
                    if (
                            cc == null ||
                                    !(cc instanceof ChatItemWrapper)
                    ) continue;
                    final ChatItemWrapper cm = (ChatItemWrapper)
                            cc;
                    if (
                            cm.content == null ||
                                    c == null ||
                                    c.content == null
                    ) continue;
                    if (
                            TextUtils.equals(cm.content.id, c.content.id)
                    ) {
                        c.selected = true;
                        c.status = cm.status;
                        break;
                    }
                }
                // Ceiling of gifts.size() / pageSize: 19 gifts with 8 per page give 3 pages.
                int pageCount = gifts.size() % pageSize == 0 ? gifts.size() / pageSize
                        : gifts.size() / pageSize + 1;
                if (GiftPanelFragment.this.isAdded() && isActivityAlive()) {
                    pages = new ArrayList<>();
                    for (int i = 0; i < pageCount; i++) {
                        // This local holds the exclusive end index and shadows the field, hence
                        // the qualified field reads. For i = 2 with 19 gifts, min(24, 19) = 19, so
                        // the last page is subList(16, 19).
                        int pageSize = gifts.size() > (i + 1) * GiftPanelFragment.this.pageSize ? (i + 1) * GiftPanelFragment.this.pageSize : gifts.size();
                        final List<ChatItemWrapper> itemList = gifts.subList(i * GiftPanelFragment.this.pageSize, pageSize);
                        final List<ChatItemWrapper> pageList = new ArrayList<>();
                        // Copied out of the subList view, so later removals from gifts by the tick
                        // do not invalidate the page.
                        pageList.addAll(itemList);
                        pages.add(pageList);
                    }
                    // pageIndicator must be set, which onViewCreated does.
                    pageIndicator.updateOffset(GiftPanelFragment.this.currentPage, 0.0f);
                    if (emptyView != null) {
                        // The empty view is shown only when there are no pages.
                        if (pages.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Partial-bind payload for one page: tag is checked against an expected value, action picks
     * the change, and gift identifies the cell by fallbackName and flags.
     */
    static public class GiftPayload {

        public String tag;

        public int action;

        public ChatItemWrapper gift;


        public GiftPayload(String tag, int action, ChatItemWrapper gift) {
            this.tag = tag;
            this.action = action;
            this.gift = gift;
        }
    }

    /**
     * PagerSnapHelper that also reports the chosen page to a ViewPager-style listener.
     */
    public static class PageSnapHelper
            extends PagerSnapHelper {

        public ViewPager.OnPageChangeListener listener;

        public PageSnapHelper(ViewPager.OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager
                                                  layoutManager,
                                          int velocityX,
                                          int velocityY) {
            // The listener is told as soon as the fling target is known, before the scroll ends; a
            // NO_POSITION result is passed on unchanged.
            int what = super.findTargetSnapPosition(
                    layoutManager,
                    velocityX,
                    velocityY
            );
            if (listener != null) {
                listener.onPageSelected(what);
            }
            return what;
        }
    }

    /**
     * A single listener is given to every page grid, so itemListener can change without rebinding
     * pages.
     */
    public GiftGridView.OnGiftClickListener itemCallback =
            new GiftGridView.OnGiftClickListener() {

                @Override
                public void onGiftClick(int what,
                                        GiftGridView.GiftClickEvent obj,
                                        String pkg) {
                    // Exceptions from itemListener are printed and swallowed, so they do not
                    // escape the grid's click handling.
                    try {
                        if (itemListener != null) {
                            itemListener.onGiftClick(
                                    what,
                                    obj,
                                    pkg
                            );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };

    /**
     * Only page selection is acted on: it moves the indicator and records currentPage for the next
     * refreshGifts.
     */
    public PageSnapHelper snapHelper = new PageSnapHelper(new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageScrolled(int i, float x,
                                   int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            if (GiftPanelFragment.this.pageIndicator != null) {
                GiftPanelFragment.this.pageIndicator.updateOffset(i, 0);
            }
            GiftPanelFragment.this.currentPage = i;
        }
    });

    /**
     * Bound to the main looper, so gifts and the views are touched only on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the countdown tick; both of its paths send it again after 1000 ms.
            switch (msg.what) {
                case 1: {
                    // With nothing to count down, it waits a second and checks again.
                    if (gifts == null || gifts.isEmpty()) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                        return;
                    }
                    List<ChatItemWrapper> expires = null;
                    for (int i = 0; i < gifts.size(); i++) {
                        final ChatItemWrapper cur = gifts.get(i);
                        // A negative timestamp means no countdown. Above 1 it drops by one each
                        // tick, and at 0 or 1 the gift expires: a gift at 3 shows 2, then 1, and
                        // is removed on the third tick.
                        if (cur.timestamp < 0) continue;
                        if (cur.timestamp > 1) {
                            cur.timestamp -= 1;
                            final RecyclerView contentView = recyclerView;
                            if (contentView != null) {
                                final int childCount = contentView.getChildCount();
                                for (int j = 0; j < childCount; j++) {
                                    final View child = contentView.getChildAt(j);
                                    if (child == null) continue;
                                    // The cast holds because PageAdapter creates only PageHolder
                                    // views.
                                    final PageHolder holder = (PageHolder) contentView.getChildViewHolder(
                                            child
                                    );
                                    final GiftGridView grid = holder.panel;
                                    final List<ChatItemWrapper> giftList = grid.getGiftList();
                                    if (giftList == null) continue;
                                    // Only pages currently attached to the RecyclerView are
                                    // refreshed; offscreen pages are left for their next bind.
                                    if (giftList.contains(cur)) {
                                        final String TAG_FIRST = StringDecoder.decode("", "");
                                        if (grid.adapter != null) {
                                            if (
                                                    grid.giftList != null
                                            ) {
                                                // Rebinds just the gift's cell with a payload rather
                                                // than a full rebind.
                                                int index = grid.giftList.indexOf(cur);
                                                if (index > -1) {
                                                    grid.adapter
                                                            .notifyItemChanged(index, TAG_FIRST);
                                                }
                                            }
                                        }
                                        // A gift belongs to one page, so scanning stops once its
                                        // page is found.
                                        break;
                                    }
                                }
                            }
                        } else {
                            cur.timestamp = 0;
                            if (expires == null) {
                                expires = new ArrayList<>();
                            }
                            expires.add(cur);
                        }
                    }
                    if (expires != null && !expires.isEmpty()) {
                        // Expired gifts are removed after the loop, so the list is not changed
                        // while it is iterated.
                        gifts.removeAll(
                                expires
                        );
                        if (host != null) {
                            final ErrorHandler.HostCallback h = (ErrorHandler.HostCallback) host;
                            final PlaybackNotifier.Player cur = h.outer.selectedItem;
                            if (cur != null) {
                                // If the host's selection has just expired, it is cleared before
                                // the pages are rebuilt.
                                if (expires.contains(cur)) {
                                    h.outer.resetSelection();
                                }
                            }
                        }
                        // Repages so the remaining gifts close the gaps left by the removed ones.
                        refreshGifts();
                    }
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
            }
        }
    };

    public interface Callback {

        void onReady();
    }

    public interface GiftHost {

    }


}
