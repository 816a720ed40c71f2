/*
 * Spaces items in a linear list of the AR check-in dialog. Every item after the first gets a 22 dp
 * left inset, converted to pixels. Under other layout managers, items are left untouched.
 */
package checkin2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;

import com.hl.user.task.DailyCheckInLMDialogForAR;

public class LinearSpacingDecoration extends RecyclerView.ItemDecoration {

    public LinearSpacingDecoration(DailyCheckInLMDialogForAR dialog) {
    }

    @Override
    public void getItemOffsets(Rect rectangle, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rectangle, view, recyclerView, state);
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // Position 0, and a view with no adapter position, gets no left gap, so gaps fall only
        // between items.
        if (recyclerView.getChildAdapterPosition(view) > 0) {
            rectangle.left = DisplayUtils.dpToPx(22.0F);
        }
    }
}
