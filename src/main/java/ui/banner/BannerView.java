/*
 * An auto-advancing, rounded banner carousel that shows a list of GameItem pages in a pager. When
 * there are two or more items the adapter reports a near-endless page count, and each pager
 * position maps back to an item modulo the list size, so swiping and auto-play loop past the last
 * item. A Handler re-posts the auto-play step every autoPlayInterval ms while playing. Touches,
 * visibility changes and detach pause or resume play, and touches also switch pull-to-refresh on
 * an enclosing ImprovedSwipeLayout. Each page selection updates the backdrop images, the subtitle
 * text and the page callback, so setBannerData must install data before any of this does anything.
 */
package ui.banner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.net3.ImprovedSwipeLayout;

import backdrop.BannerBackdrop;

import app.util2.CornerDrawables;
import app.util2.Analytics;

import app.feed.handlers.ResultCallback;

import app.common.util.StringHelper;

import app.util8.DisplayUtils;

import app.widget5.RoundRectFrameLayout;
import app.widget5.ControllablePager;
import app.widget5.SafeImageView;
import app.widget5.ScrollerWithDuration;

import app.assets.ResourceHelper;

import live.room2.LiveRoomFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.highlive.live.R;
import com.hl.homepage.view.card.GameBannerCard;
import com.hl.homepage.view.card.GameBannerCard$ItemClickHandler;
import com.hl.homepage.view.card.GameBannerCard$NickNameMoveHandler;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GameItem;

