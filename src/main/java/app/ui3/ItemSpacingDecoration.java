/*
 * Adds spacing to each RecyclerView item: when the list uses a LinearLayoutManager or a subclass,
 * every item gets a 22 dp top and 15 dp left offset converted to pixels.
 */
package app.ui3;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live2.ConversationFragment;
import app.util8.DisplayUtils;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public ItemSpacingDecoration(ConversationFragment fragment) {
        super();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The superclass call zeroes the rect first, so other layout managers get no spacing at
        // all.
        super.getItemOffsets(outRect, view, parent, state);

        boolean isLinearLayout = parent.getLayoutManager() instanceof LinearLayoutManager;

        float topSpacingDp = 22.0F;
        float leftSpacingDp = 15.0F;

        if (isLinearLayout) {
            outRect.top = DisplayUtils.dpToPx(topSpacingDp);
            outRect.left = DisplayUtils.dpToPx(leftSpacingDp);
        }
    }
}
