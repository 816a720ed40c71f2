/*
 * Adds horizontal gaps between RecyclerView items. The first item gets a 12dp left and 10dp right
 * margin, and every later item only a 10dp right margin, converted to pixels on each call.
 */
package app.lordenix;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.video.chat.vcall.partymode.dialog.LordeNixControlDialog;

import app.util8.DisplayUtils;

public class LordeNixSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Keeps no state, so spacing depends only on each item's adapter position.
     */
    public LordeNixSpacingDecoration(LordeNixControlDialog lordeNixControlDialog) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Non-linear layouts keep the zero offsets set by the base call.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = DisplayUtils.dpToPx(12.0F);
            outRect.right = DisplayUtils.dpToPx(10.0F);
        } else {
            outRect.right = DisplayUtils.dpToPx(10.0F);
        }
    }
}
