/*
 * RecyclerView adapter that shows one multiplier cell per entry in data.ids. It binds each
 * MultiplierCard with the same whole ItemDetail, the optional listener and the current mode.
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

import app.common.callback.CardListener;

import app.follow.entity.ItemDetail;

public class GoodsMoneyAdapter extends AbsRecyclerViewAdapter {
    public Context context;
    public ItemDetail data;
    /**
     * Passed to each card as selectedIndex; starts at 1.
     */
    public int mode = 1;
    public CardListener extraInfo;

    public GoodsMoneyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // No data or no id list means zero cells.
        if (data == null || data.ids == null) {
            return 0;
        }
        return data.ids.size();
    }

    @Override
    public int getItemViewType(int position) {
        // While data is present, every non-negative position shares the money item type.
        if (data == null || position < 0) {
            return -1;
        }
        return BaseCard.CardType.CARD_MARKET_GOODS_MONEY_ITEM.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder.itemView != null && data != null) {
            Object object = holder.itemView.getTag(R.id.aaaaoo);
            if (object instanceof BaseCard) {
                BaseCard card = (BaseCard) object;
                if (card instanceof MultiplierCard) {
                    MultiplierCard multiplierCard = (MultiplierCard) card;
                    multiplierCard.data = data;
                    // A null extraInfo leaves the card's listener field untouched rather than
                    // clearing it.
                    if (extraInfo != null) {
                        multiplierCard.listener = extraInfo;
                    }
                    multiplierCard.selectedIndex = mode;
                    multiplierCard.bindCard(holder, position, context, "");
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is an ordinal into CardType.values(), so a -1 from getItemViewType cannot be
        // built into a card.
        return CardFactory.createCard(BaseCard.CardType.values()[viewType]).createCardViewHolder(parent, viewType, context, "");
    }
}
