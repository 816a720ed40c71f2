/*
 * RecyclerView adapter that shows a list of ProductInfo entries as child item cards. It pushes
 * each entry into the GoodsSimpleCard found in the row's tag and then binds it.
 */
package app.cardfeed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import java.util.List;

import app.follow.entity.ProductInfo;

public class GoodsBagChildAdapter extends AbsRecyclerViewAdapter {
    public Context context;
    public List<ProductInfo> items;

    public GoodsBagChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null entries get -1; because the list is typed ProductInfo,
        // the instanceof test only filters out nulls.
        if (items != null && position >= 0 && position < items.size()) {
            Object object = items.get(position);
            if (object instanceof ProductInfo) {
                return BaseCard.CardType.CARD_MARKET_GOODS_BAG_CHILD_ITEM.ordinal();
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder.itemView != null) {
            Object object = holder.itemView.getTag(R.id.aaaaoo);
            if (object instanceof BaseCard) {
                BaseCard card = (BaseCard) object;
                if (card instanceof GoodsSimpleCard) {
                    GoodsSimpleCard goodsSimpleCard = (GoodsSimpleCard) card;
                    // Null entries are skipped, leaving the row as it was last bound.
                    ProductInfo data = items.get(position);
                    if (data != null) {
                        goodsSimpleCard.goods = data;
                        goodsSimpleCard.bindCard(holder, position, context, "");
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Builds the card for the ordinal from getItemViewType; a -1 type would index out of
        // range, so the list should hold no null entries.
        return CardFactory.createCard(BaseCard.CardType.values()[viewType]).createCardViewHolder(parent, viewType, context, "");
    }
}
