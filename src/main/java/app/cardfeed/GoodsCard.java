/*
 * Shows one banner entry as an image and a line of text. A click reports an event and opens the
 * grid page with type 1, using the banner's title, imageUrl and sortOrder. GoodsCardAdapter sets
 * goods for each position and then calls bindHolder on the card it finds in the root view's
 * R.id.aaaaoo tag.
 */
package app.cardfeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.callback.ReportEventUtils;
import app.follow.GridActivity;
import app.follow.entity.BannerInfo;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;

public class GoodsCard extends BaseCard {

    /**
     * Written by GoodsCardAdapter right before each bindHolder; a null value makes bindHolder skip
     * the binding.
     */
    public BannerInfo goods; //业务类

    public Context context;
    /**
     * bindHolder does not store its context argument; the click listener uses the context saved in
     * createHolder.
     */
    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, Context context, String snap) {
        if (holder == null || holder.itemView == null || context == null || goods == null) {
            return;
        }
        if (holder instanceof CardHolder) {
            // The image is loaded from goods.link, and the text view gets goods.imageUrl, the same
            // value passed as the grid page's second argument.
            CardHolder card = (CardHolder) holder;
            //加载图片
            card.image.loadImage(this.goods.link, R.drawable.aawwjj);
            //设置名称
            card.nameText.setText(this.goods.imageUrl);
        }
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType, Context context, String snap) {
        this.context = context;
        View cardView = LayoutInflater.from(context).inflate(R.layout.bbkkcc, parent, false);
        cardView.setTag(R.id.aaaaoo, this); //绑定实体类

        return new CardHolder(cardView);
    }


    public class CardHolder extends RecyclerView.ViewHolder {

        public SafeImageView image;
        public TextView nameText;
        public CardHolder(View cardView) {
            super(cardView);
            image = cardView.findViewById(R.id.ddmmnn);
            nameText = cardView.findViewById(R.id.iimmuu);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goods is read at click time, so the launch uses the entry this card was last
                    // bound to.
                    if (goods !=null){
                        //埋点上报
                        ReportEventUtils.reportPosition(1,1,goods.sortOrder,goods.title);
                        //启动网格页页面
                        GridActivity.launch(context,goods.title,goods.imageUrl,goods.sortOrder,1);

                    }

                }
            });
            // The plain tag holds the holder, which is separate from the card stored under
            // R.id.aaaaoo in createHolder.
            cardView.setTag(this); //绑定Holder
        }

    }

}
