/*
 * RecyclerView decoration that adds a left gap of dpToPx(22) before every item except the first,
 * spacing the items evenly in a linear list.
 */
package checkin2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.user.task.DailyCheckInLMDialogForAR;

import app.util8.DisplayUtils;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public SpacingDecoration(DailyCheckInLMDialogForAR dailyCheckInLMDialogForAR) {
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 and views without an adapter position (NO_POSITION, -1) get no offset; grid
        // layouts also pass the check, because GridLayoutManager extends LinearLayoutManager.
        if ((parent.getLayoutManager() instanceof LinearLayoutManager) && parent.getChildAdapterPosition(view) > 0) {
            outRect.left = DisplayUtils.dpToPx(22.0f);
        }
    }
}