import transition.BackdropAnimatorListener;
import transition.BackdropBannerListener;
import transition.BackdropUpdateListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerView extends RoundRectFrameLayout {
    public Context context;
    /**
     * Only the auto-play runnable is ever posted to this handler, so clearing all of its callbacks
     * and messages stops play without touching other work.
     */
    public Handler handler = new Handler();
    public ControllablePager viewPager;
    /**
     * Milliseconds between automatic advances; initView sets it to 5000.
     */
    public int autoPlayInterval;
    /**
     * touchX/touchY hold the current move point and lastTouchX/lastTouchY the previous one, so
     * each move event is compared with the step before it rather than with the down point.
     */
    public float touchX, touchY, lastTouchX, lastTouchY;
    public boolean autoPlayEnabled = true;
    /**
     * True while an auto-play post is pending; setPlaying reads it so it only acts when the state
     * actually changes.
     */
    public boolean playing;
    public OnBannerListener listener;
    public OnNickNameMoveListener nickNameListener;
    public List<GameItem> bannerData = new ArrayList<>();
    public BannerPagerAdapter adapter;
    /**
     * Cached nearest ImprovedSwipeLayout ancestor, found lazily by setRefreshEnable and dropped on
     * detach so a later parent is looked up again.
     */
    public ImprovedSwipeLayout refreshLayout;
    public ResultCallback pageScrollListener;

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Walks up the parent chain to the first ImprovedSwipeLayout, caches it and sets both its
     * refresh flag and its enabled state; if no such ancestor exists nothing is cached and the
     * walk repeats on the next call. A refresh in progress is never toggled.
     */
    private void setRefreshEnable(boolean enable) {
        if (refreshLayout == null) {
            ViewParent viewParent = this;
            while (viewParent != null) {
                viewParent = viewParent.getParent();
                if (viewParent instanceof ImprovedSwipeLayout) {
                    refreshLayout = (ImprovedSwipeLayout) viewParent;
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshEnable(enable);
                        refreshLayout.setEnabled(enable);
                    }
                    break;
                }
            }
        } else if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshEnable(enable);
            refreshLayout.setEnabled(enable);
        }
    }

    /**
     * Sets a 5000 ms interval and a corner radius from resources, then adds the pager at full
     * size; setWillNotDraw(false) lets this ViewGroup's own drawing run, which Android skips for
     * ViewGroups by default.
     */
    public void initView(Context context) {
        this.context = context;
        autoPlayInterval = 5000;
        setWillNotDraw(false);
        setRadius(ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.banner_radius));

        viewPager = new ControllablePager(this.context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(viewPager, params);

        // Must run after the pager exists, because it swaps that instance's scroller.
        setScrollDuration();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    // Maps the looping pager position to a data index; for example, item 7 with 3
                    // items gives index 1.
                    int index = viewPager.getCurrentItem() % bannerData.size();
                    BannerBackdrop backdrop = ((BackdropBannerListener) listener).backdrop;
                    List<GameItem> items = backdrop.items;
                    if (items != null && !items.isEmpty()) {
                        // A switch animation still running from the previous selection is
                        // cancelled and dropped, so two animators never drive the backdrop at
                        // once.
                        ValueAnimator animator = backdrop.switchAnimator;
                        if (animator != null && animator.isRunning()) {
                            backdrop.switchAnimator.cancel();
                            backdrop.switchAnimator = null;
                        }
                        // The image layer is used as a stack: the last child shows the previous
                        // item, the second-to-last the current one, and child 0 the next one.
                        int childCount = backdrop.imageLayer.getChildCount();
                        SimpleDraweeView topImage = (SimpleDraweeView) backdrop.imageLayer.getChildAt(childCount - 1);
                        int previous = index - 1;
                        // At index 0 there is no previous item, so the top image keeps what it
                        // already showed.
                        if (previous >= 0) {
                            topImage.setImageURI(backdrop.items.get(previous).sizeValue, Integer.valueOf(0));
                        }
                        ((SimpleDraweeView) backdrop.imageLayer.getChildAt(childCount - 2))
                                .setImageURI(backdrop.items.get(index).sizeValue, Integer.valueOf(0));
                        SimpleDraweeView bottomImage = (SimpleDraweeView) backdrop.imageLayer.getChildAt(0);
                        index++;
                        // The next item wraps to the start; with 3 backdrop items and index 2, the
                        // next index is 3, so child 0 shows item 0.
                        if (index < backdrop.items.size()) {
                            bottomImage.setImageURI(backdrop.items.get(index).sizeValue, Integer.valueOf(0));
                        } else {
                            bottomImage.setImageURI(backdrop.items.get(0).sizeValue, Integer.valueOf(0));
                        }
                        (backdrop.switchAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(100L);
                        com.android.billingclient.api.c_2.w(backdrop.switchAnimator);
                        backdrop.switchAnimator.addUpdateListener(new BackdropUpdateListener(backdrop));
                        backdrop.switchAnimator.addListener(new BackdropAnimatorListener(backdrop));
                        backdrop.switchAnimator.start();
                    }
                }
                if (nickNameListener != null) {
                    int index = viewPager.getCurrentItem() % bannerData.size();
                    // The nickname listener is expected to be this handler type; the subtitle is
                    // set directly from its item list at the current index.
                    GameBannerCard$NickNameMoveHandler moveHandler = (GameBannerCard$NickNameMoveHandler) nickNameListener;
                    List<GameItem> items = moveHandler.val$a.items;
                    if (items != null && !items.isEmpty()) {
                        moveHandler.val$b.subtitleView.setAppText(moveHandler.val$a.items.get(index).sizeText);
                    }
                }
                if (pageScrollListener != null) {
                    // The callback receives the banner item itself, not the backdrop's copy of the
                    // list.
                    int idx = viewPager.getCurrentItem() % bannerData.size();
                    pageScrollListener.onResult(bannerData.get(idx));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Uses reflection to replace a private ViewPager field, whose name comes from
     * StringHelper.convert, with a ScrollerWithDuration, which changes the page-change scroll
     * timing.
     */
    private void setScrollDuration() {
        Field mScroller = null;
        try {
            mScroller = ViewPager.class.getDeclaredField(StringHelper.convert("", ""));
            mScroller.setAccessible(true);
            ScrollerWithDuration scroller = new ScrollerWithDuration(viewPager.getContext());
            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }
    }

    /**
     * Watches touches before the children see them; every event is still forwarded to super, so
     * the pager itself keeps swiping normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // A finger down pauses auto-play and blocks pull-to-refresh until the gesture's
            // direction is known.
            case MotionEvent.ACTION_DOWN:
                setRefreshEnable(false);
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                setPlaying(false);
                break;
            // On release or cancel, refresh is allowed again and auto-play resumes if it was
            // paused.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setRefreshEnable(true);
                if (!playing) {
                    setPlaying(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = ev.getX();
                touchY = ev.getY();
                // Compares this step's horizontal and vertical movement; for example, dx 12 and dy
                // 5 count as a horizontal swipe, which pauses play and blocks refresh, while a
                // mostly vertical step re-enables refresh for pull-down.
                boolean touchRes = Math.abs(touchX - lastTouchX) > Math.abs(touchY - lastTouchY);
                lastTouchX = touchX;
                lastTouchY = touchY;
                if (touchRes) {
                    setRefreshEnable(false);
                    setPlaying(false);
                } else {
                    setRefreshEnable(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Each run advances one page without animation and schedules the next run, so play continues
     * until setPlaying(false) clears the handler.
     */
    public Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
            // Clears any pending copy first, so at most one auto-play post is queued at a time.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this, autoPlayInterval);
        }
    };


    public int getDataSize() {
        return bannerData == null ? 0 : bannerData.size();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Stops play so the handler no longer holds the runnable after detach, and forgets the cached
     * refresh layout.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
        refreshLayout = null;
    }

    /**
     * Pauses play when the window is hidden and resumes it when it becomes visible again; the
     * view-visibility override below does the same for this view.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE:
                setPlaying(false);
                break;
            case View.VISIBLE:
                setPlaying(true);
                break;
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE:
                setPlaying(false);
                break;
            case View.VISIBLE:
                setPlaying(true);
                break;
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Acts only on state changes and does nothing at all while autoPlayEnabled is false. Starting
     * needs an adapter count above 2, which getCount reports only for two or more items (it
     * returns Integer.MAX_VALUE then), so a one-item banner never starts.
     */
    public synchronized void setPlaying(boolean playing) {
        if (!autoPlayEnabled) {

        } else if (!this.playing && playing && adapter != null && adapter.getCount() > 2) {
            handler.postDelayed(autoPlayRunnable, autoPlayInterval);
            this.playing = true;

        } else if (this.playing && !playing) {
            handler.removeCallbacksAndMessages(null);
            this.playing = false;
        }
    }

    /**
     * Null or empty lists, or a missing pager, are ignored and leave the current data untouched.
     */
    public void setBannerData(List<GameItem> bannerData) {
        if (bannerData == null || bannerData.isEmpty() || viewPager == null) {
            return;
        }
        // Play stops before the adapter is swapped, so no pending advance can land on the new
        // adapter at an old position.
        setPlaying(false);
        this.bannerData = bannerData;
        adapter = new BannerPagerAdapter(bannerData);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        if (this.bannerData.size() > 1) {
            setPlaying(true);
        } else if (this.bannerData.size() == 1) {
            // A single item also turns off swiping, because there is nothing to loop through.
            viewPager.setPagingEnabled(false);
        }
    }

    public void setListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void setMoveToChangeNickName(OnNickNameMoveListener listener) {
        this.nickNameListener = listener;
    }

    public void setOnPageScroll(ResultCallback callback) {
        pageScrollListener = callback;
    }

    public interface OnBannerListener {
    }

    public interface OnNickNameMoveListener {
        void onNickNameMove(String topNickName);
    }

    /**
     * Builds one page view for each pager position on demand; pages are not recycled, and
     * destroyItem simply removes them.
     */
    public class BannerPagerAdapter extends PagerAdapter {
        public List<GameItem> items = new ArrayList<>();

        public BannerPagerAdapter(List<GameItem> list) {
            this.items = list;
        }

        @Override
        public int getCount() {
            // Fewer than two items give the real count, either 0 or 1; otherwise Integer.MAX_VALUE
            // lets the pager keep moving forward, and positions are mapped back with modulo.
            return items == null ? 0 : (items.size() < 2 ? items.size() : Integer.MAX_VALUE);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == o;
        }

        /**
         * 注意：这里的position是viewpager返回的，不是使用的实际数据源的position
         * 因此需要重新映射数据源的position
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = View.inflate(context, R.layout.banner_item, null);
            // For example, position 4 with 3 items shows item 1.
            final GameItem bag = items.get(position % items.size());
            if (bag != null && view != null) {
                final View img_label_fr = view.findViewById(R.id.label_frame);
                final SafeImageView labelIconView = view.findViewById(R.id.label_icon);
                final LMTextView labelView = view.findViewById(R.id.label_txt);
                //角标显示
                GameItem.LabelInfo info = bag.getLabelInfo();
                // The corner label appears only for a valid label info whose labelLevel is 1;
                // every other case hides the label frame.
                if (info != null && info.isValidLevel()) {
                    if (info.labelLevel == 1) {
                        img_label_fr.setVisibility(View.VISIBLE);
                        int color;
                        try {
                            color = Color.parseColor(info.labelColor);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If labelColor cannot be parsed, a fixed color string from
                            // StringHelper.convert is used instead.
                            color = Color.parseColor(StringHelper.convert("", ""));
                        }
                        float radius = DisplayUtils.dpToPx(8.0F);
                        img_label_fr.setBackground(CornerDrawables.createRoundedDrawable(radius, radius, radius, radius, color));
                        // The icon view loads from labelText and the text view shows labelIcon;
                        // each one is hidden when its string is empty.
                        if (TextUtils.isEmpty(info.labelText)) {
                            labelIconView.setVisibility(View.GONE);
                        } else {
                            labelIconView.setVisibility(View.VISIBLE);
                            labelIconView.loadImage(info.labelText, 0);
                        }

                        if (TextUtils.isEmpty(info.labelIcon)) {
                            labelView.setVisibility(View.GONE);
                        } else {
                            labelView.setVisibility(View.VISIBLE);
                            labelView.setText(info.labelIcon);
                        }
                    } else {
                        img_label_fr.setVisibility(View.GONE);
                    }
                } else {
                    img_label_fr.setVisibility(View.GONE);
                }
            }
            final SafeImageView image = view.findViewById(R.id.banner_image);
            image.setIsVisibleToUser(true);
            image.loadImage(bag.downloadUrl, 0);
            container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing until an item click listener is set.
                    if (itemClickListener != null) {
                        int realPos = position % items.size();
                        // The image's drawing cache bitmap is passed to the player launch together
                        // with the clicked item.
                        Bitmap drawing = image.getDrawingCache();
                        GameBannerCard$ItemClickHandler clickHandler = (GameBannerCard$ItemClickHandler) itemClickListener;
                        // The item is taken from the handler's own val$a list at the mapped index,
                        // not from this adapter's list.
                        GameItem item = clickHandler.val$a.items.get(realPos);
                        Context cardContext = clickHandler.val$b;
                        GameBannerCard card = clickHandler.this$0;
                        LiveRoomFragment.startLivePlayerWithLaunchType(cardContext, item, card.bannerListener, drawing, 74, -1,
                                card.x, card.y);
                        if (item != null) {
                            // After launching, the click is reported with the item's identifiers,
                            // its mapped index narrowed to a short, and its report type, tag and
                            // source type.
                            byte sourceType = clickHandler.this$0.helper.getSourceType(item, (byte) 0);
                            clickHandler.this$0.helper.report(StringHelper.convert("", ""), 110, item.gameKey,
                                    item.appId, (short) realPos, (byte) 2, Analytics.getReportType(item),
                                    Analytics.getReportTag(item), sourceType, item.kind, (byte) 2);
                        }
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added under the same key.
            container.removeView((View) object);
        }
    }

    /**
     * Expected to be a GameBannerCard$ItemClickHandler; the page click code casts it to that type
     * and reads its fields.
     */
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(GameItem game, int groupPosition, int childPosition);
    }
}
