/*
 * Shows one priced ItemDetail inside the grouped grid. It shows a name, a current price, an
 * optional struck-through original price, a discount label and a horizontal strip of bundled items
 * fed through GoodsBagChildAdapter. GoodsGroupAdapter sets goods and style and then calls
 * bindHolder. bindHolder multiplies each unit value by the level and picks the icon and name
 * colour by style. Tapping the card reports an event chosen by style and opens ProductBuyDialog;
 * short taps on the inner strip are forwarded to the card's click.
 */
package app.cardfeed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.callback.ReportEventUtils;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.follow.entity.ItemDetail;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import java.math.BigDecimal;

import app.common.util.StringHelper;

/**
 * -- 价格列表的实体卡片
 */
public class GoodsPriceCard extends BaseCard {

    public ItemDetail goods;  //卡片实体
    public Context context;
    /**
     * Comes from the group adapter's mode; values 1 to 3 choose report codes, and 2 or 3 choose
     * the alternate icon and name colour.
     */
    public int style; // 风格

    static {
        StringHelper.convert("", "");
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, Context context, String snap) {

        if (holder == null || holder.itemView == null || context == null || goods == null) {
            return;
        }
        if (holder instanceof CardHolder) {
            CardHolder card = (CardHolder) holder;

            // When goods.items is null, the inner adapter keeps the list from this recycled
            // holder's previous binding.
            if (goods.items != null) {
                //礼包子适配器
                GoodsBagChildAdapter adapter = card.adapter;
                adapter.items = goods.items; //礼包内物品列表
                adapter.notifyDataSetChanged(); // 数据刷新
            }

            //如果两个价格相等
           if (goods.width == goods.depth) {
               // Example: width 10, depth 10 and level 3 show a price of 30 with the original
               // price hidden.
               card.priceText.setText(String.valueOf(goods.width * goods.getLevel())); //设置价格
               card.originalPriceText.setVisibility(View.GONE);
           } else {
               //按goods.depth设置价格
               card.priceText.setText(String.valueOf(goods.depth * goods.getLevel()));
               // Example: width 12, depth 9 and level 2 show 18 as the price and 24 as the
               // struck-through original.
               card.originalPriceText.setText(String.valueOf(this.goods.width * goods.getLevel()));
               // setFlags replaces all paint flags with strike-through alone, not adding it to the
               // flags already set.
               card.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线

               card.originalPriceText.setVisibility(View.VISIBLE); // 显示原价
           }
           // Only a ratio below 1 counts as a discount; 1 or above hides the label.
           double ratio = goods.ratio;
           card.discountText.setVisibility(ratio < 1.0 ? View.VISIBLE : View.GONE); //有折扣时显示
           if (ratio < 1.0) {
                // The BigDecimal is built from the double's exact binary value; a ratio of 0.5
                // gives 50.0, which prints as "50" after stripping zeros, while products that are
                // not exact in binary print with many digits.
                String discount =  new BigDecimal(ratio * 100).stripTrailingZeros().toPlainString() +  StringHelper.convert("","");
                card.discountText.setText(ResourceHelper.getInstance().getFormattedString( R.string.qqvv ,
                        TextHelper.concat(discount,"\n")));
            }
            // The name text is filled from goods.iconUrl.
            card.nameText.setText(goods.iconUrl);  //物品名称

            // Styles 2 and 3 share one icon and colour; any other style, including 1, gets the
            // default pair.
            if ((style == 2 || style == 3)) {
                card.buyButton.setImageResource(R.drawable.ffffvv);//设置图标
                ChatHelper.setTextColorFromRes(R.color.bbnn,card.nameText);
            } else {
                card.buyButton.setImageResource(R.drawable.wwvv); //设置图标
                ChatHelper.setTextColorFromRes(R.color.hhhh,card.nameText); // 设置颜色
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType, Context context, String snap) {
        this.context = context;
        View cardView = LayoutInflater.from(context).inflate(R.layout.bbjjzz, parent, false);
        // The card is stored under R.id.aaaaoo so GoodsGroupAdapter can find it when binding this
        // holder.
        cardView.setTag(R.id.aaaaoo,this); //绑定实体类
        return new CardHolder(cardView);
    }

    /**
     * Non-static inner class, so the decoration, touch and click listeners read the outer card's
     * goods, style, context, downX and downY.
     */
    public class CardHolder extends RecyclerView.ViewHolder {

        public RecyclerView itemList; //物品列表
        public TextView priceText; //价格
        public LabelImageView buyButton; //礼包标签
        public TextView originalPriceText; //原价
        public TextView discountText; //折扣
        public TextView nameText;
        public GoodsBagChildAdapter adapter;

        public CardHolder(View cardView) {
            super(cardView);

            itemList = cardView.findViewById(R.id.hhaall);   //物品列表
            priceText = cardView.findViewById(R.id.iimmll);    //价格
            nameText = cardView.findViewById(R.id.iikkrr);     //名称
            discountText = cardView.findViewById(R.id.iiiitt); //折扣
            buyButton = cardView.findViewById(R.id.ddllrr); //礼包标签
            originalPriceText = cardView.findViewById(R.id.iimmss); //原价

            itemList.setNestedScrollingEnabled(false); //嵌套滚动
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL); //水平平铺
            itemList.setLayoutManager(manager);

            //加入padding
            itemList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) { //padding
                    // Sides not set here stay 0; for three items, position 0 gets left 8 dp and
                    // right 4 dp, position 1 gets left 8 dp only, and position 2 (the last) gets 8
                    // dp on both sides.
                    int pos = parent.getChildLayoutPosition(view);
                    outRect.left = DisplayUtils.dpToPx(8.0F);
                    // goods is read at layout time, so the offsets follow the entry this card was
                    // last bound to.
                    if (goods != null &&  goods.items!=null){
                        if (pos == goods.items.size()-1) { //最后一个
                            outRect.right = DisplayUtils.dpToPx(8.0F);
                        } else if (pos % 2 == 0) { //偶数填充
                            outRect.right = DisplayUtils.dpToPx(4.0F);
                        }
                    }

                }
            });

