/*
 * Shows a horizontally paging list of live-end pages with a dot indicator and loops it by mapping
 * each adapter position to page position % pageCount. Horizontal scrolling stays locked until
 * setNewLiveEndData supplies data. That call sets 8 or 9 pages and the start page, and picks a
 * text by level and rank that the adapter shows and click reports carry. The snap helper stores
 * the position it snaps to and passes it to onPageSelected, which moves the indicator and forwards
 * it to an outside listener. Clicks from the adapter jump to the matching page and report an
 * event, and the end of a radar animation posts a delayed task.
 */
package app.liveend;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.banner.CircleIndicatorView;
import app.config8.AppConfig;
import app.pendant.DispatchRunnable;
import app.util2.LocaleHelper;
import app.preview.gl.AppHelper;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.activity.uplivend.NewUpLiveEndAdpater;

public class LiveEndCarousel extends FrameLayout implements RadarChartView.OnRadarTextClickListener, ViewPager.OnPageChangeListener, RadarChartView.OnRadarAnimationEndListener {
    public static final String startColor = StringDecoder.decode("", "");
    public static final String endColor = StringDecoder.decode("", "");
    /**
     * While this is true the layout manager refuses horizontal scrolling, so the user cannot
     * swipe; setNewLiveEndData clears it.
     */
    public boolean scrollLocked = true;
    public RecyclerView recycler;
    public CircleIndicatorView indicator;
    public NewUpLiveEndAdpater adapter;
    public ViewPager.OnPageChangeListener pageListener;
    public SnapPositionHelper snapHelper;
    /**
     * A copy of the adapter's text, taken in setNewLiveEndData and sent with each click report.
     */
    public String fraction = "";
    /**
     * The number of distinct pages; positions map to pages as position % pageCount.
     */
    public int pageCount = 8;
    /**
     * The page shown first: 1 by default, and 2 when the data has enabled set.
     */
    public int initialPage = 1;
    public RadarChartView.OnRadarAnimationEndListener radarListener;

    public LiveEndCarousel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveEndCarousel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Scrolls back to the position for page 0, then tells the radar listener, if one is set, that
     * the animation has ended.
     */
    public static void resetToDefault(LiveEndCarousel carousel) {
        carousel.setDefaultItem(carousel.centeredPosition(0));
        RadarChartView.OnRadarAnimationEndListener listener = carousel.radarListener;
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }

    // 取靠近中间、且对 pageCount 取余等于 pageNumber 的位置，便于双向循环滑动
    public final int centeredPosition(int pageNumber) {
        // With 8 pages, 250 % 8 = 2, so page 1 gives 1 + 248 = 249, and 249 % 8 = 1. With 9 pages,
        // 250 % 9 = 7, so page 2 gives 2 + 243 = 245, and 245 % 9 = 2.
        return pageNumber + 250 - 250 % pageCount;
    }

