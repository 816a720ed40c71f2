/*
 * Lays out one wish card in one of three states. States 1 and 3 show a header, title and footer,
 * and state 2 shows a pager of wish icons, the title and a progress row. The constructor inflates
 * five children and tags each one; onMeasure and onLayout find them by tag, put the square header
 * or pager on the left, and stack the title above the progress or footer row to its right. In
 * state 2 with more than one wish, the pager auto-advances every 3000 ms using a fake-drag
 * animation. updateState, attach and detach each stop that loop and then restart it when it
 * applies.
 */
package app.wishlist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.wishlist.bean.WishBean;

import java.util.ArrayList;
import java.util.List;

import app.widget5.LabelImageView;

import app.pager.fakedrag.PagerDragHolder;
import app.pager.fakedrag.FakeDragAnimatorListener;
import app.pager.fakedrag.DragUpdateListener;

import util.strings.StringDecoder;

import app.util8.DisplayUtils;

import app.dispatch5.TaskRunnable;

import app.gift6.DispatchRunnable;

public class WishListView extends ViewGroup {

    public UICallback2 uiCallback;
    /**
     * Starts at 0, so the constructor's updateState(1, ...) counts as a state change and applies
     * visibility. The other values used are 1, 2 and 3.
     */
    public int state = 0;

    /**
     * These tags are the only way onMeasure and onLayout tell the five children apart.
     */
    public static final String TAG_HEADER = StringDecoder.decode("", "");
    public static final String TAG_PAGER = StringDecoder.decode("", "");
    public static final String TAG_TITLE = StringDecoder.decode("", "");
    public static final String TAG_PROGRESS = StringDecoder.decode("", "");
    public static final String TAG_FOOTER = StringDecoder.decode("", "");

    public static final int ITEM_SIZE = DisplayUtils.dpToPx(34.0F);
    public static final int ITEM_GAP = DisplayUtils.dpToPx(7.0F);
    public static final int ITEM_MARGIN = DisplayUtils.dpToPx(1.0F);

    public int itemSize = ITEM_SIZE;
    public int gap = ITEM_GAP;
    public int margin = ITEM_MARGIN;

    /**
     * Set in onMeasure and read in onLayout. footerHeight holds whichever of the progress or
     * footer row was measured; each state shows only one of them.
     */
    public int titleHeight;
    public int footerHeight;
    public PagerDragHolder autoScroller;
    public LayoutInflater inflater;
    public View headerView;
    public View pagerView;
    public View titleView;
    public View progressView;
    public View footerView;
    /**
     * Bound to the looper of the thread that builds the view. Every auto-scroll post goes through
     * this handler.
     */
    public Handler handler = new Handler(Looper.myLooper());

    public WishListView(Context context) {
        super(context);

        inflater = LayoutInflater.from(context);

        setPadding(DisplayUtils.dpToPx(3.0F), DisplayUtils.dpToPx(3.0F), DisplayUtils.dpToPx(3.0F), DisplayUtils.dpToPx(3.0F));

        headerView = inflater.inflate(R.layout.bbddzz, null);
        headerView.setTag(TAG_HEADER);
        addView(headerView);

        pagerView = inflater.inflate(R.layout.bbeeaa, null);
        pagerView.setTag(TAG_PAGER);
        addView(pagerView);

        titleView = inflater.inflate(R.layout.bbddyy, null);
        titleView.setTag(TAG_TITLE);
        addView(titleView);

        progressView = inflater.inflate(R.layout.bbddxx, null);
        progressView.setTag(TAG_PROGRESS);
        addView(progressView);

        footerView = inflater.inflate(R.layout.bbddww, null);
        footerView.setTag(TAG_FOOTER);
        addView(footerView);

        // User swiping is turned off, so the pager moves only through advancePage and
        // setCurrentItem.
        ViewPager2 viewPager = pagerView.findViewById(R.id.eexxgg);
        WishListAdapter adapter = new WishListAdapter(getContext());
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new WishPageChangeListener(this, adapter, viewPager));
        viewPager.setUserInputEnabled(false);
        autoScroller = new PagerDragHolder(viewPager);

