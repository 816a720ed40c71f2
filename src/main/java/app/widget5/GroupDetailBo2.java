package app.widget5;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A group of tags laid out in rows that wrap: the tags are the adapter's views (rebuilt when its data changes), or
 * views added directly. A tag click is handed to {@link SelectionClickListener}, which, by the checked mode,
 * reports the click (0), keeps one tag selected (1) or several, up to a limit (2), and tells the selection listener.
 */
public class GroupDetailBo2 extends ViewGroup {

    public ListAdapter adapter;
    // 0: plain click, 1: single selection, 2: multiple selection
    public int selectMode;
    public ItemClickCallback onItemClickListener;
    public SelectionListener onSelectListener;
    public final Map<Integer, Boolean> selectedStates = new HashMap<>();
    // in single selection: whether the selected tag may be clicked off again
    public boolean allowEmptySelection = true;
    // in multiple selection: the most tags that may be selected (-1: no limit), the count selected, the hint past it
    public int maxSelectCount = -1;
    public int selectedCount;
    public String maxSelectTip;
    // whether the selection is reported in the order the tags were selected
    public boolean orderTracked;
    public final List<String> selectionOrder = new ArrayList<>();
    // whether the selected tag's text (the view of this id in it) is shown bold
    public boolean boldSelectedText;
    public int selectedTextViewId;

    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildTags();
        }

        @Override
        public void onInvalidated() {
            rebuildTags();
        }
    };

    public GroupDetailBo2(Context context) {
        super(context);
    }

    public GroupDetailBo2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupDetailBo2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        rebuildTags();
    }

    public void setTagCheckedMode(int mode) {
        this.selectMode = mode;
    }

    public void setOnTagSelectListener(SelectionListener listener) {
        this.onSelectListener = listener;
    }

    public void setOnTagClickListener(ItemClickCallback listener) {
        this.onItemClickListener = listener;
    }

    /** The tags stay in one row (no wrapping; those past the end are cut off). */
    public boolean singleLine;

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        requestLayout();
    }

    /** The toast shown when a tag is picked past the limit (checked mode 2). */
    public void setMaxCheckedLimitToast(String tip) {
        this.maxSelectTip = tip;
    }

    public boolean isOrderTracked() {
        return orderTracked;
    }

    public final void rebuildTags() {
        removeAllViews();
        selectedStates.clear();
        selectionOrder.clear();
        selectedCount = 0;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(i, null, this);
            addView(tag);
            selectedStates.put(i, false);
            tag.setOnClickListener(new SelectionClickListener(this, tag, i));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!singleLine && lineWidth > 0 && lineWidth + w > maxLineWidth) {
                widest = Math.max(widest, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        widest = Math.max(widest, lineWidth);
        height += lineHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!singleLine && x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
