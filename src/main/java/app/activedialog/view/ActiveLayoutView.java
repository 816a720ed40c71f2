/*
 * Builds a positioned overlay from an ActiveConfigBean. setActiveConfigBean clears the children,
 * derives a scale from the screen width, scales each node's Rect in place and adds a text, image
 * or GIF child for each node type. Each child reports its scaled Rect through ActiveNode.getRect.
 * onMeasure uses that Rect for an exact child size and onLayout uses it for the child's absolute
 * position, while the container itself takes contentWidth by contentHeight. Click listeners are
 * attached only to nodes whose style is nonzero.
 */
package app.activedialog.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.live.ui4.PkClickListener;
import app.util8.DisplayUtils;

import com.app.activedialog.bean.ActiveConfigBean;
import com.app.activedialog.bean.UINodeBean;

import java.util.List;

public class ActiveLayoutView extends ViewGroup {

    public static final int DEFAULT_FLAG = 0;
    public ActionListener listener;
    public int            contentWidth;
    public int            contentHeight;
    public float          scale;
    public String         tag;
    public String         label;

    public ActiveLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ActiveLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDialogInterface(ActionListener listener) {
        this.listener = listener;
    }

    public void setActiveConfigBean(ActiveConfigBean configBean) {
        removeAllViews();
        // maxShowCount and intervalSeconds are read as the design width and height; a null bean or
        // a nonpositive value gives 0.
        contentWidth = configBean != null && configBean.maxShowCount > 0 ? configBean.maxShowCount : 0;
        contentHeight = configBean != null && configBean.intervalSeconds > 0 ? configBean.intervalSeconds : 0;
        // Worked example: a screen width of 1080 and a design width of 360 give scale 3.0, and a
        // design height of 200 then becomes 600 px after the +0.5f rounding below. A zero design
        // width keeps scale at 1.0.
        scale = contentWidth > 0 ? DisplayUtils.displayMetrics.widthPixels * 1.0f / contentWidth : 1.0f;
        contentWidth = DisplayUtils.displayMetrics.widthPixels;
        contentHeight = (int) (contentHeight * scale + 0.5f);
        if (configBean != null) {
            List<UINodeBean> uiNodes = configBean.uiNodes;
            if (uiNodes != null && uiNodes.size() != 0) {
                int flag = 0;
                for (UINodeBean node : uiNodes) {
                    Rect bounds = node.bounds;
                    if (bounds == null) continue;
                    // The node's own Rect is overwritten with the scaled values, truncated toward
                    // zero, and that same object is handed to the child view.
                    bounds.set(
                            (int) (bounds.left * scale),
                            (int) (bounds.top * scale),
                            (int) (bounds.right * scale),
                            (int) (bounds.bottom * scale)
                    );
                    // index 1, 2 and 3 pick text, image and GIF views; any other index adds
                    // nothing but still advances flag.
                    if (node.index == 1) {
                        TextNodeView view = new TextNodeView(getContext(), node, bounds);
                        bindClick(view, node, flag);
                        addView(view);
                    } else if (node.index == 2) {
                        ImageNodeView view = new ImageNodeView(getContext(), node, bounds);
                        bindClick(view, node, flag);
                        addView(view);
                    } else if (node.index == 3) {
                        GifNodeView view = new GifNodeView(getContext(), node, bounds);
                        bindClick(view, node, flag);
                        addView(view);
                    }
                    // flag counts every node with non-null bounds, so it is the node's position
                    // among those nodes, not among the added views.
                    flag = flag + 1;
                }
            }
        }
        requestLayout();
    }

    /**
     * Nodes with style 0 get no click listener; otherwise PkClickListener receives this view, the
     * node, its flag and the constant 3.
     */
    public final void bindClick(View view, UINodeBean node, int flag) {
        if (node.style == 0) return;
        view.setOnClickListener(new PkClickListener(this, node, flag, 3));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childs = getChildCount();
        View child;
        int w, h;
        ActiveNode iNode;
        Rect bounds;
        for (int i = 0; i < childs; i++) {
            child = getChildAt(i);
            if (!(child instanceof ActiveNode)) continue;
            iNode = (ActiveNode) child;
            bounds = iNode.getRect();
            if (bounds == null) continue;
            // Children are forced to exactly their Rect size; the parent's measure specs are
            // ignored here and for this view's own size.
            w = MeasureSpec.makeMeasureSpec(bounds.width(), MeasureSpec.EXACTLY);
            h = MeasureSpec.makeMeasureSpec(bounds.height(), MeasureSpec.EXACTLY);
            child.measure(w, h);
        }
        setMeasuredDimension(contentWidth, contentHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childs = getChildCount();
        View child;
        ActiveNode iView;
        Rect bounds;
        for (int i = 0; i < childs; i++) {
            child = getChildAt(i);
            if (!(child instanceof ActiveNode)) continue;
            iView = (ActiveNode) child;
            bounds = iView.getRect();
            if (bounds == null) continue;
            // Rects are in this view's coordinates, so each child sits at its scaled design
            // position whatever l, t, r and b are.
            child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
    }

    public interface ActionListener {}
}
