/*
 * Sets item gaps in the check-in grid. Every item gets equal left and right insets, and items past
 * adapter position 3 also get a top inset of twice that amount. The inset is the fixed ITEM_OFFSET
 * in style B and otherwise the dialog's itemSpacing.
 */
package checkin2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.user.task.DailyCheckInLMDialog;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final DailyCheckInLMDialog dialog;

    public GridSpacingDecoration(DailyCheckInLMDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // Under any other layout manager, items keep the default offsets.
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        // Positions 0 to 3 get no top inset; e.g. with a spacing of 6 px, position 4 gets a top of
        // 12.
        if (recyclerView.getChildAdapterPosition(view) > 3) {
            int topSpacing;
            if (dialog.styleB) {
                topSpacing = DailyCheckInLMDialog.ITEM_OFFSET;
            } else {
                topSpacing = dialog.itemSpacing;
            }
            rect.top = topSpacing + topSpacing;
        }

        int spacing;
        if (dialog.styleB) {
            spacing = DailyCheckInLMDialog.ITEM_OFFSET;
        } else {
            spacing = dialog.itemSpacing;
        }
        rect.left = spacing;

        if (dialog.styleB) {
            spacing = DailyCheckInLMDialog.ITEM_OFFSET;
        } else {
            spacing = dialog.itemSpacing;
        }
        rect.right = spacing;
    }
}
