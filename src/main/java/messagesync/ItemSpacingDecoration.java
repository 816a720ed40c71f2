/*
 * Spaces the cells of the two-column package grid. Header and footer rows get no offsets. Each
 * item gets 12 dp below it, 12 dp on its outer side and 6 dp on its inner side.
 */
package messagesync;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final MessageSyncActivity activity;

    public ItemSpacingDecoration(MessageSyncActivity messageSyncActivity) {
        activity = messageSyncActivity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0 || pos == activity.adapter.getItemCount() - 1) {

            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        } else {
            // The header fills position 0, so items start at position 1 and odd positions are the
            // left column. For example, position 1 gets 12 dp left and 6 dp right, and position 2
            // gets 6 dp left and 12 dp right. That leaves 12 dp between neighbours, matching the
            // outer edges.
            if (pos % 2 == 1) {
                outRect.left = DisplayUtils.dpToPx(12.0F);
                outRect.right = DisplayUtils.dpToPx(6.0F);
            } else {
                outRect.left = DisplayUtils.dpToPx(6.0F);
                outRect.right = DisplayUtils.dpToPx(12.0F);
            }
            outRect.top = 0;

            outRect.bottom = DisplayUtils.dpToPx(12.0F);
        }
    }
}
