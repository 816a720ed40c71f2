/*
 * Gives each cell of a RecyclerView an 8dp left gap and a right gap chosen from its position and
 * the item count of the host dialog's current order.
 */
package app.follow.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cardfeed.ProductBuyDialog;
import app.follow.entity.ItemDetail;
import app.util8.DisplayUtils;

public class SpacingDecoration extends RecyclerView.ItemDecoration{

    public final ProductBuyDialog host;
    public SpacingDecoration(ProductBuyDialog host){
        this.host = host;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        final int base = DisplayUtils.dpToPx(8.f);

        outRect.left = base;
        final ItemDetail order = host.order;
        if(order!=null && order.items!=null){
            // With 5 order items, position 4 gets 8dp, 0 and 2 get 4dp, and 1 and 3 get none; with
            // no order or items only the left gap is set.
            if(position == order.items.size()-1){
                outRect.right = base;
            }else if(position%2 == 0){
                outRect.right = DisplayUtils.dpToPx(4.0F);
            }
        }
    }
}
