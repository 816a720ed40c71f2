/*
 * Binds a gift-bag goods cell. It picks a cover URL from the first product and loads it through
 * CoverLoadCallback, which later resizes the cover or shows a placeholder, then shows the title,
 * the prices and a badge. The adapter sets data and mode before calling bindCard. The inner
 * CardHolder's click handler reads those card fields at tap time to report an event and open a
 * GiftSendDialog.
 */
package app.cardfeed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.hl.live.utils.classload.ImageUtils;

import app.common.callback.ReportEventUtils;

import app.widget5.ServerImageView;

import app.follow.entity.ItemDetail;
import app.follow.entity.ProductInfo;

public class GoodsBagItemCard extends BaseCard {
    public Context context;
    public ItemDetail data;
    public int mode;

    @Override
    public void bindCard(RecyclerView.ViewHolder holder, int position, Context context, String scene) {
        // Saved before the guards so the click handler has a context even when binding stops
        // early.
        this.context = context;
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }
        if (this.data == null) {
            return;
        }
        if (!(holder instanceof CardHolder)) {
            return;
        }
        CardHolder cardHolder = (CardHolder) holder;
        ItemDetail data = this.data;
        ProductInfo info = null;
        if (data.items != null && data.items.size() > 0) {
            info = data.items.get(0);
            String cover = info.path;
            // The cover defaults to path; format replaces it only when format is non-empty and the
            // count 2 with sold 2506 case does not hold.
            if (2 == data.count && info.sold == 2506) {
                cover = info.path;
            } else if (!TextUtils.isEmpty(info.format)) {
                cover = info.format;
            }
            ImageUtils.loadImage(cover, -1, -1, new CoverLoadCallback(this, cover, holder));
            cardHolder.title.setText(info.sku);
        }
        if (data.ids != null && data.ids.size() > 0) {
            int price = data.ids.get(0);
            // When width equals depth, the cell shows width times level with no struck price.
            // Otherwise the first id is scaled by each: for example, id 10 with depth 3 and width
            // 5 shows 30 and a struck-through 50.
            if (data.width == data.depth) {
                int realPrice = data.width * data.getLevel();
                cardHolder.price.setText(String.valueOf(realPrice));
                cardHolder.originalPrice.setVisibility(View.GONE);
            } else {
                cardHolder.price.setText(String.valueOf(price * data.depth));
                cardHolder.originalPrice.setText(String.valueOf(price * data.width));
                cardHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                cardHolder.originalPrice.setVisibility(View.VISIBLE);
            }
        }
        // The badge shows only when ratio is below 1.
        cardHolder.badge.setVisibility(data.ratio < 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder createCardViewHolder(ViewGroup parent, int viewType, Context context, String scene) {
        View view = LayoutInflater.from(context).inflate(R.layout.bbkkii, parent, false);
        view.setTag(R.id.aaaaoo, this);
        RecyclerView.ViewHolder holder = new CardHolder(view);
        return holder;
    }

    /**
     * A non-static inner class, so the click handler sees the owning card's current data, mode and
     * context.
     */
    public class CardHolder extends RecyclerView.ViewHolder {
        public ServerImageView cover;
        public TextView title;
        public TextView price;
        public TextView originalPrice;
        public TextView badge;

        public CardHolder(View view) {
            super(view);

            cover = view.findViewById(R.id.ddooyy);
            title = view.findViewById(R.id.iimmqq);
            price = view.findViewById(R.id.iimmll);
            originalPrice = view.findViewById(R.id.iimmss);
            TextView extraText = view.findViewById(R.id.iimmoo);
            badge = view.findViewById(R.id.iimmtt);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemDetail item = data;
                    // Modes 1 and 3 report the same event arguments and mode 2 reports different
                    // ones. Any other mode reports nothing but still opens the dialog.
                    if (mode == 1) {
                        ReportEventUtils.reportPosition(4, 1, item.count, item.subtitle);
                    } else if (mode == 2) {
                        ReportEventUtils.reportPosition(1, 2, item.count, item.subtitle);
                    } else if (mode == 3) {
                        ReportEventUtils.reportPosition(4, 1, item.count, item.subtitle);
                    }
                    GiftSendDialog dialog = new GiftSendDialog(context, data, mode);
                    dialog.show();
                }
            });

            view.setTag(this);
        }
    }
}
