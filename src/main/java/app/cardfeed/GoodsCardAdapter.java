/*
 * Feeds a list of BannerInfo into GoodsCard views. Every position in range maps to the
 * CARD_MARKET_GOODS_TYPE view type. onCreateViewHolder asks CardFactory for a card of that type
 * and lets it create the holder. onBindViewHolder reads the card back from the view tag, sets its
 * goods and binds it.
 */
package app.cardfeed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.follow.entity.BannerInfo;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import java.util.List;

/**
 * 物品卡片填充器
 */
public class GoodsCardAdapter extends AbsRecyclerViewAdapter {

    public Context context;
    /**
     * May be null, in which case the list shows zero rows.
     */
    public List<BannerInfo> goods;  //道具列表
    public GoodsCardAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (goods!= null && position < goods.size()){
            return BaseCard.CardType.CARD_MARKET_GOODS_TYPE.ordinal(); //物品卡片填充
        }
        // onCreateViewHolder indexes CardType.values() with this type, so only in-range ordinals
        // are valid there.
        return -1;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null || viewHolder.itemView == null){
            return;
        }
        //- 获取构建好的实体
        Object card = viewHolder.itemView.getTag(R.id.aaaaoo);
        // Cards of any other type are ignored. Each rebind overwrites the goods of the one card
        // object tied to this view.
        if (card instanceof BaseCard){
            if (card instanceof GoodsCard){
                GoodsCard goodsCard = (GoodsCard)card;
                goodsCard.goods = goods.get(position);
                //绑定holder
                goodsCard.bindHolder(viewHolder,position,context,"");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The ordinal returned by getItemViewType is turned back into its CardType constant.
        BaseCard card = CardFactory.createCard(BaseCard.CardType.values()[viewType]);  //按类型创建卡片
        return card.createHolder(parent,viewType,context,""); //卡片填充
    }

}
