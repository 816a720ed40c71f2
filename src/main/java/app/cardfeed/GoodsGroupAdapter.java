/*
 * Fills a grid from a list of ItemDetail entries. An entry with count 1 gets the bag-item card;
 * any other count gets the goods-item card. The span lookup set on attach makes count-1 entries,
 * sections and nested lists fill a whole row, while other entries take one column. Cards are
 * created by CardFactory from the view type. At bind time each card is read back from the view tag
 * and receives its entry plus this adapter's mode.
 */
package app.cardfeed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.follow.entity.ItemDetail;
import app.follow.entity.SectionInfo;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import java.util.List;

/**
 * 产品分组适配器
 */

public class GoodsGroupAdapter extends AbsRecyclerViewAdapter {
    /**
     * Assigned directly by the owning card, which then calls notifyDataSetChanged; null shows
     * nothing.
     */
    public List<ItemDetail> items;
    public Context context;
    /**
     * Copied into each bound card, as mode for bag-item cards and as style for price cards.
     */
    public int mode;

    public GoodsGroupAdapter(Context context, int mode) {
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
           Object obj = this.items.get(position);
           if (obj instanceof ItemDetail){
               // Example: count 1 gives CARD_MARKET_GOODS_BAG_ITEM, and count 3 gives
               // CARD_MARKET_GOODS_ITEM.
               if (((ItemDetail)obj).count == 1) {
                   return BaseCard.CardType.CARD_MARKET_GOODS_BAG_ITEM.ordinal();
               }
               return BaseCard.CardType.CARD_MARKET_GOODS_ITEM.ordinal();
           }
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast needs a GridLayoutManager on the RecyclerView before the adapter attaches;
        // GoodsBagCard keeps this order by setting the manager before setAdapter.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 根据位置和条目类型，返回 Span SIZE

                // 1.如果item 为空 直接返回 1
                if (items == null || items.isEmpty()) {
                    // An empty or null list gets a span of 1 for any position asked about.
                    return 1;
                }
                Object obj = items.get(position);
                if (obj instanceof SectionInfo //分组或数量为1的条目占满一行
                        || (obj instanceof ItemDetail && ((ItemDetail) obj).count == 1)) {
                    // Example: with a span count of 2, a count-1 entry returns 2 and fills its
                    // row, while count-3 entries return 1 and sit two per row.
                    return layoutManager.getSpanCount();
                }
                if (obj instanceof List){
                    return layoutManager.getSpanCount();

                }
                return 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null || viewHolder.itemView == null) {
            return;
        }
        Object card = viewHolder.itemView.getTag(R.id.aaaaoo);
        if (card instanceof BaseCard) { // 从标签取出卡片
            BaseCard card1 = (BaseCard) card;
            // The card type was chosen from the entry's count when the holder was created, so the
            // instanceof checks below match that choice.
            Object obj = items.get(position); // 实体是ItemDetail
            if (obj instanceof ItemDetail) {

                if (card instanceof GoodsBagItemCard) { // 道具卡片
                    GoodsBagItemCard goodsCard = (GoodsBagItemCard) card1;
                    //绑定数据
                    goodsCard.data = (ItemDetail) obj;
                    // Mode flows into the bag-item card here and into the price card's style
                    // below.
                    goodsCard.mode = mode;
                    //更新ViewHolder
                    goodsCard.bindHolder(viewHolder, position, context, "");
                } else if (card instanceof GoodsPriceCard) { //商品卡片
                    GoodsPriceCard goodsCard = (GoodsPriceCard) card1;
                    //绑定物品
                    goodsCard.goods = (ItemDetail) obj;
                    //绑定风格
                    goodsCard.style = mode;
                    //刷新数据
                    goodsCard.bindHolder(viewHolder, position, context, "");
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseCard card = CardFactory.createCard(BaseCard.CardType.values()[viewType]);
        return card.createHolder(parent, viewType, context, "");
    }
}
