/*
 * Shows a horizontally paged, endlessly looping banner carousel: a RecyclerView with a
 * PagerSnapHelper fills the view and a dot indicator sits over its bottom edge. The items list is
 * shared by the view and its inner adapter. With two or more items the adapter reports
 * Integer.MAX_VALUE pages and maps each page to an item by modulo, so the carousel starts near the
 * middle and can scroll either way for a very long time. autoJumpRunnable advances one page per
 * interval on the Handler, and setPlaying starts or stops it; touch, visibility and detach
 * callbacks pause and resume it. setBannerData loads data, resets the position and restarts
 * playback, and updateIndicator turns the virtual position into a real index for the dots and
 * listeners.
 */
package app.banner;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

import app.net3.ImprovedSwipeLayout;

import com.highlive.live.R;
import com.hl.common.util.ImageUrl;
import com.hl.homepage.view.card.BannerCard$SwitchCallback;
import com.hl.homepage.view.card.BaseCard;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.widget.banner.video.AnimFaceBannerHolder;
import com.hl.widget.banner.video.BannerVideoHolder;
import com.hl.widget.banner.video.NFTPriBannerHolder;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import app.util2.CornerDrawables;
import app.util2.LocaleHelper;
import app.util2.ActivityLifecycleTracker2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.widget5.LabelImageView;
import app.widget5.SafeImageView;
import app.widget5.ServerImageView;
import app.widget5.FrescoImageView;

import live.room.GameItem;

import app.format.TextHelper;
import app.model9.ItemLabels;
import model.gift.GiftList;
import app.analytics2.TaskReporter;
import analytics.StatsReporter;
import app.lifecycle.FlashStyle;
import app.util8.DisplayUtils;
import app.net.json.SessionHolder;
import app.assets.ResourceHelper;
import app.AppRuntime;
import app.group.ui.BannerTarget;
import callback.CoverLoadCallback;
import callback.LabelCacheCallback;

import banner.BannerCallback;
import bannerdata.BannerImageCallback;
import bannerdata.BannerItem;
import com.hl.homepage.view.card.BannerCard;

public class BannerView extends FrameLayout {
    /**
     * Default dot colour for pages that are not selected; the constructor replaces it with styled
     * attribute 7.
     */
    public int indicatorColor = 0x66FFFFFF;
    public int selectedIndicatorColor = 0xFFFFFFFF;
    /**
     * Milliseconds between automatic page advances; it also delays the first post made in
     * setPlaying. It comes from styled attribute 8 and defaults to 5000.
     */
    public int indicatorInterval;
    /**
     * Backing data shared with the adapter; every adapter position is reduced to an index here
     * with position % items.size().
     */
    public List<BannerItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Created on the constructing thread. Within this class it only ever carries autoJumpRunnable,
     * so clearing all of its callbacks cancels exactly the auto advance.
     */
    public Handler handler = new Handler();
    /**
     * Virtual adapter position of the current page, which can be near Integer.MAX_VALUE; the real
     * item index is position % items.size().
     */
    public int position = 0;

    public BannerIndicatorView indicator;
    public BannerAdapter adapter;
    /**
     * True while autoJumpRunnable is scheduled. setPlaying checks it so a start request posts the
     * runnable only when nothing is pending.
     */
    public boolean isPlaying;
    /**
     * Master switch for playback; while it is false, setPlaying neither starts nor stops anything.
     */
    public boolean autoPlaying = true;
    public boolean showIndicator;
    public int indicatorSpace, indicatorRadius;

    /**
     * Real item index last shown by the indicator; it is passed to the scroll listener with every
     * scroll callback.
     */
    public int currentPosition;
    /**
     * Written only by updateIndicator, and only while a switch listener is set.
     */
    public int lastIndicatorPosition;
    public OnBannerScrollListener scrollListener;
    public OnBannerSwitchListener switchListener;
    public BannerCallback itemShowListener;
    public OnBannerClickListener bannerClickListener;
    public OnBannerShowListener bannerShowListener;
    /**
     * X of the ACTION_DOWN of the current gesture; on release it tells whether the finger moved
     * right or left.
     */
    public float touchDownX;
    /**
     * Coordinates of the previous touch event, used to compare horizontal and vertical movement
     * between moves.
     */
    public float lastTouchX, lastTouchY;
    public float touchX, touchY;

    /**
     * When true, the item decoration adds 6dp spacing and image pages are forced to
     * getBannerHeight().
     */
    public boolean useBannerHeight = true;
    /**
     * When false, tapping an image page skips the tracker dispatch, but the click listener is
     * still notified.
     */
    public boolean autoJump = true;
    /**
     * Set when a touch release restarts playback; the next idle scroll state consumes it and
     * refreshes the indicator once the page has settled.
     */
    public boolean pendingIndicatorUpdate;
    /**
     * Zero means getBannerHeight derives the height from the screen width.
     */
    public int bannerHeight = 0;
    /**
     * Height forced onto video pages when it is greater than zero.
     */
    public int customVideoHeight;

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Moves to the next page and then re-schedules itself, so it keeps running until
     * setPlaying(false) clears the handler.
     */
    public Runnable autoJumpRunnable = new Runnable() {
        @Override
        public void run() {
            position++;
            // When the position leaves (100, MAX_VALUE - 100] it jumps back to the middle, aligned
            // down to a multiple of the item count so the reset lands on real index 0. For
            // example, with 4 items MAX_VALUE / 2 = 1073741823, and 1073741823 % 4 = 3 gives
            // 1073741820.
            if (position > Integer.MAX_VALUE - 100 || position <= 100 ) {
                position = Integer.MAX_VALUE / 2;
                if (getDataSize() > 0) {
                    position = position - position % items.size();
                }
            }
            // After a reset the target can be millions of pages away, so the view jumps there at
            // once rather than smooth-scrolling across every page between.
            if (Math.abs(layoutManager.findFirstVisibleItemPosition() - position) > 10 ) {
                recyclerView.scrollToPosition(position);
            }
            if (position >= 0) {
                // The smooth scroll animates to the next page, and the snap helper settles it
                // there.
                recyclerView.smoothScrollToPosition(position);
            }
            // The dots change as the animation starts rather than waiting for the scroll to go
            // idle.
            if (showIndicator) {
                updateIndicator();
            }
            // Any pending post is dropped before re-posting, so only one chain of advances runs at
            // a time.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this, indicatorInterval);
        }
    };

