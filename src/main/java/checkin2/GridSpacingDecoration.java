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
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        if (recyclerView.getChildAdapterPosition(view) > 3) {
            int topSpacing;
            if (dialog.useAlternateLayout) {
                topSpacing = DailyCheckInLMDialog.itemSpacing;
            } else {
                topSpacing = dialog.iconSize;
            }
            rect.top = topSpacing + topSpacing;
        }

        int spacing;
        if (dialog.useAlternateLayout) {
            spacing = DailyCheckInLMDialog.itemSpacing;
        } else {
            spacing = dialog.iconSize;
        }
        rect.left = spacing;

        if (dialog.useAlternateLayout) {
            spacing = DailyCheckInLMDialog.itemSpacing;
        } else {
            spacing = dialog.iconSize;
        }
        rect.right = spacing;
    }
}
