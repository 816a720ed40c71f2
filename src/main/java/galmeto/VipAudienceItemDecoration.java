/*
 * RecyclerView decoration that, under a LinearLayoutManager, gives the first item 10dp above and
 * 2dp below, and every other item 2dp above and below. The fragment passed in is not kept.
 */
package galmeto;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.live.activity.audience.view.fragment.VipAudienceFragment;

import app.util8.DisplayUtils;

public class VipAudienceItemDecoration extends RecyclerView.ItemDecoration {


    public VipAudienceItemDecoration(VipAudienceFragment fragment) {

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Other layout managers keep only the offsets set by super.
        if (manager instanceof LinearLayoutManager) {
            int adapterPosition = parent.getChildAdapterPosition(view);
            if (adapterPosition == 0) {
                outRect.top = DisplayUtils.dpToPx(10);
                outRect.bottom = DisplayUtils.dpToPx(2);
            } else {
                // Neighbouring gaps add up to 2 + 2 = 4dp everywhere, including between the first
                // and second items.
                outRect.top = DisplayUtils.dpToPx(2);
                outRect.bottom = DisplayUtils.dpToPx(2);
            }
        }
    }
}
