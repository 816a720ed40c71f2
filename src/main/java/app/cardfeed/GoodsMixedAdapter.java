/*
 * RecyclerView adapter for a grid that mixes section headers (SectionInfo) with goods
 * (ItemDetail). It picks a card type per entry and a matching span, so headers and single-count
 * goods fill a whole row. Binding pushes the entry and the adapter's mode into whichever card is
 * found in the row's tag. The attached RecyclerView must use a GridLayoutManager.
 */
package app.cardfeed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import java.util.List;

import app.follow.entity.ItemDetail;
import app.follow.entity.SectionInfo;

public class GoodsMixedAdapter extends AbsRecyclerViewAdapter {
    public Context context;
    public List<Object> items;
    public int mode;

    public GoodsMixedAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            Object object = items.get(position);
            if (object instanceof SectionInfo) {
                return BaseCard.CardType.CARD_MARKET_TYPE_TEXT.ordinal();
            } else if (object instanceof ItemDetail) {
                ItemDetail item = (ItemDetail) object;
                // A count of 1 selects the full-width bag item card; any other count selects the
                // regular goods card.
                if (item.count == 1) {
                    return BaseCard.CardType.CARD_MARKET_GOODS_BAG_ITEM.ordinal();
                } else {
                    return BaseCard.CardType.CARD_MARKET_GOODS_ITEM.ordinal();
                }
            }
        }
        // Null entries, other types and out-of-range positions give -1, which onCreateViewHolder
        // cannot turn into a card type.
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast assumes a GridLayoutManager; any other layout manager throws here.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An empty or null list falls back to one cell.
                if (items == null || items.isEmpty()) {
                    return 1;
                }
                Object object = items.get(position);
                if (object instanceof SectionInfo) {
                    return layoutManager.getSpanCount();
                } else if (object instanceof ItemDetail) {
                    ItemDetail item = (ItemDetail) object;
                    // Example with a span count of 3: a header and a count-1 item each take a
                    // whole row, while three items with count 2 share the next row at one cell
                    // each.
                    if (item.count == 1) {
                        return layoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                } else if (object instanceof List) {
                    // List entries are also given a whole row.
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder.itemView != null) {
            Object object = holder.itemView.getTag(R.id.aaaaoo);
            if (object instanceof BaseCard) {
                BaseCard card = (BaseCard) object;
                Object data = items.get(position);
                // A section header is bound only when the tagged card is a GoodsBagCard; otherwise
                // the entry is skipped.
                if (card instanceof GoodsBagCard && data instanceof SectionInfo) {
                    GoodsBagCard goodsBagCard = (GoodsBagCard) card;
                    goodsBagCard.goods = (SectionInfo) data;
                    goodsBagCard.bindCard(holder, position, context, "");
                } else if (data instanceof ItemDetail) {
                    if (card instanceof GoodsBagItemCard) {
                        GoodsBagItemCard goodsBagItemCard = (GoodsBagItemCard) card;
                        goodsBagItemCard.data = (ItemDetail) data;
                        // Mode is passed on so the bag item card can report its event and open its
                        // dialog with it; the price card receives it as style.
                        goodsBagItemCard.mode = mode;
                        goodsBagItemCard.bindCard(holder, position, context, "");
                    } else if (card instanceof GoodsPriceCard) {
                        GoodsPriceCard goodsPriceCard = (GoodsPriceCard) card;
                        goodsPriceCard.goods = (ItemDetail) data;
                        goodsPriceCard.style = mode;
                        goodsPriceCard.bindCard(holder, position, context, "");
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CardFactory.createCard(BaseCard.CardType.values()[viewType]).createCardViewHolder(parent, viewType, context, "");
    }
}