    public final void initView() {
        View root = inflate(getContext(), R.layout.bbxxdd, this);
        indicator = root.findViewById(R.id.ffrree);
        int startColorValue = Color.parseColor(startColor);
        int endColorValue = Color.parseColor(endColor);
        // Both the color fields and the paints are set, because the indicator holds them
        // separately.
        indicator.normalColor = startColorValue;
        indicator.normalPaint.setColor(startColorValue);
        indicator.selectColor = endColorValue;
        indicator.selectPaint.setColor(endColorValue);
        recycler = root.findViewById(R.id.ffrrvv);
        // The third argument reverses the layout for right-to-left locales, so the swipe direction
        // matches the reading direction.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, LocaleHelper.isRtlLayout()) {
            @Override
            public boolean canScrollHorizontally() {
                // This is checked on each scroll attempt, so changing scrollLocked takes effect
                // without rebuilding the layout manager.
                return !scrollLocked && super.canScrollHorizontally();
            }
        };
        recycler.setLayoutManager(layoutManager);
        // Passing this view makes the helper call onPageSelected whenever a fling picks a snap
        // target.
        snapHelper = new SnapPositionHelper(this);
        snapHelper.attachToRecyclerView(recycler);
        adapter = new NewUpLiveEndAdpater(pageCount, 500);
        indicator.setItemCount(pageCount);
        adapter.onReportClickListener = this;
        adapter.onAnimationEndListener = this;
        recycler.setAdapter(adapter);
        // Starting near the middle of the position range lets the user swipe both ways; with 8
        // pages this is position 249.
        setDefaultItem(centeredPosition(initialPage));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the indicator dot and makes the indicator visible on every selection, then passes
        // the same value to the outside listener.
        if (null != indicator) {
            indicator.setPosition(position);
            indicator.setVisibility(VISIBLE);
        }
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageListener = listener;
    }

    public void setRadarAnimationEnd(RadarChartView.OnRadarAnimationEndListener listener) {
        this.radarListener = listener;
    }

    @Override
    public void onAnimationEnd() {
        // Waits one second after the radar animation ends, then runs a DispatchRunnable built with
        // this view and code 15.
        postDelayed(new DispatchRunnable(this, 15), 1000);
    }

    public void setNewLiveEndData(AppConfig entity) {
        // Does nothing when no data is given or the adapter is missing, so scrolling stays locked
        // in that case.
        if (entity != null && adapter != null) {
            scrollLocked = false;
            // enabled adds one page and moves the start page by one, giving 9 pages that start at
            // page 2, which is position 245.
            pageCount = entity.enabled ? 9 : 8;
            initialPage = entity.enabled ? 2 : 1;
            indicator.setItemCount(pageCount);
            setDefaultItem(centeredPosition(initialPage));
            adapter.liveEndData = entity;
            adapter.pageCount = pageCount;
            // Levels 1 to 5 each get their own text, level 6 splits on whether rank is at most 4,
            // and any other level gets the default text.
            switch (entity.level) {
                case 1:
                    adapter.fraction = StringDecoder.decode("", "");
                    break;
                case 2:
                    adapter.fraction = StringDecoder.decode("", "");
                    break;
                case 3:
                    adapter.fraction = StringDecoder.decode("", "");
                    break;
                case 4:
                    adapter.fraction = StringDecoder.decode("", "");
                    break;
                case 5:
                    adapter.fraction = StringDecoder.decode("", "");
                    break;
                case 6:
                    if (entity.rank <= 4L) {
                        adapter.fraction = StringDecoder.decode("", "");
                        break;
                    }
                    adapter.fraction = StringDecoder.decode("", "");
                    break;
                default:
                    adapter.fraction = StringDecoder.decode("", "");
                    break;
            }
            // The indicator and start position are reset first; this call then redraws the items
            // with the new data, page count and text.
            adapter.notifyDataSetChanged();
            // Kept so later click reports send the same text the adapter shows.
            fraction = adapter.fraction;
        }
    }

    private void setSelectItem(int center) {
        if (recycler != null && snapHelper != null) {
            // Stays in the current loop cycle by removing the page part of the stored position and
            // adding the wanted page; for example, position 249 with 8 pages gives 249 - 1 + 3 =
            // 251 for page 3.
            int position = snapHelper.position, reminder = position % pageCount;
            recycler.scrollToPosition(position - reminder + center);
            // Reports the page number, not the adapter position, to the indicator and the
            // listener.
            onPageSelected(center);
        }
    }

    private void setDefaultItem(int position) {
        if (recycler == null)
            return;
        if (snapHelper != null) {
            // Stored in the snap helper so a later setSelectItem computes its cycle from this
            // position.
            snapHelper.position = position;
        }
        recycler.scrollToPosition(position);
        // The position is turned into a page number before it is reported.
        onPageSelected(position % pageCount);
    }

    /**
     * Jumps to the page the adapter maps this type to. For types 4099 to 4104 it then reports an
     * event with codes 3 to 8 and the current fraction text; other types only jump.
     */
    public void reportClick(int type) {
        if (adapter != null)
            setSelectItem(adapter.positionOf(type));
        switch (type) {
            case 4099:
                AppHelper.reportCallEvent((byte) 2, (byte) 3, fraction);
                break;
            case 4100:
                AppHelper.reportCallEvent((byte) 2, (byte) 4, fraction);
                break;
            case 4101:
                AppHelper.reportCallEvent((byte) 2, (byte) 5, fraction);
                break;
            case 4102:
                AppHelper.reportCallEvent((byte) 2, (byte) 6, fraction);
                break;
            case 4103:
                AppHelper.reportCallEvent((byte) 2, (byte) 7, fraction);
                break;
            case 4104:
                AppHelper.reportCallEvent((byte) 2, (byte) 8, fraction);
                break;
        }
    }

    public void scrollToSelected() {
        if (adapter != null) {
            // Jumps to the page the adapter maps to type 4097.
            setSelectItem(adapter.positionOf(4097L));
        }
    }

    public String getFraction() {
        return fraction;
    }

    // 记录吸附到的位置，并把它作为选中页通知出去
    public static class SnapPositionHelper extends PagerSnapHelper {
        /**
         * The last adapter position picked by a fling or set by setDefaultItem; setSelectItem
         * reads it to stay in the same cycle.
         */
        public int position;
        public ViewPager.OnPageChangeListener pageListener;

        public SnapPositionHelper(ViewPager.OnPageChangeListener pageListener) {
            this.pageListener = pageListener;
        }

        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            // The target is stored and reported before it is returned, so the selection is
            // announced as soon as the fling target is known, before the snap scroll finishes.
            int snapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            this.position = snapPosition;
            if (pageListener != null)
                pageListener.onPageSelected(snapPosition);
            return snapPosition;
        }
    }
}
