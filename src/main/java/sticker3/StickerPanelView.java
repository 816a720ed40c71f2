/*
 * A horizontally scrolling sticker strip. A HorizontalScrollView fills the panel and wraps a
 * StickerGridLayout. The grid is measured with an unspecified width so it can be wider than the
 * viewport and scroll. The list, selection, child visibility and click listener are all forwarded
 * to the grid. Padding, item height and background colour are read from resources in the
 * constructor.
 */
package sticker3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.highlive.live.R;

import java.util.List;

import app.assets.ResourceHelper;
import app.report4.AppUtils;
import util.strings.StringDecoder;

// 可横向滚动的贴纸列表
public class StickerPanelView extends ViewGroup {

    public Context context = null;

    public HorizontalScrollView scrollView = null;
    public StickerGridLayout gridView = null;

    public int leftPadding = 0;
    public int verticalPadding = 0;
    public int itemHeight = 0;
    public int backgroundColor = 0;

    public StickerPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        AppUtils.getHandler(this.context);

        // With a null context, no scroll view or grid is created.
        if (this.context == null) return;

        ResourceHelper res_helper = ResourceHelper.getInstance();
        this.leftPadding = (int)res_helper.getDimension2(R.dimen.ssrr);
        this.verticalPadding = (int)res_helper.getDimension2(R.dimen.ssvv);
        res_helper.getDimension2(R.dimen.yybb);
        this.itemHeight = (int)res_helper.getDimension2(R.dimen.xxnn);
        this.backgroundColor = res_helper.getColor(R.color.bbgg);

        if (this.context == null) return;

        // 内嵌水平滚动控件
        this.scrollView = new HorizontalScrollView(this.context);
        this.scrollView.setHorizontalScrollBarEnabled(false);
        this.scrollView.setBackgroundColor(this.backgroundColor);
        // The vertical padding sits inside the scroll view, above and below the grid.
        this.scrollView.setPaddingRelative(0, this.verticalPadding, 0, this.verticalPadding);
        this.scrollView.setAlpha(1.0f);
        this.addView(this.scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 内嵌贴纸的容器
        this.gridView = new StickerGridLayout(this.context, null);
        // Start padding, so it is on the left in left-to-right layouts and on the right otherwise.
        this.gridView.setPaddingRelative(this.leftPadding, 0, 0, 0);
        this.scrollView.addView(this.gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getSelectedId() {
        if (this.gridView != null) {
            return this.gridView.getSelected();
        }
        // Fallback when no grid exists; it comes from StringDecoder rather than the grid.
        return StringDecoder.decode("", "");
    }

    public float getStickerScrollX() {
        if (this.scrollView != null) {
            return this.scrollView.getScrollX();
        }
        // Zero when there is no scroll view.
        return 0.0f;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        // The scroll view fills the panel whatever size it measured.
        this.scrollView.layout(0, 0, width, height);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int scaleX = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        final int scaleY = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        final int maxWidth = Math.max(getSuggestedMinimumWidth(), width);
        final int maxHeight = Math.max(getSuggestedMinimumHeight(), height);

        // The scroll view gets the parent's width mode and itemHeight in the parent's height mode.
        // Example: EXACTLY 1080 and AT_MOST 200 with an itemHeight of 90 measure it at up to 1080
        // by 90.
        measureChild(this.scrollView,
                MeasureSpec.makeMeasureSpec(maxWidth, scaleX),
                MeasureSpec.makeMeasureSpec(this.itemHeight, scaleY));

        // UNSPECIFIED width lets the grid report its full content width, which the scroll view
        // then scrolls through.
        measureChild(this.gridView,
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(this.itemHeight, scaleY));

        // EXACTLY sizes are kept as given. Otherwise each side is at least the suggested minimum.
        setMeasuredDimension((View.MeasureSpec.EXACTLY == scaleX ? width : maxWidth),
                (View.MeasureSpec.EXACTLY == scaleY ? height : maxHeight));
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * These forwarding methods reach the grid directly, so they rely on the constructor having
     * created it.
     */
    public void setGridChildViewVisibility(int visibility) {
        this.gridView.setGridChildViewVisibility(visibility);
    }

    public void setOnClickStickersItemListener(StickerGridLayout.ItemClickListener listener) {
        this.gridView.setOnClickItemListener(listener);
    }

    public void setSelectedView(String id) {
        this.gridView.setSelected(id);
    }

    public void setStickersList(List<StickerModel> list) {
        this.gridView.setStickersList(list);
    }




}