        updateState(1, null, -1);
    }

    /**
     * Animates a fake-drag offset from 0 to one page width over 500 ms, because index minus the
     * current item is 1. It then posts the next task 3000 ms later.
     */
    public final void advancePage() {
        ViewPager2 viewPager2 = pagerView.findViewById(R.id.eexxgg);
        int index = viewPager2.getCurrentItem() + 1;
        if (autoScroller != null) {
            // Fake-drag the pager by the distance to the next page
            autoScroller.animator = ValueAnimator.ofInt(0,
                    (index - autoScroller.viewPager.getCurrentItem()) * autoScroller.viewPager.getWidth());
            autoScroller.animator.addUpdateListener(new DragUpdateListener(autoScroller));
            autoScroller.animator.addListener(new FakeDragAnimatorListener(autoScroller));
            autoScroller.animator.setInterpolator(new AccelerateInterpolator());
            autoScroller.animator.setDuration(500L);
            autoScroller.animator.start();
        }

        handler.postDelayed(new TaskRunnable(this, 17), 3000);
    }

    /**
     * Any child whose tag is not one of the five throws IllegalStateException. This guarantees the
     * tag branches in measure and layout cover every visible child.
     */
    public final void checkTag(View view) {
        Object tag = view.getTag();
        if (!TAG_HEADER.equals(tag) && !TAG_PAGER.equals(tag) &&
                !TAG_TITLE.equals(tag) && !TAG_PROGRESS.equals(tag) && !TAG_FOOTER.equals(tag)) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }

    }

    /**
     * Stops any pending or running scroll first so that two loops never run at once. It schedules
     * only in state 2, and only when the adapter reports more than one item.
     */
    public final void scheduleAutoScroll() {
        stopAutoScroll();
        if (state != 2) {
            return;
        }

        ViewPager2 viewPager2 = pagerView.findViewById(R.id.eexxgg);
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        if (adapter == null || adapter.getItemCount() <= 1) {
            return;
        }

        handler.postDelayed(new DispatchRunnable(this, 4), 3000);
    }

    /**
     * Clears pending handler messages whose what value is 0. It also cancels a running drag
     * animation and ends the fake drag, so the pager is not left between pages.
     */
    public final void stopAutoScroll() {
        handler.removeMessages(0);
        if (autoScroller != null) {
            ValueAnimator animator = autoScroller.animator;
            if (animator != null && animator.isRunning()) {
                autoScroller.animator.cancel();
                autoScroller.viewPager.endFakeDrag();
            }
        }
    }

    /**
     * Background and child visibility change only when the state itself changes. The texts are
     * rewritten on every call. In state 2, pager data is replaced only when curPos is a valid
     * index into items; otherwise the pager keeps its previous list. The new state is stored
     * before auto-scroll is rescheduled, so scheduleAutoScroll checks the new state.
     */
    public void updateState(int newState, List<WishBean> items, int curPos) {
        stopAutoScroll();

        if (newState != state) {
            if (newState == 1) {
                setBackgroundResource(R.drawable.ffggee);
            } else if (newState == 2 || newState == 3) {
                setBackgroundResource(R.drawable.ffggdd);
            }

            if (newState == 1) {
                headerView.setVisibility(View.VISIBLE);
                pagerView.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
            } else if (newState == 2) {
                headerView.setVisibility(View.GONE);
                pagerView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.GONE);
            } else if (newState == 3) {
                headerView.setVisibility(View.VISIBLE);
                pagerView.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
            }
        }
        if (newState != 1) {
            if (newState == 2) {
                TextView wishTitle = titleView.findViewById(R.id.eexxee);
                wishTitle.setText(R.string.iizznn);

                if (items != null && curPos >= 0 && curPos < items.size()) {
                    ViewPager2 viewPager2 = pagerView.findViewById(R.id.eexxgg);
                    WishListAdapter adapter = (WishListAdapter) viewPager2.getAdapter();
                    // The adapter's list is replaced in place. Because curPos is smaller than the
                    // list size, jumping to it without animation shows that same wish even when
                    // the count becomes endless.
                    adapter.items.clear();
                    adapter.items.addAll(items);
                    adapter.notifyDataSetChanged();

                    viewPager2.setCurrentItem(curPos, false);

                    WishBean wishBean = items.get(curPos);
                    TextView progressText = progressView.findViewById(R.id.eexxdd);
                    RoundProgressView progressBar = progressView.findViewById(R.id.eexxhh);
                    // A wish whose status has reached needCount shows the done text and a full
                    // bar. Otherwise the bar shows status divided by needCount; for example, 3 of
                    // 10 gives 0.3, and the text ends with needCount.
                    if (wishBean.status >= wishBean.needCount) {
                        progressText.setText(R.string.iizzkk);
                        progressBar.setProgress(1f);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        twitter4j.c_2.r(sb, wishBean.status, "", "");
                        progressText.setText(sb.append(wishBean.needCount).toString());
                        progressBar.setProgress((float) wishBean.status / wishBean.needCount);
                    }
                }
            } else if (newState == 3) {
                TextView wishTitle2 = titleView.findViewById(R.id.eexxee);
                wishTitle2.setText(R.string.iizzjj);
                TextView titleKey2 = footerView.findViewById(R.id.eexxcc);
                titleKey2.setText(R.string.iizzkk);
                TextPaint paint2 = titleKey2.getPaint();
                // State 3 removes only the underline flag and leaves the other paint flags as they
                // are.
                paint2.setFlags(paint2.getFlags() & ~(Paint.UNDERLINE_TEXT_FLAG));
                paint2.setAntiAlias(true);
            }
        } else {
            TextView wishTitle1 = titleView.findViewById(R.id.eexxee);
            wishTitle1.setText(R.string.iizznn);
            TextView titleKey1 = footerView.findViewById(R.id.eexxcc);
            titleKey1.setText(R.string.iizzll);
            TextPaint paint1 = titleKey1.getPaint();
            // setFlags replaces the whole flag set, which also drops anti-aliasing, so it is
            // turned back on afterwards.
            paint1.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            paint1.setAntiAlias(true);
        }

        state = newState;
        scheduleAutoScroll();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            checkTag(child);
            String tag = (String) child.getTag();
            if (TAG_HEADER.equals(tag) || TAG_PAGER.equals(tag)) {
                int startX = getPaddingStart();
                int startY = (getMeasuredHeight() - itemSize) / 2;
                androidx.appcompat.widget.c_2.y(child, startY, startX, startY, child.getMeasuredWidth() + startX);
            } else if (TAG_TITLE.equals(tag)) {
                int startX = getPaddingStart() + itemSize + gap;
                int startY = (getMeasuredHeight() - footerHeight - titleHeight - margin) / 2;
                androidx.appcompat.widget.c_2.y(child, startY, startX, startY, child.getMeasuredWidth() + startX);
            } else if (TAG_PROGRESS.equals(tag) || TAG_FOOTER.equals(tag)) {
                int startX = getPaddingStart() + itemSize + gap;
                int startY = (getMeasuredHeight() - footerHeight - titleHeight - margin) / 2;
                startY = startY + titleHeight + margin;
                androidx.appcompat.widget.c_2.y(child, startY, startX, startY, child.getMeasuredWidth() + startX);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the spec size whatever the spec mode is.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            checkTag(child);
            String tag = (String) child.getTag();

            if (TAG_HEADER.equals(tag) || TAG_PAGER.equals(tag)) {
                int xSpec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
                int ySpec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
                child.measure(xSpec, ySpec);
            } else if (TAG_TITLE.equals(tag)) {
                // The right column gets the width left after padding, the square and the gap.
                // Inside a 113 dp switcher that is 113 - 3 - 3 - 34 - 7 = 66 dp.
                int xSpec = MeasureSpec.makeMeasureSpec(width - getPaddingStart() - getPaddingEnd()
                        - itemSize - gap, MeasureSpec.EXACTLY);
                int ySpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
                child.measure(xSpec, ySpec);
                titleHeight = child.getMeasuredHeight();
            } else if (TAG_PROGRESS.equals(tag) || TAG_FOOTER.equals(tag)) {
                int xSpec = MeasureSpec.makeMeasureSpec(width - getPaddingStart() - getPaddingEnd()
                        - itemSize - gap, MeasureSpec.EXACTLY);
                int ySpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
                child.measure(xSpec, ySpec);
                footerHeight = child.getMeasuredHeight();
            }
        }

        // The height is the taller of the square and the stacked column, plus vertical padding.
        // For example, 20 + 14 + 1 = 35 beats 34, so 35 plus padding is used.
        int height = titleHeight + footerHeight + margin;
        if (itemSize > height) {
            height = itemSize;
        }

        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    public void setUICallback(UICallback2 uiCallback) {
        this.uiCallback = uiCallback;
    }

    public interface UICallback2 {
    }

    /**
     * Builds the pager pages. With more than one wish, getItemCount reports Integer.MAX_VALUE and
     * onBindViewHolder wraps the position by modulo, so 3 wishes at position 7 show wish 1. An
     * empty list reports 0, so no bind ever divides by zero.
     */
    public static class WishListAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        public List<WishBean> items = new ArrayList<>();

        public WishListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        // More than one wish pages endlessly
        @Override
        public int getItemCount() {
            return items.size() > 1 ? Integer.MAX_VALUE : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            Holder holder = (Holder) viewHolder;
            position = position % items.size();
            WishBean item = items.get(position);
            // The old drawable is cleared first so that a recycled page does not show the previous
            // icon while the new one loads.
            holder.imageView.setImageDrawable(null);
            holder.imageView.loadImage(item.iconUrl, 0, null);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Each page reuses the header layout and must contain the eexxaa image view.
            View view = inflater.inflate(R.layout.bbddzz, viewGroup, false);
            return new Holder(view);
        }

        public static class Holder extends RecyclerView.ViewHolder {

            public LabelImageView imageView;

            public Holder(@NonNull View view) {
                super(view);

                imageView = view.findViewById(R.id.eexxaa);
            }
        }

    }

}
