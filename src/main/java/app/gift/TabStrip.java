/*
 * A horizontally scrolling row of text tabs, built with one inflated item view per ChatMessage in
 * a list. Each view carries a TabViewHolder tag holding its index. onClick reads that index,
 * notifies the listener, then calls setCurrentItem. setCurrentItem scrolls the tapped tab toward
 * the screen centre and rebinds every holder, so only the chosen tab is bold and uses the selected
 * colour. setViewPager lets a ViewPager drive the same selection.
 */
package app.gift;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.chat.model.ChatMessage;
import app.chat.send.ErrorHandler;
import app.widget5.SafeImageView;
import app.util8.DisplayUtils;
import app.assets.ResourceHelper;

import java.util.List;

/**
 * 左右切换tab的自定义实现
 */
public class TabStrip extends HorizontalScrollView implements View.OnClickListener {

    public TabSelectListener tabSelectListener;
    public Context context;
    /**
     * Kept so setCurrentItem can rebind the tabs; it does so only while this list's size equals
     * the child count.
     */
    public List<ChatMessage> items;
    public LayoutInflater inflater;
    public LinearLayout container;

    public TabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflater = LayoutInflater.from(context);
        setHorizontalScrollBarEnabled(false);

        // HorizontalScrollView takes a single direct child, so every tab goes into this
        // LinearLayout.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public TabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * 初始化添加各个tab数据
     */
    public void addTabs(List<ChatMessage> items,int index) {
        // Null or empty input leaves the current tabs as they are.
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items = items;
        // Old tabs are removed first, so a second call replaces the row rather than appending to
        // it.
        container.removeAllViews();
        for (int i = 0; i < items.size(); i ++) {
            ChatMessage item = items.get(i);
            // Inflated without a parent; the LayoutParams given to addView below set its size.
            View view = inflater.inflate(R.layout.bbttyy, null);
            TabViewHolder tabViewHolder = new TabViewHolder(view);
            // An index outside 0 to size - 1 leaves every tab unselected.
            boolean isSelected = i == index;
            tabViewHolder.bind(item, isSelected, i);
            view.setTag(tabViewHolder);
            view.setOnClickListener(this);
            container.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }


    @Override
    public void onClick(View v) {
        // Ignores clicks on views without a TabViewHolder tag.
        if (v == null || v.getTag() == null || !(v.getTag() instanceof TabViewHolder)) {
            return;
        }
        TabViewHolder viewHolder = (TabViewHolder) v.getTag();
        int index = viewHolder.index;

        // The listener must be an ErrorHandler.TabSelectCallback; its owner's selectTab runs
        // before the strip updates its own look.
        if (tabSelectListener != null) {
            ((ErrorHandler.TabSelectCallback) tabSelectListener).owner.selectTab(index);
        }
        setCurrentItem(index);
    }

    /**
     * 设置选中哪个tab(当需要自行修改选中项时，调用)
     */
    public void setCurrentItem(int index) {
        if (container != null) {
            View itemView = container.getChildAt(index);

            if (itemView != null) {
                int width = itemView.getWidth();
                int screenWidth = DisplayUtils.displayMetrics.widthPixels;
                // Centres the tab against the screen width, not this view's width: a 1080 px
                // screen and a 200 px tab at left 500 give scroll 440, so the strip scrolls to 60.
                int scroll = screenWidth / 2 - width / 2;
                int left = itemView.getLeft();
                smoothScrollTo(left - scroll, 0);
            }
        }

        // Rebinding is skipped when items and child views differ in number, so items.get(i) never
        // pairs a view with the wrong item or runs past the list.
        if (container != null && items != null && items.size() == container.getChildCount()) {
            for (int i = 0; i < container.getChildCount(); i ++) {
                View itemView = container.getChildAt(i);
                boolean isSelected = i == index;
                if (itemView != null && itemView.getTag() != null && itemView.getTag() instanceof TabViewHolder) {
                    TabViewHolder viewHolder = (TabViewHolder) itemView.getTag();
                    viewHolder.bind(items.get(i), isSelected, i);
                }
            }
        }
    }

    /**
     * 设置Tab点击监听
     */
    public void setOnTabClickListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }

    /**
     * 设置关联的ViewPager
     */
    public void setViewPager(final ViewPager viewPager) {
        // A null pager is ignored.
        if (viewPager == null) {
            return;
        }

        // Only page selection is followed; scroll progress and state changes are ignored, so the
        // strip changes tab when a page settles rather than tracking the swipe.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Goes straight to setCurrentItem, so tabSelectListener is not told about page
                // changes made by swiping.
                setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Tab点击监听接口
     */
    public interface TabSelectListener {

    }

    public void setBagRedDot(boolean onOff) {

    }

    public static class TabViewHolder {
        public int index;
        public SafeImageView badge;
        public LMTextView titleView;
        public View indicatorView;
        public View contentView;
        public View hintView;

        /**
         * These ids must exist in the inflated tab layout, because bind uses every view except
         * contentView.
         */
        public TabViewHolder(View view) {
            badge = view.findViewById(R.id.hhrrff);
            titleView = view.findViewById(R.id.hhrrii);
            indicatorView = view.findViewById(R.id.hhrrkk);
            contentView = view.findViewById(R.id.hhrrgg);
            hintView = view.findViewById(R.id.hhrrhh);
        }

        public void bind(ChatMessage item, boolean isSelected, int index) {
            // A null item returns before index is stored, so the holder keeps its old index.
            if (item == null) {
                return;
            }
            this.index = index;
            // Every bind shows the title and hides the badge, indicator and hint, so only text
            // colour and weight mark the selected tab.
            titleView.setVisibility(View.VISIBLE);
            badge.setVisibility(View.GONE);
            titleView.setAppText(item.text);
            titleView.setTextColor(ResourceHelper.getInstance().getColor(isSelected ? R.color.hhoo : R.color.hhnn));

            if (isSelected) {
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                titleView.setTypeface(Typeface.DEFAULT);
            }

            indicatorView.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
        }
    }
}
