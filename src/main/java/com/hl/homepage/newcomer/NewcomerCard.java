/*
 * Creates and fills one award cell. createViewHolder inflates the cell and tags the view with this
 * card under aaaaoo so the adapter can find it. bindViewHolder fills the name, count and image
 * from awards at the position. Cell size comes from the shared layoutManager width, so awards and
 * layoutManager must be set before binding.
 */
package com.hl.homepage.newcomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.newcomer.bean.NewcomerAwardInfo;
import com.hl.homepage.view.card.BaseCard;

import java.util.List;

import app.widget5.LabelImageView;

import app.util8.DisplayUtils;

public class NewcomerCard extends BaseCard {
    public List<NewcomerAwardInfo> awards;
    public GridLayoutManager layoutManager;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Context context, String pageTag) {
        // Holders of another class, or a missing list, are skipped and keep whatever they showed
        // before.
        if (!(holder instanceof NewcomerCard.ViewHolder)) {
            return;
        }
        if (awards == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        // position must be below awards.size(); the adapter's item count equals that size.
        NewcomerAwardInfo info = awards.get(position);
        if (info != null) {
            // Without a layout manager nothing is written, so a recycled cell keeps its previous
            // content.
            if (layoutManager != null) {
                // Three cells share the width less two 8 dp gaps; e.g. width 1080 px at 3 px per
                // dp gives (1080 - 48) / 3 = 344 px, with integer division.
                int itemW = (layoutManager.getWidth() - DisplayUtils.dpToPx(8.0F) * 2) / 3;
                viewHolder.nameText.setText(info.getName());
                viewHolder.countText.setText(info.getCount());
                ViewGroup.LayoutParams params = viewHolder.imageView.getLayoutParams();
                // Square image at half the cell size, 172 px in that example.
                params.width = params.height = itemW/2;
                viewHolder.imageView.setLayoutParams(params);
                viewHolder.imageView.loadWithCallback(info.getImg(), -1, null);
                ViewGroup.LayoutParams layoutParam = viewHolder.itemView.getLayoutParams();
                // The cell itself is square, itemW on both sides.
                layoutParam.width = layoutParam.height = itemW;
                viewHolder.itemView.setLayoutParams(layoutParam);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String pageTag) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.bboonn, parent, false);
        itemView.setTag(R.id.aaaaoo, this);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final LabelImageView imageView;
        public final TextView nameText;
        public final TextView countText;

        public ViewHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.iiqqrr);
            imageView = itemView.findViewById(R.id.eennyy);
            nameText = itemView.findViewById(R.id.iiqqqq);
            // Stores the holder under the default tag, separate from the card stored under aaaaoo.
            itemView.setTag(this);
        }

    }
}
