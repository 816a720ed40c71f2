/*
 * Renders a section card with a title taken from the section's subtitle, a two-column grid of the
 * section's items and a "more" link. The grid is filled through a GoodsGroupAdapter in mode 1. The
 * "more" link reports an event and opens the grid page with type 3. createHolder inflates the
 * layout and tags the root view with this card, so adapters can get the card back from a holder.
 * bindHolder then pushes the current goods into that holder's adapter. A touch listener on the
 * inner grid turns a short tap into a click on the card's root view.
 */
package app.cardfeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.callback.ReportEventUtils;
import app.follow.GridActivity;
import app.follow.entity.SectionInfo;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.hl.live.utils.CommonsSDK;

public class GoodsBagCard extends BaseCard {

    /**
     * Must be set before bindHolder; while it is null, bindHolder returns without touching any
     * view.
     */
    public SectionInfo goods; //业务实体类
    public Context context;

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, Context context ,String snap ) {
        // Stored before the null checks, so the "more" listener, which reads this field at click
        // time, uses the newest context even when binding stops early.
        this.context = context;
        if (holder == null || holder.itemView == null || context == null || goods == null) {
            return;
        }
        if (holder instanceof CardHolder) {
            CardHolder card = (CardHolder) holder;
            card.titleText.setText(goods.subtitle);
            // The adapter gets the same list reference, not a copy, so later changes to
            // goods.items show after the next notify.
            card.adapter.items = this.goods.items;
            // A full refresh is used because the whole list is swapped at once.
            card.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType, Context context, String snap) {
        this.context = context;
        View cardView = LayoutInflater.from(context).inflate(R.layout.bbkkdd, parent, false);
        // Tag R.id.aaaaoo holds this card object; GoodsGroupAdapter and GoodsCardAdapter read it
        // back in onBindViewHolder to find which card binds the holder.
        cardView.setTag(R.id.aaaaoo, this); //绑定实体类
        return new CardHolder(cardView);
    }

    /**
     * Non-static inner class, so its listeners read the outer card's goods, context, downX, downY
     * and bagList fields.
     */
    public class CardHolder extends RecyclerView.ViewHolder {

        public TextView titleText; //标题
        public GoodsGroupAdapter adapter;
        public CardHolder(View cardView) {
            super(cardView);
            titleText = cardView.findViewById(R.id.iimmuu); //标题
            // bagList is a field of the outer card, so it always points at the list of the holder
            // this card created last.
            bagList = cardView.findViewById(R.id.hhaall); //物品列表
            TextView moreText = cardView.findViewById(R.id.iimmpp); //更多文字
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goods is read when the click happens, so the report and the launch use
                    // whichever section was bound last.
                    if (goods!=null){
                        //埋点上报
                        ReportEventUtils.reportPosition(1, 3, goods.style, goods.title);
                        GridActivity.launch(context, goods.title, goods.subtitle, goods.style, 3);
                    }
                }
            });

            // Disables nested scrolling for the inner grid.
            bagList.setNestedScrollingEnabled(false); //禁用嵌套滚动
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            bagList.setLayoutManager(layoutManager); //两列网格

            bagList.setItemAnimator(null); //不使用动画
            // Mode 1 is passed on by the adapter into each item card's mode or style field.
            adapter = new GoodsGroupAdapter(context, 1);
            bagList.setAdapter(adapter);


            bagList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // The down position is kept in card fields until the matching ACTION_UP.
                        downX = event.getX();
                        downY = event.getY();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        float upX = event.getX();
                        float upY = event.getY();
                        double distance = Math.sqrt((downX - upX) * (downX - upX) + (downY - upY) * (downY - upY));
                        int touchSlop = CommonsSDK.getViewConfiguration().getScaledTouchSlop();

                        //如果移动距离不大于touchSlop，就执行一次itemView的Click事件
                        if (!(distance > touchSlop)) {
                            itemView.performClick();
                        }
                    }
                    // Returning false leaves the event to the RecyclerView, so its scrolling and
                    // item handling still work.
                    return false;

                }
            });
        }


    }

    public float downX, downY; //按下时的坐标
    public RecyclerView bagList;  //物品列表
}
