/*
 * Shows an endless, auto-advancing horizontal carousel of banner images with a BannerIndicator dot
 * row pinned to its bottom. With two or more items the adapter reports Integer.MAX_VALUE pages and
 * maps each page to position % items.size(), and scrolling starts near the middle. itemPosition is
 * the shared page counter: the autoplay Runnable advances it, and touch release and scroll idle
 * correct it. syncIndicator turns it into an item index for the dots and the switch listener.
 * Visibility, attach state and touches start and stop autoplay through setPlaying, and touches
 * also toggle an enclosing ImprovedSwipeLayout.
 */
package app.banner2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.ImprovedSwipeLayout;

import com.highlive.live.R;

import app.util2.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

import util.strings.StringDecoder;

import app.widget5.SafeImageView;

import app.assets.ResourceHelper;

import app.launch.WebActivity;

import app.util8.DisplayUtils;
import com.hl.live.Fragment.PersonalActivityViewHolder;

public class BannerView extends FrameLayout {
    //外部监听
    public BannerShowListener showListener;
    public BannerClickListener clickListener;
    public BannerSwitchListener switchListener;
    public BannerScrollListener scrollListener;

    //数据源
    public List<BannerItem> items;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public BannerAdapter adapter;
    public BannerIndicator indicator;
    public ImprovedSwipeLayout swipeRefreshLayout;

    //指示器颜色
    public static final int DEFAULT_INDICATOR_COLOR = Color.parseColor(StringDecoder.decode("", ""));
    //指示器选中颜色
    public static final int DEFAULT_SELECTED_COLOR = Color.parseColor(StringDecoder.decode("", ""));
    /**
     * Item index (0 to size − 1, mirrored in RTL) last computed by syncIndicator; the indicator
     * and scroll listener read it.
     */
    public int currentPosition;

    //外部设置的变量
    public boolean loop;
    /**
     * autoPlaying gates setPlaying entirely; isPlaying records whether the autoplay Runnable is
     * scheduled, so repeated start or stop calls are no-ops.
     */
    public boolean autoPlaying = true;
    public boolean isPlaying;

    /**
     * Adapter position of the page being shown or scrolled to, kept near Integer.MAX_VALUE / 2 so
     * there is room to scroll on both sides.
     */
    public int itemPosition;
    public int interval;
    public int indicatorRadius;
    public int indicatorSpace;
    public int indicatorColor = DEFAULT_INDICATOR_COLOR;
    /**
     * lastSwitchPosition suppresses repeat onPageSwitch calls for the same item; hasPendingSwitch
     * marks that the next idle scroll state should resync the indicator.
     */
    public int lastSwitchPosition;
    public boolean hasPendingSwitch;

