/*
 * Item decoration that puts a 5dp gap, converted to pixels, above and below every item when the
 * RecyclerView's layout manager is a LinearLayoutManager.
 */
package app.fragment.handlers;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.user.fra.KingdomListFrg;

import app.util8.DisplayUtils;

public class KingdomListSpacing extends RecyclerView.ItemDecoration {

    public KingdomListSpacing(KingdomListFrg fragment) {
        super();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // GridLayoutManager is a subclass of LinearLayoutManager and also gets the gap; any other
        // manager keeps only the offsets that super set.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            outRect.top = DisplayUtils.dpToPx(5.0f);
            outRect.bottom = DisplayUtils.dpToPx(5.0f);
        }
    }
}
