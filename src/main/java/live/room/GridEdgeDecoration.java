/*
 * Gives single-span items in a GridLayoutManager grid a top margin and splits the horizontal gap.
 * Span index 0 gets a full margin on its outer side and half on its inner side, and all other
 * indices get the reverse. The sides are swapped when LocaleHelper.isRtlLayout() reports a
 * right-to-left layout. Full-span items and views without grid layout params get no offsets.
 */
package live.room;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.json.SessionHolder;
import app.util2.LocaleHelper;
import app.util8.DisplayUtils;

import java.util.Objects;

public class GridEdgeDecoration extends RecyclerView.ItemDecoration {
    /**
     * Computed in the static block from DisplayUtils.dpToPx(6.0F), after checking that the
     * SessionHolder session is non-null. If it is null, NullPointerException is thrown during
     * class initialization.
     */
    public static final int SPACING;

    static {
        Objects.requireNonNull(SessionHolder.getInstance().session);
        SPACING = DisplayUtils.dpToPx(6.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if(params==null||params instanceof GridLayoutManager.LayoutParams == false)
            return;
        GridLayoutManager.LayoutParams parms = (GridLayoutManager.LayoutParams) params;
        if(parms.getSpanSize()!=1)
            return;

        switch (parms.getSpanIndex()) {
            case 0:
                if(LocaleHelper.isRtlLayout()) {
                    // In right-to-left order the first span sits on the right, so its full margin
                    // goes on the right side. For example, SPACING 12 gives left 6 and right 12.
                    outRect.left = SPACING / 2;
                    outRect.right = SPACING;
                    outRect.top = SPACING;
                } else {
                    outRect.left = SPACING;
                    outRect.right = SPACING / 2;
                    outRect.top = SPACING;
                }
            break;
            // Any span index above 0 lands here, which suits a two-column grid where index 1 is
            // the far column.
            default:
                if(LocaleHelper.isRtlLayout()) {
                    outRect.left = SPACING;
                    outRect.right = SPACING / 2;
                    outRect.top = SPACING;
                } else {
                    outRect.left = SPACING / 2;
                    outRect.right = SPACING;
                    outRect.top = SPACING;
                }
        }
    }

}
