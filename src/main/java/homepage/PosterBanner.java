/*
 * A frame layout that shows posters in a swipeable pager with a row of indicator dots. init
 * inflates the layout, finds the dot row, shadow and pager, and swaps the pager's scroller for one
 * with a fixed duration. bindPosters must then be called to fill the adapter and build one dot per
 * poster. A page listener keeps the selected dot in sync, drawn as a wider rectangle while the
 * others stay small circles, and pauses adapter video on every page change.
 */
package homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import util.strings.StringDecoder;

import com.highlive.live.R;

import app.report4.AppUtils;

import app.util8.DisplayUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.widget5.EmojiViewPager;

import app.ui7.PosterPagerAdapter;

import app.net6.ErrorReporter;

import app.net3.RoomInfo;

import app.stats3.ReportUtils;

/**
 * Poster carousel with page indicator dots.
 */
public class PosterBanner extends FrameLayout {

    public Context context;

    public View rootView;
    public LinearLayout dotContainer;
    public ArrayList<RoomInfo.PosterItem> posters;
    public PosterPagerAdapter adapter;
    /**
     * Index of the dot now drawn as selected. onPageSelected reads it to reset the old dot before
     * marking the new one.
     */
    public int currentPosition = 0;
    public View shadowView;

    public EmojiViewPager pager;

    static {
        StringDecoder.decode("", "");
    }

    public PosterBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PosterBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * An unselected dot is a 4dp square with a 3dp end margin.
     */
    private LinearLayout.LayoutParams getCircleParams() {
        LinearLayout.LayoutParams circleParams = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(4),
                DisplayUtils.dpToPx(4)
        );
        circleParams.setMarginEnd(DisplayUtils.dpToPx(3));
        return circleParams;
    }

    /**
     * A selected dot is 12dp by 4dp, three times as wide as a normal dot, with the same 3dp end
     * margin.
     */
    private LinearLayout.LayoutParams getRectangleParams() {
        LinearLayout.LayoutParams rectangleParams = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(12),
                DisplayUtils.dpToPx(4)
        );
        rectangleParams.setMarginEnd(DisplayUtils.dpToPx(3));
        return rectangleParams;
    }

    public void init(Context context) {
        this.context = context;
        String str = ErrorReporter.osVersion;
        AppUtils.getHandler(context);

        rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_poster_banner, this);
        dotContainer = rootView.findViewById(R.id.poster_dot_container);

        shadowView = rootView.findViewById(R.id.poster_shadow);

        pager = rootView.findViewById(R.id.poster_pager);

        adapter = new PosterPagerAdapter(this.context);

        pager.addOnPageChangeListener(new PageChangeListener());

        // replace the pager's scroller via reflection to get a fixed scroll duration
        try {
            String fieldName = StringDecoder.decode("", "");
            // The scroller field is looked up by name on ViewPager and set on this pager, so each
            // page change uses FixedDurationScroller's duration. If the lookup or assignment
            // fails, the exception is dropped and the pager keeps its default scrolling.
            Field scrollerField = ViewPager.class.getDeclaredField(fieldName);
            scrollerField.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(pager.getContext());
            scrollerField.set(pager, scroller);
        } catch (Exception e) {
            //ignore
        }
    }

    public void bindPosters(ArrayList<RoomInfo.PosterItem> posters, boolean haveSendPoster, String userId, String name) {
        // A null or empty list returns before the adapter is touched, so any previously bound
        // posters and dots stay as they were.
        if (posters == null || posters.size() <= 0)
            return;

        adapter.bindPosters(posters, haveSendPoster, userId, name);
        pager.setAdapter(adapter);

        this.posters = posters;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.posters.size();
        int count = this.posters.size();

        // Dots are rebuilt on every bind, so their count always equals the poster count. The dot
        // at the pager's current item gets the selected look.
        dotContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            int bgId = R.drawable.poster_dot_normal;
            dot.setBackgroundResource(bgId);
            if (i == pager.getCurrentItem()) {
                bgId = R.drawable.poster_dot_selected;
                dot.setBackgroundResource(bgId);
                dot.setLayoutParams(getRectangleParams());
            } else {
                dot.setLayoutParams(getCircleParams());
            }
            dotContainer.addView(dot);
        }
        // With a single poster, swiping is turned off and the dot row is hidden.
        pager.setPagingEnabled(this.posters.size() > 1);
        dotContainer.setVisibility(this.posters.size() > 1 ? View.VISIBLE : View.GONE);

        // Posted so it runs after the pager has taken the new adapter and laid out its pages.
        pager.post(new Runnable() {
            @Override
            public void run() {
                ReportUtils.setChildrenVisibility(pager, 0);
            }
        });
    }

    /**
     * custom the duration of every ViewPager scroll.
     */
    public static class FixedDurationScroller extends Scroller {

        // the duration that ViewPager switching scrolling
        public int duration = 1000;

        public FixedDurationScroller(Context context) {
            super(context);
        }

        /**
         * Both overloads ignore any duration the caller passes and use the duration field, 1000 ms
         * by default. this.duration is needed because the parameter hides the field.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Without this override, the overload that takes no duration would use Scroller's
            // default length.
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    public void setDotPaddingBottom(int paddingBottom) {
        if (dotContainer == null)
            return;
        dotContainer.setPadding(0, 0, 0, paddingBottom);
    }

    public void setShadowBottomHeight(int height) {
        // shadowView is set only in init, so this needs init to have found the view; a null view
        // throws here.
        ViewGroup.LayoutParams params = shadowView.getLayoutParams();
        params.height = height;
        shadowView.setLayoutParams(params);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int pos) {
            //滑动广告牌，暂停视频
            adapter.pauseVideo(pos);

            // Video is paused before this check, so it also happens when no posters are bound.
            if (posters == null || posters.size() <= 0)
                return;
            // The page index is folded into the dot range. For example, with 3 posters, page 7
            // selects dot 1, so dot lookups stay in range even if the adapter reports more pages
            // than posters.
            int position = pos % posters.size();
            if (dotContainer != null) {
                // getChildAt returns null for an index with no dot, and the checks below skip that
                // case.
                View curDot = dotContainer.getChildAt(currentPosition);
                if (curDot != null) {
                    curDot.setBackgroundResource(R.drawable.poster_dot_normal);
                    curDot.setLayoutParams(getCircleParams());
                }

                View nextDot = dotContainer.getChildAt(position);
                if (nextDot != null) {
                    nextDot.setBackgroundResource(R.drawable.poster_dot_selected);
                    nextDot.setLayoutParams(getRectangleParams());
                }
            }

            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Pauses all adapter video without a page index. It works before posters are bound, since only
     * the adapter is needed and it is checked for null.
     */
    public void pauseVideo() {
        if (adapter != null)
            adapter.pauseVideo();
    }
}
