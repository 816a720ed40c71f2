/*
 * Adds vertical spacing to the invite group list rows. When the RecyclerView uses a
 * LinearLayoutManager, or a subclass such as GridLayoutManager, each item gets 5 dp above and 5 dp
 * below, so neighbouring items end up 10 dp apart. Other layout managers keep the default offsets,
 * and the constructor ignores its fragment argument.
 */
package app.fragment.handlers;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;

import com.hl.user.fra.InviteGroupListFra;

public class InviteItemDecoration extends RecyclerView.ItemDecoration {

    public InviteItemDecoration(InviteGroupListFra fra) {}

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutParams = parent.getLayoutManager();
        if (layoutParams instanceof LinearLayoutManager) {
            outRect.top = DisplayUtils.dpToPx(5.0F);
            outRect.bottom = DisplayUtils.dpToPx(5.0F);
        }
    }

}
