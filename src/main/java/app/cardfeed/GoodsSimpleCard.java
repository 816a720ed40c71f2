/*
 * Shows one ProductInfo as an image fitted into an 80 dp box by its ratio, plus price, count text,
 * name and a tag icon. The caller sets goods and then calls bindHolder. createHolder tags the root
 * view with this card, like the other cards. The holder is a static nested class that only caches
 * the views.
 */
package app.cardfeed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.follow.entity.ProductInfo;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LabelImageView;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;

import app.common.util.StringHelper;

/**
 *  物品简单卡片
 */
public class GoodsSimpleCard extends BaseCard {

    /**
     * bindHolder checks the holder and context but reads this field directly, so it must be set
     * before binding.
     */
    public ProductInfo goods; //产品简单卡片
    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, Context context, String snap) {
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }
        if (holder instanceof CardHolder) {
            // The image path is goods.format when that is not empty, and goods.path otherwise.
            CardHolder card = (CardHolder) holder;
            //图片路径
            String path = TextUtils.isEmpty(goods.format) ? goods.path : goods.format;
            //按宽高比计算尺寸
            ViewGroup.LayoutParams params = card.image.getLayoutParams();
            //布局大小
            int size = DisplayUtils.dpToPx(80.0F);
            // goods.price is used as a width-to-height ratio; if 80 dp is 200 px, a price of 2
            // gives 200×100, 0.5 gives 100×200, and 1 falls to the else branch for 200×200.
            if (goods.price > 1) {
                params.width = size;
                params.height = (int) (size / goods.price);
            } else {
                params.width = (int) (size * goods.price);
                params.height = size;
            }
            //设置大小
            card.image.setLayoutParams(params);
            // The image is loaded after the new size is applied.
            card.image.loadImage(path, R.drawable.aawwjj);

            card.priceText.setText(goods.sku);

            // The count text for goods.stock is written into subText through VcallUtils with an
            // empty suffix.
            VcallUtils.setTextWithCount(new StringBuilder(), this.goods.stock, "",
                    card.subText);

            card.nameText.setText(StringHelper.convert("","") + goods.height);

            // The tag icon depends on whether goods.width, as text, equals the converted string.
            if(StringHelper.convert("","").equals("" + goods.width)){
                card.tagIcon.setImageResource(R.drawable.ddllcc);
            }else {
                card.tagIcon.setImageResource(R.drawable.aarrrr);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType, Context context, String snap) {
        View cardView = LayoutInflater.from(context).inflate(R.layout.bbjjyy, parent, false);
        cardView.setTag(R.id.aaaaoo, this); //绑定实体类
        return new CardHolder(cardView);
    }

    /**
     * Static, so a holder keeps no link to any card; data reaches it only through bindHolder.
     */
    public static class CardHolder extends RecyclerView.ViewHolder {

        public SafeImageView image;  //图片
        public TextView nameText;    //名称
        public TextView priceText;   //价格
        public TextView subText;     //副名称
        public LabelImageView tagIcon; // 标签图标

        public CardHolder(View cardView) {
            super(cardView);
            image = cardView.findViewById(R.id.ddmmll);   //图片
            nameText = cardView.findViewById(R.id.iimmrr); //名称
            priceText = cardView.findViewById(R.id.iimmqq); //价格
            subText = cardView.findViewById(R.id.iimmll); //副名称
            tagIcon = cardView.findViewById(R.id.ddmmjj); //标签图标
        }
    }

}