            itemList.setItemAnimator(null); //不设置动画

            itemList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX(); //触摸X
                        downY = event.getY(); // 触摸Y
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        float upX = event.getX(); //抬起X
                        float upY = event.getY(); //抬起Y
                        double distance = Math.sqrt((downX - upX) * (downX - upX) + (downY - upY) * (downY - upY));
                        int touchSlop = CommonsSDK.getViewConfiguration().getScaledTouchSlop();
                        //如果移动距离不大于touchSlop，就执行一次itemView的Click事件
                        if (!(distance > touchSlop)) {
                            itemView.performClick();
                        }
                    }
                    // Returning false lets the horizontal strip keep handling its own scrolling.
                    return false;
                }
            });

            // One child adapter is made per holder and reused on each rebind, with only its items
            // replaced.
            adapter = new GoodsBagChildAdapter(context);
            itemList.setAdapter(adapter);


            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //埋点上报
                    if (style == 1) {
                        // Styles 1 and 3 both report codes (4, 4) and style 2 reports (1, 2); any
                        // other style reports nothing but still opens the dialog.
                        ReportEventUtils.reportPosition(4,4 , goods.count, goods.subtitle);
                    } else if (style == 2) {
                        ReportEventUtils.reportPosition(1, 2, goods.count,goods.subtitle);
                    } else if (style == 3) {
                        ReportEventUtils.reportPosition(4, 4, goods.count, goods.subtitle);
                    }
                    //打开购买弹窗
                    LMDialogFragmentProxy dialog = new ProductBuyDialog(goods, style);
                    // The dialog is shown only when the context is an AppCompatActivity, since it
                    // needs that activity's support fragment manager.
                    if (context instanceof AppCompatActivity) {
                        dialog.showDialog(((AppCompatActivity) context).getSupportFragmentManager(), "");
                    }
                }
            });
        }
    }

    public float downX, downY;
}