    //手势
    public float touchX, touchY;
    public float lastTouchX, lastTouchY;
    public float touchDownX;


    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        items = new ArrayList<>();
        // Attributes are read by positional index in the RecyclerViewBanner styleable: the
        // interval defaults to 5000 ms, looping and autoplay default to on, and the dot radius and
        // spacing default to 3 dp and 4 dp.
        TypedArray array = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.RecyclerViewBanner);
        interval = array.getInt(8, 5000);
        loop = array.getBoolean(9, true);
        autoPlaying = array.getBoolean(1, true);
        array.getColor(5, DEFAULT_SELECTED_COLOR);
        indicatorColor = array.getColor(7, DEFAULT_INDICATOR_COLOR);
        indicatorRadius = array.getDimensionPixelSize(4, dpToPx(3));
        indicatorSpace = array.getDimensionPixelSize(6, dpToPx(4));
        array.getDimensionPixelSize(3, dpToPx(8));
        // Gravity code 0, 1 or 2 maps to start, center or end; any other value keeps center.
        int indicatorGravity = array.getInt(2, 1);
        int indicatorLayoutGravity = Gravity.CENTER;
        switch (indicatorGravity) {
            case 0:
                indicatorLayoutGravity = Gravity.START;
                break;
            case 1:
                indicatorLayoutGravity = Gravity.CENTER;
                break;
            case 2:
                indicatorLayoutGravity = Gravity.END;
                break;
        }
        // The TypedArray must be recycled once all values are read.
        array.recycle();

        recyclerView = new RecyclerView(context);
        indicator = new BannerIndicator(context);

        // PagerSnapHelper settles each fling on a single page, which the idle check in the scroll
        // listener relies on to see one visible item.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        layoutManager.setInitialPrefetchItemCount(1);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter must be set before indicator.setBannerView below, which registers an
        // observer on recyclerView.getAdapter().
        adapter = new BannerAdapter(context);
        recyclerView.setAdapter(adapter);
        final int decorationOffset = ResourceHelper.getInstance().getResources().getDimensionPixelOffset(R.dimen.rrzz);

        // Pushes every page down by the rrzz dimension.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                    outRect.top=decorationOffset;
                }
            }
        });


        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (null != scrollListener) {
                            scrollListener.onScrollStateChanged3(recyclerView, newState, currentPosition);
                        }

                        // On idle, if exactly one page is visible and it differs from
                        // itemPosition, itemPosition adopts it; a pending switch from touch
                        // release is then applied to the dots when looping.
                        if (newState == 0) { //SCROLL_STATE_IDLE
                            if (null == layoutManager) return;

                            //第一个可见Item位置
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            //最后一个可见Item位置
                            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                            //同一个
                            if (firstVisibleItemPosition == lastVisibleItemPosition) {
                                if (itemPosition == lastVisibleItemPosition) return;
                                itemPosition = firstVisibleItemPosition;

                                if (loop && hasPendingSwitch) {
                                    hasPendingSwitch = false;
                                    syncIndicator();
                                }
                            }
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        //滚动监听
                        if (null != scrollListener) {
                            scrollListener.onScrolled3(recyclerView, dx, dy, currentPosition);
                        }
                    }
                }
        );

        LayoutParams recyclerParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(recyclerView, recyclerParam);
        LayoutParams indicatorParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dots sit at the bottom, aligned horizontally by the gravity attribute.
        indicatorParam.gravity = indicatorLayoutGravity | Gravity.BOTTOM;
        indicator.setColor(indicatorColor);

        indicator.setRadius(indicatorRadius);
        indicator.setSpace(indicatorSpace);
        // Registers the adapter observer and builds the dots; with items still empty, no dots are
        // created yet.
        indicator.setBannerView(this);
        addView(indicator, indicatorParam);
        // Layout params exist only after addView, so the 6 dp bottom margin is set afterwards.
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.bottomMargin=DisplayUtils.dpToPx(6.0F);
        indicator.setLayoutParams(lp);
    }

    /**
     * A Handler created without a Looper argument binds to the Looper of the constructing thread.
     */
    public Handler handler = new Handler();
    /**
     * Each tick advances one page. Outside the range 101 to Integer.MAX_VALUE − 100, the counter
     * is reset to the largest multiple of the item count not above Integer.MAX_VALUE / 2, so the
     * reset lands on item 0; with 4 items that is 1073741820.
     */
    public Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            itemPosition += 1;
            if (itemPosition > (Integer.MAX_VALUE - 100) || itemPosition <= 100) { //无限滚动加一些容错达到无限滚动
                itemPosition = Integer.MAX_VALUE / 2;
                itemPosition = getDataSize() > 0 ? Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % items.size() : Integer.MAX_VALUE / 2;
            }
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int delta = Math.abs(firstVisibleItemPosition - itemPosition);
            // When the target is more than 10 pages away, the list jumps first, so the smooth
            // scroll below covers only a short distance.
            if (delta > 10) { //容错，相差大于10时先直接跳转，防止滚动中间状态错乱
                recyclerView.scrollToPosition(itemPosition);
            }
            recyclerView.smoothScrollToPosition(itemPosition);
            if (loop) {
                syncIndicator();
            }
            // Clearing every pending message before reposting leaves a single tick queued,
            // interval ms ahead.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this, interval);
        }
    };

    /**
     * 设置是否自动播放
     */
    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
    }

    /**
     * Converts itemPosition to an item index and pushes it to the dots. In RTL the order is
     * mirrored: with 4 items, itemPosition 1073741821 gives 1 left-to-right and 4 − 1 − 1 = 2
     * right-to-left. onPageSwitch fires only when that index differs from the last one reported.
     */
    public final void syncIndicator() {
        if (getDataSize() > 0) {
            int pos;
            if (LocaleHelper.isRtlLayout()) {
                pos = (items.size() - itemPosition % items.size()) - 1;
            } else {
                pos = itemPosition % items.size();
            }
            indicator.setPosition(pos);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // Set after setPosition, so during that call getCurrentPosition still returns the
            // previous index.
            currentPosition = pos;
            if (switchListener != null && lastSwitchPosition != pos) {
                switchListener.onPageSwitch(pos);
                lastSwitchPosition = pos;
            }

        }
    }

    public void setIndicatorInterval(int interval) {
        this.interval = interval;
    }

    /**
     * 控制当前是否处于滚动播放状态
     *
     * @param playing true：播放中，如果需要播放，需要提前设置autoPlaying为true
     *                false：不滚动播放
     */
    public void setPlaying(boolean playing) {

        // Starting needs a stopped state and at least two adapter pages, which means at least two
        // items, since one item gives a count of 1; stopping clears all handler messages. With
        // autoPlaying false nothing changes, and a running tick is left alone.
        if (autoPlaying) {
            if (!isPlaying && playing && adapter != null && adapter.getItemCount() >= 2) {
                handler.postDelayed(autoPlayRunnable, interval);
                isPlaying = true;
            } else if (isPlaying && !playing) {
                handler.removeCallbacksAndMessages(null);
                isPlaying = false;
            }
        }
    }

    /**
     * 设置数据
     */
    public void setBannerData(BannerResponse bannerResponse) {

        // A null response is ignored and leaves the current items and autoplay untouched.
        if (null == bannerResponse) {
            return;
        }

        // Autoplay is stopped before the list changes and restarted only when there are two or
        // more items.
        setPlaying(false);
        items.clear();

        if (null != bannerResponse.data) {
            items.addAll(bannerResponse.data);
        }

        if (items.size() > 1) {
            // Starts at the largest multiple of the item count not above Integer.MAX_VALUE / 2, so
            // the first page is item 0; with 3 items that is 1073741823 itself.
            itemPosition = Integer.MAX_VALUE / 2;
            itemPosition = getDataSize() > 0 ? Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % items.size() : Integer.MAX_VALUE / 2;
            adapter.notifyItemRangeChanged(0, items.size());
            recyclerView.scrollToPosition(itemPosition);
            if (loop) {
                // Dots are rebuilt before syncing so setPosition finds one dot per item.
                if (null != indicator) {
                    indicator.refreshIndicators();
                }
                syncIndicator();
            }
            setPlaying(true);
        } else {
            // With zero or one item the adapter reports that many pages, so there is nothing to
            // scroll and autoplay stays stopped.
            itemPosition = 0;
            adapter.notifyDataSetChanged();
        }

        // Called for every non-null response, including an empty one.
        if (null != showListener) {
            showListener.onDataLoaded();
        }
    }

    public final int dpToPx(int dp) {
        // Uses the system display metrics and truncates the fraction; at density 2, 3 dp becomes 6
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setBannerShowListener(BannerShowListener showListener) {
        this.showListener = showListener;
    }

    public void setBannerClickListener(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setBannerSwitchListener(BannerSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    public void setBannerOnScrollListener(BannerScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Real item count for the indicator, unlike the adapter's count, which is Integer.MAX_VALUE
     * for two or more items; returns 0 while the adapter is unset.
     */
    public int getItemCount() {
        int count = 0;
        if (null != adapter) {
            count = items.size();
        }
        return count;
    }

    public interface BannerShowListener {
        void onDataLoaded();
    }

    public interface BannerSwitchListener {
        void onPageSwitch(int position);
        void onPageShow(int position);

    }

    /**
     * Has no methods; any instance passed to setBannerClickListener simply enables the link
     * opening in the adapter.
     */
    public interface BannerClickListener {

    }

    public interface BannerScrollListener {
        void onScrolled3(RecyclerView recyclerView, int dx, int dy, int currentPosition);
        void onScrollStateChanged3(RecyclerView recyclerView, int newState, int currentPosition);
    }

    public class BannerAdapter extends RecyclerView.Adapter {

        public Context context;

        public BannerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.aassaa, parent, false);
            return new BannerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            if (null!=viewHolder && null!=viewHolder.itemView && viewHolder instanceof BannerViewHolder){
                if (null != items && !items.isEmpty()) {
                    // Maps the virtual position back into the list; with 3 items, position
                    // 1073741825 binds item 1073741825 % 3 = 2.
                    final BannerItem item = items.get(position % items.size());
                    if (null == item) return;
                    SafeImageView img = ((BannerViewHolder) viewHolder).image;
                    img.setIsVisibleToUser(true);
                    // getUrl returns the item's image address, which is loaded here.
                    img.loadImageFromString(item.getUrl(), 0, null, false);
                    img.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != clickListener) {
                                // The link comes from itemPosition, the page being tracked, not
                                // from the bound position; exceptions while opening it are caught
                                // and dropped.
                                int pos = itemPosition % items.size();
                                //对外监听
                                try {
                                    WebActivity.openUrl(v.getContext(), items.get(pos).url, false);
                                } catch (Exception e) {
                                    StringDecoder.decode("", "");
                                }
                            }
                        }
                    });

                    if (null != switchListener) {
                        // Fires on each bind, so it can repeat for the same item and can run for
                        // pages bound before they are on screen.
                        switchListener.onPageShow(position % items.size());
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // One item gives a single page with no wrap; two or more give Integer.MAX_VALUE pages
            // for endless scrolling.
            int count = 0;
            if (null == items) {
                count = 0;
            } else if (items.size() < 2) {
                count = items.size();
            } else {
                count = Integer.MAX_VALUE;
            }
            return count;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public SafeImageView image;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // The page layout aassaa must hold a SafeImageView with id nnvv.
            image=(SafeImageView)itemView.findViewById(R.id.nnvv);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds every page, so images reload after a configuration change.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // Window visibility and view visibility both drive autoplay; setPlaying ignores repeats,
        // so the two callbacks can overlap.
        if (visibility == VISIBLE) {
            setPlaying(true);
        } else if (visibility == INVISIBLE || visibility == GONE) {
            setPlaying(false);
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (visibility == VISIBLE) {
            setPlaying(true);
        } else if (visibility == INVISIBLE || visibility == GONE) {
            setPlaying(false);
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            // On down, autoplay stops, the parent is kept from taking the gesture, and the
            // enclosing refresh layout is disabled until the direction is known.
            case MotionEvent.ACTION_DOWN: {
                setRefreshEnable(false);
                touchDownX = ev.getX();
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                setPlaying(false);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                touchX = ev.getX();
                touchY = ev.getY();
                // A mostly horizontal step keeps the parent from intercepting and keeps refresh
                // off; a vertical step lets the parent intercept and re-enables refresh.
                boolean isHorizontalTouch = Math.abs(touchX - lastTouchX) > Math.abs(touchY - lastTouchY);
                lastTouchX = touchX;
                lastTouchY = touchY;
                getParent().requestDisallowInterceptTouchEvent(isHorizontalTouch);
                if (isHorizontalTouch) {
                    setRefreshEnable(false);
                    setPlaying(false);
                } else {
                    setRefreshEnable(true);
                }
                return super.dispatchTouchEvent(ev);
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // A positive x delta means the finger moved right, so the earlier page (first
                // visible) is chosen; otherwise the later one (last visible).
                boolean rightToLeft = ev.getX() - touchDownX > 0;
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int pendingSwitchPosition = rightToLeft ? firstVisibleItemPosition : lastVisibleItemPosition;
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");

                // itemPosition changes only while two pages are still partly visible and the
                // target differs, and when looping the dots sync at once.
                if (firstVisibleItemPosition != lastVisibleItemPosition
                        && itemPosition != pendingSwitchPosition) {
                    itemPosition = pendingSwitchPosition;
                    if (loop) {
                        hasPendingSwitch = false;
                        syncIndicator();
                    }
                }
                setRefreshEnable(true);
                // Down already stopped autoplay, so this usually restarts it and leaves
                // hasPendingSwitch set for the next idle state to resync the dots.
                if (!isPlaying) {
                    hasPendingSwitch = true;
                    setPlaying(true);
                }
                break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
        // Dropping the cached refresh layout makes setRefreshEnable search the ancestors again
        // after a reattach.
        swipeRefreshLayout = null;
    }

    /**
     * Walks up the parent chain to the nearest ImprovedSwipeLayout, caches it, and sets both its
     * refresh flag and its enabled state. Nothing changes while it is refreshing, and without such
     * an ancestor the call does nothing.
     */
    private void setRefreshEnable(boolean enable) {
        if (null == swipeRefreshLayout) {
            ViewParent parent = BannerView.this;
            while (null != parent) {
                parent = parent.getParent();
                if (parent instanceof ImprovedSwipeLayout) {
                    swipeRefreshLayout = (ImprovedSwipeLayout) parent;
                    if (!swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshEnable(enable);
                        swipeRefreshLayout.setEnabled(enable);
                    }
                    break;
                }
            }
        } else {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshEnable(enable);
                swipeRefreshLayout.setEnabled(enable);
            }
        }
    }

    /**
     * Same as items.size() but tolerant of null; syncIndicator and the autoplay tick use it to
     * keep the modulo away from an empty list.
     */
    public int getDataSize() {
        return (items == null) ? 0 : items.size();
    }
}