    /**
     * Reads styled attributes by index. From the reads: 8 is the interval, 9 shows the dots, 1 is
     * autoplay, 5 and 7 are the dot colours, 4 and 6 are the radius and spacing, 0 is
     * useBannerHeight and 2 is gravity. Index 3 is read and its value dropped.
     */
    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.RecyclerViewBanner);
        indicatorInterval = typedArray.getInt(8, 5000);
        showIndicator = typedArray.getBoolean(9, true);
        autoPlaying = typedArray.getBoolean(1, true);
        selectedIndicatorColor = typedArray.getColor(5, 0xFFFFFFFF);
        indicatorColor = typedArray.getColor(7,  0x66FFFFFF);
        indicatorRadius = typedArray.getDimensionPixelSize(4, dpToPx(3));
        indicatorSpace = typedArray.getDimensionPixelSize(6, dpToPx(4));
        typedArray.getDimensionPixelSize(3, dpToPx(8));
        useBannerHeight = typedArray.getBoolean(0, true);
        int indicatorGravity = typedArray.getInt(2, 1);

        int gravity;
        // Attribute value 0 puts the dots at the start, 2 at the end, and anything else, including
        // the default 1, centres them.
        if (indicatorGravity == 0) {
            gravity = Gravity.START;
        } else if (indicatorGravity == 2){
            gravity = Gravity.END;
        } else {
            gravity =  Gravity.CENTER;
        }
        // Recycled only after the last read, because a TypedArray must not be used once it has
        // been recycled.
        typedArray.recycle();

        recyclerView = new RecyclerView(context);
        indicator = new BannerIndicatorView(context);
        // The snap helper makes every fling settle on exactly one page, which lets the idle
        // handler below treat first == last visible as settled.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Prefetches only one page ahead of the visible one.
        layoutManager.setInitialPrefetchItemCount(1);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new BannerAdapter(context);
        recyclerView.setAdapter(adapter);

        // Throws a NullPointerException when the session config is missing, so the banner cannot
        // be built before that config exists.
        Objects.requireNonNull(SessionHolder.getInstance().config);
        int spacing = DisplayUtils.dpToPx(6.0F);
        // Adds 6dp of space to the left, right and top of each page, only while useBannerHeight is
        // true. The flag is read at layout time, so changing it takes effect on the next layout.
        RecyclerView.ItemDecoration itemDecoration =   new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
                if (useBannerHeight) {
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                }
            }
        };
        // Add ItemDecoration
        recyclerView.addItemDecoration(itemDecoration);
        // Forwards both scroll callbacks together with the real index. Once scrolling goes idle it
        // also syncs position with the page that actually settled.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged2(recyclerView, newState, currentPosition);
                }
                // check status idle
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager != null) {
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        // Acts only when a single page is visible (settled) and it differs from
                        // position. The indicator is refreshed here only if a touch release left
                        // pendingIndicatorUpdate set, and the flag is cleared so this happens
                        // once.
                        if (firstVisibleItemPosition == lastVisibleItemPosition && position != lastVisibleItemPosition) {
                            position = firstVisibleItemPosition;

                            if (showIndicator && pendingIndicatorUpdate) {
                                pendingIndicatorUpdate = false;
                                updateIndicator();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollListener != null) {
                    scrollListener.onScrolled2(recyclerView, dx, dy, currentPosition);
                }
            }
        });

        // setOnScrollListener fills a single listener slot separate from the list used by
        // addOnScrollListener, so the listener above still gets events; this one only calls the
        // empty super method.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // The RecyclerView is added first so the indicator, added later, draws on top of it.
        LayoutParams recyclerViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(recyclerView, recyclerViewLp);

        LayoutParams indicatorLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The chosen horizontal gravity is always combined with bottom alignment.
        indicatorLp.gravity = gravity | Gravity.BOTTOM;

        indicator.setColor(indicatorColor);
        indicator.setSelectColor(selectedIndicatorColor);
        indicator.setRadius(indicatorRadius);
        indicator.setSpace(indicatorSpace);
        indicator.setBannerView(this);

        addView(indicator, indicatorLp);
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // A centred indicator sits 4dp above the bottom. Start or end gravity raises it to 28dp
        // and insets it 8dp from that side.
        lp.bottomMargin = DisplayUtils.dpToPx(4.0F);
        if (gravity == Gravity.START) {
            lp.bottomMargin = DisplayUtils.dpToPx(28.0F);
            lp.setMarginStart(DisplayUtils.dpToPx(8.0F));
        } else  if (gravity == Gravity.END) {
            lp.bottomMargin = DisplayUtils.dpToPx(28.0F);
            lp.setMarginEnd(DisplayUtils.dpToPx(8.0F));
        }
        indicator.setLayoutParams(lp);
    }

    /**
     * When isValid is true the dynamic image is shown directly. Otherwise the plain url is shown
     * at once while the dynamic image is fetched as a bitmap, and the result is handed to
     * BannerImageCallback with this banner and view. A null bannerView throws before anything
     * loads.
     */
    public static void loadBannerImage(BannerView bannerView, ServerImageView imageView, String dynamicImg, String url, boolean isValid) {
        Objects.requireNonNull(bannerView);
        if (isValid) {
            imageView.loadImageFromString(dynamicImg, 0, null, false);
        } else {
            imageView.loadImageFromString(url, 0, null, false);
            ImageUtils.loadBitmap(dynamicImg, -1, -1, new BannerImageCallback(bannerView, imageView));
        }
    }

    /**
     * Builds one stats event whose name and parameter keys come from StringDecoder, attaches both
     * integers and the text, then sends it; a null text is reported as an empty string.
     */
    public static void reportBannerEvent(int firstValue, int secondValue, String text) {
        StatsReporter reporter = StatsReporter.create(StringDecoder.decode("", ""));
        String firstKey = StringDecoder.decode("", "");
        reporter.params.put(firstKey, Integer.valueOf(firstValue));
        String secondKey = StringDecoder.decode("", "");
        reporter.params.put(secondKey, Integer.valueOf(secondValue));
        reporter.putString(StringDecoder.decode("", ""), text == null ? "" : text);
        reporter.report();
    }

    /**
     * Shows a banner image once its dynamic image was checked (FollowTask, kind 1): the dynamic image (key) when
     * ImageUtils has it, else the item's plain image (url).
     */
    public static void loadImage(BannerView view, SafeImageView imageView, String key, String url, boolean flag) {
        imageView.loadImage(flag ? key : url, -1);
    }

    /**
     * Converts the dp defaults used for the indicator radius and spacing attributes.
     */
    public final int dpToPx(int dp) {
        return (int) twitter4j.c_2.a(1, dp);
    }

    /**
     * Rebinds every page without changing the position; it is called after configuration changes.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Coordinates the carousel with scrolling parents and any pull-to-refresh ancestor, and pauses
     * playback while the user's finger is down.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // On touch down, pull-to-refresh is disabled and the parent is asked not to intercept,
            // so a horizontal swipe reaches the RecyclerView. Playback pauses for the whole
            // gesture.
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
                boolean disallow = false;
                // The parent may only intercept when movement is mostly vertical. For example, dx
                // 12 and dy 5 keeps the gesture here, while dx 3 and dy 9 lets the parent scroll
                // and re-enables refresh.
                if (Math.abs(touchX - lastTouchX) > Math.abs(touchY - lastTouchY)) {
                    disallow = true;
                }
                lastTouchX = touchX;
                lastTouchY = touchY;
                getParent().requestDisallowInterceptTouchEvent(disallow);

                if (disallow) {
                    setRefreshEnable(false);
                    setPlaying(false);
                    // MOVE returns directly from both branches, so the code after the switch runs
                    // only for the other actions.
                    return super.dispatchTouchEvent(ev);
                } else {
                    setRefreshEnable(true);
                    return super.dispatchTouchEvent(ev);
                }
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A rightward drag (positive delta) picks the first visible page, and a leftward
                // one picks the last. For example, with pages 100 and 101 partly visible, a drag
                // to the right selects 100.
                boolean preScroll = (ev.getX() - touchDownX) > 0;
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int visibleCenterPosition = preScroll ? firstPosition : lastPosition;
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");

                // Applies only while two pages are still partly visible; the already settled case
                // is left to the idle scroll handler.
                if (firstPosition != lastPosition && position != visibleCenterPosition) {
                    position = visibleCenterPosition;
                    if (showIndicator) {
                        pendingIndicatorUpdate = false;
                        updateIndicator();
                    }
                }

                setRefreshEnable(true);
                // Resumes playback if it was paused and marks the indicator for a refresh once the
                // scroll settles.
                if (!isPlaying) {
                    pendingIndicatorUpdate = true;
                    setPlaying(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Finds the nearest ImprovedSwipeLayout ancestor by walking getParent() until null, caches it,
     * and passes enable to both of its switches. Nothing changes while it is refreshing. If no
     * ancestor is found the cache stays null, so the next call searches again.
     */
    private void setRefreshEnable(boolean enable) {
        if (refreshLayout == null) {
            ViewParent parent = this;
            while (true) {
                if (parent == null) {
                    break;
                }
                parent = parent.getParent();
                if (parent instanceof ImprovedSwipeLayout) {
                    refreshLayout = (ImprovedSwipeLayout) parent;
                    if (refreshLayout.isRefreshing()) {
                        return;
                    }
                    refreshLayout.setRefreshEnable(enable);
                    refreshLayout.setEnabled(enable);
                    break;
                }
            }
        } else {
            if (refreshLayout.isRefreshing()) {
                return;
            }
            refreshLayout.setRefreshEnable(enable);
            refreshLayout.setEnabled(enable);
        }
    }

    /**
     * Cached pull-to-refresh ancestor; it is cleared on detach so a later attach looks the
     * ancestor up again.
     */
    public ImprovedSwipeLayout refreshLayout;

    /**
     * Turns the virtual position into a real index. In RTL layouts the index is mirrored because
     * the dots are reversed. For example, with 4 items at position 1073741821 the index is 1, and
     * in RTL it becomes 4 - 1 - 1 = 2. Does nothing when there are no items.
     */
    public final void updateIndicator() {
        if (getDataSize() > 0) {
            int realPosition = position % items.size();
            if (LocaleHelper.isRtlLayout()) {
                realPosition = items.size() - (position % items.size()) - 1;
            }
            indicator.setPosition(realPosition);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            currentPosition = realPosition;
            if (switchListener != null) {
                if (lastIndicatorPosition != realPosition) {
                    lastIndicatorPosition = realPosition;
                }
            }
            // The item-show listener hears about each indicator change with the real index.
            if (itemShowListener != null && realPosition >= 0) {
                itemShowListener.onItemShow(0, realPosition);
            }
        }
    }

    /**
     * With no explicit height, it returns a third of the screen width minus 12dp, recomputed on
     * every call. For example, a 1080px screen at density 3 gives (1080 - 36) / 3 = 348. It throws
     * if the session config is missing.
     */
    public int getBannerHeight() {
        if (bannerHeight == 0) {
            AppRuntime.ensureInitialized();
            int screenWidth = DisplayUtils.displayMetrics.widthPixels;
            Objects.requireNonNull(SessionHolder.getInstance().config);
            int totalGap = DisplayUtils.dpToPx(12.0F);
            float height = (screenWidth - totalGap) * 1.0f/ (4 - 1);
            return (int) height;
        } else {
            return bannerHeight;
        }

    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Null-safe count of real items, used to guard every modulo by items.size().
     */
    public int getDataSize() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Returns the real item count, not the adapter's virtual count, and 0 before the adapter
     * exists.
     */
    public int getItemCount() {
        if (adapter != null) {
            return items.size();
        }
        return 0;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Attaching does not start playback by itself; the visibility callbacks below or setBannerData
     * resume it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refresh();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the auto advance so the handler holds no pending runnable after detach, and drops
        // the cached refresh layout.
        super.onDetachedFromWindow();
        setPlaying(false);
        refreshLayout = null;
    }

    /**
     * Fires when this view or one of its ancestors changes visibility. Hidden pauses and visible
     * resumes; setPlaying ignores requests that match the current state.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            setPlaying(false);
        } else if (visibility == View.VISIBLE) {
            setPlaying(true);
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // Same pause and resume rule for the window's visibility, for example when the activity
        // goes to the background.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            setPlaying(false);
        } else if (visibility == View.VISIBLE) {
            setPlaying(true);
        }
        super.onWindowVisibilityChanged(visibility);
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
    }

    public void setBannerClickListener(OnBannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    /**
     * A null argument changes nothing and keeps the old items. Playback is paused first so no
     * advance fires while the list is being replaced. A null data field leaves the banner empty.
     */
    public void setBannerData(TaskSystemBannerData list) {
        if (list == null) {
            return;
        }
        setPlaying(false);
        items.clear();
        if (list.data != null) {
            items.addAll(list.data);
        }

        // With more than one item the view starts at the middle, aligned to a multiple of the
        // count so real index 0 shows first. It jumps there without animation, rebuilds the dots
        // for the new count and restarts playback.
        if (items.size() > 1) {
            position = Integer.MAX_VALUE / 2;
            if (getDataSize() > 0) {
                position = position - position % items.size();
            }
            adapter.notifyItemRangeChanged(0, items.size());
            recyclerView.scrollToPosition(position);
            if (showIndicator) {
                if (indicator != null) {
                    indicator.rebuildCircles();
                }
                updateIndicator();
            }
            setPlaying(true);
        } else {
            position = 0;
            adapter.notifyDataSetChanged();
        }
        if (showIndicator && indicator != null) {
            indicator.updateBackground();
        }

        // Reports the first item as shown whenever data is present, whatever the indicator did.
        if (itemShowListener != null && items.size() > 0) {
            itemShowListener.onItemShow(0, 0);
        }
        // Notified after every non-null data set, including an empty one.
        if (bannerShowListener != null) {
            bannerShowListener.onBannerShow();
        }
    }
    public void setBannerHeight(int height) {
        this.bannerHeight = height;
    }
    public void setBannerItemShowListener(BannerCallback l) {
        this.itemShowListener = l;
    }
    public void setBannerOnScrollListener(OnBannerScrollListener l) {
        this.scrollListener = l;
    }
    public void setBannerShowListener(OnBannerShowListener bannerShowListener) {
        this.bannerShowListener = bannerShowListener;
    }
    public void setBannerSwitchListener(OnBannerSwitchListener bannerSwitchListener) {
        this.switchListener = bannerSwitchListener;
    }
    public void setCustomVideoBannerHeight(int customVideoHeight) {
        this.customVideoHeight = customVideoHeight;
    }

    /**
     * A new interval takes effect at the next post of the auto-advance runnable.
     */
    public void setIndicatorInterval(int indicatorInterval) {
        this.indicatorInterval = indicatorInterval;
    }

    public void setNeedAutoJump(boolean autoJump) {
        this.autoJump = autoJump;
    }

    /**
     * Starts only when autoplay is on, nothing is scheduled and the adapter reports more than two
     * pages, which with the virtual count means at least two items. Stopping clears all handler
     * callbacks. While autoPlaying is false, both isPlaying and any posted runnable are left as
     * they are.
     */
    public synchronized void setPlaying(boolean isPlaying) {
        if (autoPlaying) {
            if (!this.isPlaying && isPlaying) {
                if (adapter != null && adapter.getItemCount() > 2) {
                    handler.postDelayed(autoJumpRunnable, indicatorInterval);
                    this.isPlaying = true;
                }
            } else if (this.isPlaying && !isPlaying) {
                handler.removeCallbacksAndMessages(null);
                this.isPlaying = false;
            }
        }
    }

    /**
     * Holder for view type 1 (items with text content): a container that receives the clicks, an
     * image and a title.
     */
    public static class ContentHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public LabelImageView imageView;
        public TextView titleView;

        public ContentHolder(@NonNull View view) {
            super(view);
            container = view.findViewById(R.id.bbqqkk);
            imageView = view.findViewById(R.id.nnqq);
            titleView = view.findViewById(R.id.nnzz);
        }
    }

    /**
     * Holder for view type 2, plain image items. The page height is forced only when
     * useBannerHeight is set and the given height is positive.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ServerImageView imageView;
        public ImageHolder(View view, boolean useBannerHeight, int bannerHeight) {
            super(view);
            imageView = view.findViewById(R.id.nnvv);
            if (useBannerHeight && bannerHeight > 0) {
                BaseCard.setViewHeight(view, bannerHeight);
            }
        }
    }

    // Adapter
    public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Used to inflate every page layout; a task item click goes to the tracker only when this
         * context is an Activity.
         */
        public Context context;
        /** The banner this adapter fills (FollowTask loads a checked image through it). */
        public final BannerView outer = BannerView.this;

        public BannerAdapter(Context context) {
            this.context = context;

        }

        /**
         * Picks a layout by checking in order: a GameItem object gives 3 (video), custom types 1
         * or 2 give 4, 3 gives 5, 4 gives 6, non-empty content gives 1, and anything else gives 2.
         * A GameItem wins over any custom type. It is only called with a non-zero count, so the
         * modulo divisor is never zero.
         */
        @Override
        public int getItemViewType(int position) {
            int type = items.get(position % items.size()).getCustomType();
            List<BannerItem> itemsImage = items;

            if (itemsImage.get(position % itemsImage.size()).getObject() instanceof GameItem) {
                return 3;
            }
            if (type == 2 || type == 1) {
                return 4;
            }
            if (type == 3) {
                return 5;
            }
            if (type == 4) {
                return 6;
            }
            if (!TextUtils.isEmpty(itemsImage.get(position % itemsImage.size()).getContent())) {
                return 1;
            }
            return 2;
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }
            // One item gives a single non-looping page and no items gives none; two or more give
            // Integer.MAX_VALUE virtual pages. For example, 3 items yield pages 0, 1, 2, 0, 1, 2
            // and so on.
            return items.size() < 2 ? items.size() : Integer.MAX_VALUE;
        }

        @Override
        public long getItemId(int position) {
            // The virtual position serves as the id, so the same item at different positions gets
            // different ids.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.bbaass, parent, false);
                return new ContentHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(context).inflate(R.layout.hhdd, parent, false);
                return new BannerVideoHolder(view);
            }  else if (viewType == 4) {
                View view = LayoutInflater.from(context).inflate(R.layout.hhee, parent, false);
                return new AnimFaceBannerHolder(view);
            } else if (viewType == 5) {
                View view = LayoutInflater.from(context).inflate(R.layout.hhgg, parent, false);
                return new NFTPriBannerHolder(view);
            }  else if (viewType == 6) {
                View view = LayoutInflater.from(context).inflate(R.layout.hhff, parent, false);
                return new BannerItemViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.aauuaa, parent, false);
                return new ImageHolder(view, useBannerHeight, getBannerHeight());
            }

        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position2) {
            if (items == null || items.isEmpty()) {
                return;
            }
            int position = position2 % items.size();

            final BannerItem item = items.get(position);

            if (item == null) {
                return;
            }
            if (holder instanceof ImageHolder) {
                ServerImageView imageView = ((ImageHolder) holder).imageView;
                imageView.setIsVisibleToUser(true);
                String originUrl = item.getDynamicImg();
                // A dynamic image that ImageUtils accepts loads directly, and an empty one falls
                // back to the plain url. Any other value goes to ImageUtils.checkUrl with a
                // callback built from this adapter, the view, the URL and the item.
                if (!TextUtils.isEmpty(originUrl) && ImageUtils.isValidUrl(originUrl)) {
                    imageView.loadImage(originUrl, -1);
                } else {
                    if (TextUtils.isEmpty(originUrl)){
                        imageView.loadImage(item.getUrl(), -1);
                    } else {
                        ImageUtils.checkUrl(originUrl, new com.facebook.login.g_2(this, imageView, originUrl, item));
                    }
                }
                // The tracker dispatch needs autoJump, a task item and an Activity context. The
                // listener then gets the index of the banner's current page, not of the page that
                // was bound.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (autoJump) {
                            if (item instanceof TaskSystemBannerItemData) {
                                TaskSystemBannerItemData data = (TaskSystemBannerItemData) item;
                                if (context instanceof Activity) {
                                    ((ActivityLifecycleTracker2) AppRuntime.tracker).dispatchCallback((Activity) context, new BannerTarget(data), data);
                                }
                            }
                        }

                        if (bannerClickListener != null) {
                            bannerClickListener.onBannerClick(BannerView.this.position % items.size());
                        }
                    }
                });
                // switchListener must be a BannerCard$SwitchCallback, or the cast throws. The
                // entry at the same index in its card data is stamped with the card's view type
                // and reported as exposure kind 1 on every bind.
                if (switchListener != null) {
                    int imageRealPosition = position % items.size();
                    BannerCard$SwitchCallback bannerHolder = (BannerCard$SwitchCallback) switchListener;
                    TaskSystemBannerItemData data = bannerHolder.val$a.data.get(imageRealPosition);
                    if (data != null) {
                        data.bannertype = bannerHolder.this$0.viewType;
                        TaskReporter.reportBanner(data, 1);
                    }
                }
                // && binds tighter than ||, so a page whose height is still 0 is resized even when
                // useBannerHeight is false.
                if (useBannerHeight && holder.itemView.getHeight() != getBannerHeight()
                    || holder.itemView.getHeight() == 0) {
                    BaseCard.setViewHeight(holder.itemView, getBannerHeight());
                }
            } else if (holder instanceof BannerVideoHolder){
                // Video pages need a GameItem object; any other object leaves the holder as it was
                // last bound, with no click listener set.
                final Object object = item.getObject();
                if (!(object instanceof GameItem)) {
                    return;
                }
                BannerVideoHolder videoHolder = (BannerVideoHolder) holder;
                GameItem gift = (GameItem) object;

                videoHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerClickListener != null) {
                            bannerClickListener.onBannerClick(BannerView.this.position % items.size());
                        }
                    }
                });

                final GameItem.LabelInfo labelInfo = gift.getLabelInfo();
                GameItem.LabelInfo labelInfoCache = gift.getLabelInfoCache();
                // Level 3 uses the large label. labelColor decides whether it shows at all;
                // labelText is loaded as its icon, labelIcon as its text, and labelEnd, or else
                // labelBadge, as its end image.
                if (labelInfo != null && labelInfo.isValidLevel() && labelInfo.labelLevel == 3) {
                    videoHolder.liveIconView.setVisibility(View.VISIBLE);
                    videoHolder.labelLayout.setVisibility(View.VISIBLE);
                    if (labelInfo.isValidLevel()) {
                        videoHolder.smallLabelLayout.setVisibility(View.GONE);
                        videoHolder.smallLabelIconView.setVisibility(View.GONE);
                        videoHolder.labelImageView.setVisibility(View.GONE);
                        if (labelInfo.labelLevel == 3) {

                            if (!TextUtils.isEmpty(labelInfo.labelBadge)) {
                                videoHolder.labelImageView.setVisibility(View.VISIBLE);
                                videoHolder.labelImageView.loadImage(labelInfo.labelBadge, 0);
                            }
                            // Without a colour the large label is hidden, and a visible badge
                            // image loses its margin.
                            if (TextUtils.isEmpty(labelInfo.labelColor)) {
                                videoHolder.labelLayout.setVisibility(View.GONE);
                                videoHolder.liveIconView.setVisibility(View.VISIBLE);
                                if (videoHolder.labelImageView.getVisibility() == View.VISIBLE) {
                                    videoHolder.setLabelMargin(videoHolder.labelImageView, 0);
                                }
                            } else {
                                float radius = DisplayUtils.dpToPx(6.0F);
                                if (CommonsSDK.useAltCornerRadius()) {
                                    radius = DisplayUtils.dpToPx(6.0F);
                                }
                                videoHolder.labelBackgroundView.setBackground(CornerDrawables.createGradientDrawable(radius, radius, radius, radius, labelInfo.labelColor));
                                if (TextUtils.isEmpty(labelInfo.labelText)) {
                                    videoHolder.labelIconView.setVisibility(View.GONE);
                                } else {
                                    videoHolder.labelIconView.setVisibility(View.VISIBLE);
                                    videoHolder.labelIconView.loadImage(labelInfo.labelText, R.drawable.ccuujj);
                                }
                                if (TextUtils.isEmpty(labelInfo.labelIcon)) {
                                    videoHolder.labelTextView.setVisibility(View.GONE);
                                } else {
                                    videoHolder.labelTextView.setVisibility(View.VISIBLE);
                                    videoHolder.labelTextView.setText(labelInfo.labelIcon);
                                }
                                if (TextUtils.isEmpty(labelInfo.labelEnd)) {
                                    videoHolder.labelImageView.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(labelInfo.labelBadge)) {
                                        videoHolder.labelImageView.setVisibility(View.VISIBLE);
                                        videoHolder.labelImageView.loadImage(labelInfo.labelBadge, 0);
                                    }
                                } else {
                                    videoHolder.labelImageView.setVisibility(View.VISIBLE);
                                    videoHolder.labelImageView.loadImage(labelInfo.labelEnd, 0);
                                }

                                // The end image gets no margin when it is the only visible part,
                                // and 6dp when something comes before it.
                                if (videoHolder.labelIconView.getVisibility() == View.GONE
                                        &&
                                        videoHolder.labelTextView.getVisibility() == View.GONE
                                        &&
                                        videoHolder.labelImageView.getVisibility() == View.VISIBLE) {
                                    videoHolder.setLabelMargin(videoHolder.labelImageView, 0);
                                } else {
                                    videoHolder.setLabelMargin(videoHolder.labelImageView, DisplayUtils.dpToPx(6.0F));
                                }
                            }
                        } else {
                            videoHolder.labelLayout.setVisibility(View.GONE);
                            videoHolder.liveIconView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // For every level other than 3, the large label is hidden and the small label
                    // is configured by level. If any of its views is missing from the layout, the
                    // small label is left untouched.
                    videoHolder.liveIconView.setVisibility(View.VISIBLE);
                    videoHolder.labelLayout.setVisibility(View.GONE);
                    if (videoHolder.smallLabelLayout == null || videoHolder.smallLabelIconView == null
                            || videoHolder.smallLabelTextView == null || videoHolder.labelImageView == null) {
                        // do nothing
                    } else if (labelInfo != null && labelInfo.isValidLevel()) {
                        if (labelInfo.labelLevel == 1) {
                            videoHolder.smallLabelLayout.setVisibility(View.VISIBLE);
                            videoHolder.smallLabelIconView.setVisibility(View.VISIBLE);
                            videoHolder.labelImageView.setVisibility(View.GONE);

                            int labelColor;
                            // An unparsable colour is logged and replaced by a decoded default
                            // colour, so a bad server value does not break the bind.
                            try {
                                labelColor = Color.parseColor(labelInfo.labelColor);
                            } catch (Exception e) {
                                e.printStackTrace();
                                labelColor = Color.parseColor(StringDecoder.decode("", ""));
                            }
                            float radius = DisplayUtils.dpToPx(8.0F);
                            Drawable drawable = CornerDrawables.createRoundedDrawable(radius, radius, radius, radius, labelColor);
                            videoHolder.smallLabelBackgroundView.setBackground(drawable);

                            if (TextUtils.isEmpty(labelInfo.labelText)) {
                                videoHolder.smallLabelIconView.setVisibility(View.GONE);
                            } else {
                                videoHolder.smallLabelIconView.setVisibility(View.VISIBLE);
                                videoHolder.smallLabelIconView.loadImage(labelInfo.labelText, 0);
                            }
                            if (TextUtils.isEmpty(labelInfo.labelIcon)) {
                                videoHolder.smallLabelTextView.setVisibility(View.GONE);
                            } else {
                                videoHolder.smallLabelTextView.setVisibility(View.VISIBLE);
                                TextHelper.setAppTextFromBuilder(new StringBuilder(), labelInfo.labelIcon, " ", videoHolder.smallLabelTextView);
                            }
                        } else if (labelInfo.labelLevel == 2) {
                            videoHolder.smallLabelLayout.setVisibility(View.GONE);
                            videoHolder.smallLabelIconView.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(labelInfo.labelText)) {
                                videoHolder.labelImageView.setVisibility(View.GONE);
                            } else {
                                videoHolder.labelImageView.setVisibility(View.VISIBLE);
                                videoHolder.labelImageView.loadImage(labelInfo.labelText, 0);
                            }
                        } else if (labelInfo.labelLevel == 5) {
                            // Level 5 needs labelIcon text. Its gradient uses labelColor only when
                            // that value contains a decoded marker; otherwise it uses a decoded
                            // default.
                            if (TextUtils.isEmpty(labelInfo.labelIcon)) {
                                videoHolder.smallLabelLayout.setVisibility(View.GONE);
                                videoHolder.smallLabelIconView.setVisibility(View.GONE);
                                videoHolder.labelImageView.setVisibility(View.GONE);
                            } else {
                                videoHolder.smallLabelLayout.setVisibility(View.VISIBLE);
                                videoHolder.smallLabelIconView.setVisibility(View.VISIBLE);
                                videoHolder.labelImageView.setVisibility(View.GONE);

                                String gradientColor = !TextUtils.isEmpty(labelInfo.labelColor)
                                        && labelInfo.labelColor.contains(StringDecoder.decode("", "")) ? labelInfo.labelColor
                                        : StringDecoder.decode("", "");
                                float radius = DisplayUtils.dpToPx(8.0F);
                                Drawable drawable = CornerDrawables.createGradientDrawable(radius, radius, radius, radius, gradientColor);
                                videoHolder.smallLabelBackgroundView.setBackground(drawable);

                                if (TextUtils.isEmpty(labelInfo.labelText)) {
                                    videoHolder.smallLabelIconView.setVisibility(View.GONE);
                                } else {
                                    videoHolder.smallLabelIconView.setVisibility(View.VISIBLE);
                                    videoHolder.smallLabelIconView.loadImage(labelInfo.labelText, 0);
                                }
                                if (TextUtils.isEmpty(labelInfo.labelIcon)) {
                                    videoHolder.smallLabelTextView.setVisibility(View.GONE);
                                } else {
                                    videoHolder.smallLabelTextView.setVisibility(View.VISIBLE);
                                    TextHelper.setAppTextFromBuilder(new StringBuilder(), labelInfo.labelIcon, " ", videoHolder.smallLabelTextView);
                                }
                            }
                        } else {
                            videoHolder.smallLabelLayout.setVisibility(View.GONE);
                            videoHolder.smallLabelIconView.setVisibility(View.GONE);
                            videoHolder.labelImageView.setVisibility(View.GONE);
                        }
                    } else {
                        videoHolder.smallLabelLayout.setVisibility(View.GONE);
                        videoHolder.smallLabelIconView.setVisibility(View.GONE);
                        videoHolder.labelImageView.setVisibility(View.GONE);
                    }

                }

                // The corner label loads its bitmap asynchronously and LabelCacheCallback handles
                // the result; without cache data the corner label is hidden.
                if (labelInfoCache != null) {
                    ImageUtils.loadBitmap(labelInfoCache.labelText, -1, -1, new LabelCacheCallback(videoHolder, videoHolder));
                } else {
                    videoHolder.cornerLabelView.setVisibility(View.GONE);
                }
                // Cover load info records the cover URL, the virtual position plus one as its
                // source type, and the current time.
                FrescoImageView.ImageInfo2 imageInfo = ChatHelper.setImageFailure(videoHolder.coverView, true);
                imageInfo.url = BaseCard.getCoverUrl(gift);
                imageInfo.sourceType = position2 + 1;
                imageInfo.timestamp = System.currentTimeMillis();


                videoHolder.coverView.setIsVisibleToUser(true);
                videoHolder.coverView.setSource(1);
                videoHolder.coverView.setImageSource(imageInfo, new CoverLoadCallback(videoHolder));
                if (TextUtils.isEmpty(gift.rawTag)) {
                    videoHolder.tagImageView.setVisibility(View.GONE);
                } else {
                    videoHolder.tagImageView.setVisibility(View.VISIBLE);
                    videoHolder.tagImageView.setIsVisibleToUser(true);
                    videoHolder.tagImageView.loadImage(gift.rawTag, 0);
                }
                // The flash text sits 1dp after a visible tag image, and 8dp from the start when
                // there is no tag.
                if (videoHolder.flashTextView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) videoHolder.flashTextView.getLayoutParams();
                    lp.setMarginStart(videoHolder.tagImageView.getVisibility()!= View.GONE ? DisplayUtils.dpToPx(1.0F) : DisplayUtils.dpToPx(8.0F));
                    videoHolder.flashTextView.setLayoutParams(lp);
                }
                videoHolder.flashTextView.setText(gift.sizeText);
                videoHolder.flashTextView.applyFlashConfig(FlashStyle.fromFlash(gift.bannerInfo != null ? gift.bannerInfo.meta : null),
                    FlashStyle.ofColorAnimated(Color.WHITE, true));
                videoHolder.liveIconView.setFrom(1);
                videoHolder.liveIconView.setVideoDataInfo(gift);
                if (TextUtils.isEmpty(gift.channel)) {
                    videoHolder.nameTextView.setVisibility(View.GONE);
                } else {
                    videoHolder.nameTextView.setVisibility(View.VISIBLE);
                    videoHolder.nameTextView.setAppText(gift.channel);
                }
                // Items with a count swap in the countdown layout: icon, size text as the name,
                // hint text as the flash text, and no info background or mask, with the live icon
                // hidden in RTL. Both branches set these views because holders are recycled.
                if (gift.hasCount()) {
                    videoHolder.countdownImageView.setVisibility(View.VISIBLE);
                    float radius = ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.hhjj);
                    videoHolder.countdownImageView.setCornerRadii(radius, radius, radius, radius);

                    videoHolder.countdownImageView.loadImage(gift.iconText, 0);
                    videoHolder.nameTextView.setAppText(gift.sizeText);
                    videoHolder.flashTextView.setText(gift.hintText);
                    videoHolder.flashTextView.setFlashConfig(new FlashStyle(new int[]{Color.WHITE}, true,
                        0, 0, null, null));

                    videoHolder.infoLayout.setBackgroundResource(0);
                    videoHolder.maskView.setVisibility(View.GONE);
                    if (LocaleHelper.isRtlLayout()) {
                        videoHolder.liveIconView.setVisibility(View.GONE);
                    }
                } else {
                    videoHolder.countdownImageView.setVisibility(View.GONE);
                    videoHolder.infoLayout.setBackgroundResource(R.drawable.ddvvss);
                    videoHolder.maskView.setVisibility(View.VISIBLE);
                }

                // The title image needs title text, the feature enabled and no countdown.
                if (!TextUtils.isEmpty(gift.titleText) && CommonsSDK.isTitleImageEnabled() && !gift.hasCount()) {
                    videoHolder.titleImageView.setVisibility(View.VISIBLE);
                    videoHolder.titleImageView.loadWithCallback(gift.titleText, 0, null);
                } else {
                    videoHolder.titleImageView.setVisibility(View.GONE);
                }

                // A custom height overrides the inflated height of video pages.
                if (customVideoHeight > 0) {
                    BaseCard.setViewHeight(holder.itemView, customVideoHeight);
                }

            } else if (holder instanceof AnimFaceBannerHolder) {
                AnimFaceBannerHolder animFaceHolder = (AnimFaceBannerHolder) holder;
                // The click listener is set before the type check, so the page stays clickable
                // even when its object is not a GiftList.
                animFaceHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerClickListener != null) {
                            bannerClickListener.onBannerClick(BannerView.this.position % items.size());
                        }
                    }
                });
                Object object = item.getObject();
                if (!(object instanceof GiftList)) {
                    return;
                }
                GiftList gift = (GiftList) object;
                if (animFaceHolder.animFaceView != null) {
                    animFaceHolder.animFaceView.setData(gift);
                }
            } else if (holder instanceof NFTPriBannerHolder) {
                NFTPriBannerHolder nftPriBannerHolder = (NFTPriBannerHolder) holder;
                // Expects item.getObject() to be an ItemLabels; label drives the image label,
                // iconRes the title and colorRes the price text.
                ItemLabels itemLabel = (ItemLabels) item.getObject();
                nftPriBannerHolder.imageView.showLabel(itemLabel.label);
                nftPriBannerHolder.titleView.setText(itemLabel.iconRes);
                nftPriBannerHolder.priceText.setText(itemLabel.colorRes);
            } else if (holder instanceof BannerItemViewHolder) {
                BannerItemViewHolder nftPriBannerHolder = (BannerItemViewHolder) holder;
                // Same ItemLabels expectation for view type 6; here label is shown as an image and
                // colorRes fills the subtitle.
                ItemLabels itemLabel = (ItemLabels) item.getObject();
                nftPriBannerHolder.iconView.showImage(itemLabel.label);
                nftPriBannerHolder.titleView.setText(itemLabel.iconRes);
                nftPriBannerHolder.subtitleView.setText(itemLabel.colorRes);
            } else {
                if (holder == null || holder.itemView == null) {
                    return;
                }
                // Only content pages reach this branch, because image pages were handled earlier.
                if (holder instanceof ContentHolder) {
                    ContentHolder contentHolder = (ContentHolder) holder;

                    LabelImageView imageView = contentHolder.imageView;
                    ViewGroup container = contentHolder.container;
                    TextView titleView = contentHolder.titleView;


                    // An item without a url shows a built-in background image instead of loading
                    // from the network.
                    if (TextUtils.isEmpty(item.getUrl())) {
                        imageView.showLabel(ImageUrl.IMAGETYPE.JOIN_GROUP_RECHARGE_BG.getTag());
                    } else {
                        imageView.loadWithCallback(item.getUrl(), 0, null);
                    }

                    titleView.setText(item.getContent());

                    container.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bannerClickListener != null) {
                                bannerClickListener.onBannerClick(BannerView.this.position % items.size());
                            }
                        }
                    });


                }
            }
        }
    }
    /**
     * Receives the real index of the current page.
     */
    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
    /**
     * Both callbacks carry the real index last shown by the indicator.
     */
    public interface OnBannerScrollListener {
        void onScrolled2(@NonNull RecyclerView recyclerView, int dx, int dy, int currentPosition);
        void onScrollStateChanged2(@NonNull RecyclerView recyclerView, int newState, int currentPosition);
    }
    /**
     * Called at the end of each setBannerData call that has non-null data.
     */
    public interface OnBannerShowListener {
        void onBannerShow();
    }
    /**
     * An implementation set on this banner must also be a BannerCard$SwitchCallback, because image
     * binding casts it to that type.
     */
    public interface OnBannerSwitchListener {
        void onSwitch(View view, int position);
    }
}
