/*
 * A purchase dialog for one ItemDetail with an adjustable quantity. The constructor prepares the
 * item. onRestoreState finds the views, fills in the title, prices, id and a horizontal child
 * list, and wires up clicks. onClick closes the dialog, opens a FollowDialog, starts a purchase
 * through PurchaseHelper, or changes the quantity and reprices the totals. A price is level × unit
 * price × quantity, formatted by formatPrice. Tracking events report position 2 when payType is 1
 * and position 4 otherwise.
 */
package app.cardfeed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;
import app.common.callback.PlayerActionCallback;
import app.common.callback.ReportEventUtils;
import app.common.util.StringHelper;
import app.follow.entity.ItemDetail;
import app.follow.listener.DialogStateListener;
import app.follow.listener.SpacingDecoration;
import app.follow.listener.TouchDismissListener;
import app.net3.UserManager;
import app.widget5.LabelImageView;
import api.request2.PurchaseHelper;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import java.text.NumberFormat;
import java.util.Locale;

public class ProductBuyDialog extends LMDialogFragmentProxy implements  View.OnClickListener {


    public ConstraintLayout rootLayout;
    public ProgressBar progressBar;
    /**
     * This dialog writes to this object: level in the constructor, enabled set to false, and
     * status set to the quantity before a follow or a purchase.
     */
    public ItemDetail order;
    public int payType;
    public static final String dialogTag=StringHelper.convert("","");

    public PurchaseHelper payTask;
    /**
     * When true, the pay button returns before starting a purchase.
     */
    public boolean submitting;
    /**
     * Starts at 1. Decreasing stops at 1, and increasing has no upper limit.
     */
    public int quantity = 1;
    public TextView quantityView;
    public TextView totalPriceView;
    public TextView originalPriceView;
    public LabelImageView decreaseButton;
    public Handler mainHandler12 = new Handler(Looper.getMainLooper());

    /**
     * For a non-null item, level is set to the first id when ids is non-empty, and enabled is set
     * to false whatever ids holds.
     */
    public ProductBuyDialog(ItemDetail vipPackageItem,int type) {
        order = vipPackageItem;
        if (vipPackageItem!=null){
            if(vipPackageItem.ids!=null&&vipPackageItem.ids.size()>0){
                order.level=vipPackageItem.ids.get(0);
            }
            order.enabled=false;
        }
        this.payType =type;
    }

    /**
     * Formats with the Chinese locale and at least zero fraction digits, so whole values lose the
     * decimal point: 30.0 becomes "30" and 1234.5 becomes "1,234.5". replaceAll then removes every
     * match of a pattern from StringHelper.convert, treating it as a regular expression.
     */
    public final String formatPrice(double price) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.CHINA);
        format.setMinimumFractionDigits(0);
        String priceText = "";
        if (!TextUtils.isEmpty(format.format(price))) {
            priceText = format.format(price)
                    .replaceAll(StringHelper.convert("",""), "");
        } else {
            priceText = format.format(price);
        }
        return priceText;
    }


    /**
     * Reports the event type along with the order's count and subtitle, at position 2 or 4
     * depending on payType.
     */
    public final void  trackEvent(int type){
        if(payType==1){
            ReportEventUtils.reportPosition(type,2,order.count,order.subtitle);
        }else{
            ReportEventUtils.reportPosition(type,4,order.count,order.subtitle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The decoded values are not used further
        if (payTask != null) {
            StringHelper.convert("","");
            StringHelper.convert("","");
        }
    }

    @Override
    public BaseDialog createDialog(Context context) {
        // The content fills the whole window, the background is not dimmed, and the dialog can be
        // cancelled.
        BaseDialog.DialogBuilder builder =
                new BaseDialog.DialogBuilder<>(context);
        builder.setContentLayout(R.layout.bbjjkk,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BaseDialog.DialogParams param = new BaseDialog.DialogParams(builder, 2);
        param.dimAmount = 0F;
        param.tag = StringHelper.convert("","");
        param.setCancelable(true);
       return   param.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

        TextView titleView = (TextView) findViewById4(R.id.iimmqq);
        TextView daysView = (TextView) findViewById4(R.id.iimmnn);
        totalPriceView = (TextView) findViewById4(R.id.iimmll);
        originalPriceView = (TextView) findViewById4(R.id.iimmss);
        RecyclerView recyclerView = (RecyclerView) findViewById4(R.id.hhaaqq);
        // Nested scrolling and the item animator are turned off, and the list scrolls
        // horizontally.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacingDecoration(this));
        recyclerView.setItemAnimator(null);

        GoodsBagChildAdapter adapter=new GoodsBagChildAdapter(context);
        // The order's items are given to the adapter before it is attached to the list.
        adapter.items = order.items;
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        if (order != null) {
            titleView.setText(order.iconUrl);
            daysView.setText(order.text);
            // Initial prices assume a quantity of 1. For example, level 2, depth 30 and width 45
            // show "60" as the total and "90" as the original price.
            totalPriceView.setText(formatPrice(order.getLevel() * order.depth));
            originalPriceView.setText(formatPrice(order.getLevel() * order.width));
            // When the two unit prices are equal, the original price is hidden; otherwise it is
            // shown struck through.
            if (order.depth == order.width) {
                originalPriceView.setVisibility(View.GONE);
            } else {
                originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceView.setVisibility(View.VISIBLE);
            }
        }



        ((TextView)(findViewById4(R.id.iillzz))).setOnClickListener(this);
        ((TextView)(findViewById4(R.id.iiffvv))).setOnClickListener(this);
        ((LabelImageView)(findViewById4(R.id.ddmmhh))).setOnClickListener(this);
     decreaseButton=  ((LabelImageView)(findViewById4(R.id.ddmmii)));
        decreaseButton.setOnClickListener(this);
        quantityView=  ((TextView)(findViewById4(R.id.iimmkk)));
        progressBar=  ((ProgressBar)(findViewById4(R.id.zzoo)));
        TextView idView= (TextView)(findViewById4(R.id.iihhzz));
        // The id line is filled only when ids is non-empty; otherwise it keeps whatever the layout
        // gives it.
        if(order.ids!=null&&order.ids.size()>0){

            idView.setText(ResourceHelper.getInstance().getFormattedString(R.string.eennrr,order.ids.get(0)));
        }

   findViewById4(R.id.ddjjff).setOnClickListener(this);

        rootLayout = (ConstraintLayout)(findViewById4(R.id.eeuuff));
        ConstraintLayout   paayLayout = (ConstraintLayout)(findViewById4(R.id.eeuuee));
        paayLayout.setOnTouchListener(new TouchDismissListener(this));
        // Event 3 is reported each time the views are set up.
        trackEvent(3);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ddjjff) {
            this.dismiss();
        } else if (viewId == R.id.iillzz) {

            // Event 6 is reported first. The FollowDialog opens only when the context is an
            // AppCompatActivity, because its fragment manager is needed. When that dialog
            // finishes, this one is dismissed.
            trackEvent(6);
            if (context instanceof AppCompatActivity) {
                order.status=quantity;
                FollowDialog followDialog = new FollowDialog(order,payType,
                        new PlayerActionCallback(){
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {
                                ProductBuyDialog.this.dismiss();

                            }

                            @Override
                            public void onCancel() {

                            }

                        });
                followDialog.show2(
                        ((AppCompatActivity)context)
                                .getSupportFragmentManager(), dialogTag);
            }
        } else if (viewId == R.id.iiffvv) {

            // Event 5 and the new PurchaseHelper happen even when submitting stops the purchase
            // below.
            trackEvent(5);
            payTask = new PurchaseHelper();
            if (submitting) {
                return;
            }
            // status passes the current quantity to the purchase, and a DialogStateListener built
            // with this dialog receives the result.
            order.status=quantity;
            payTask.purchase(context, order, UserManager.instance.getUserId(), new DialogStateListener(this));
        } else if (viewId ==  R.id.ddmmhh) {
            // The increment happens before the comparison, so going from 1 to 2 already switches
            // the icon to ccllpp.
            if(++quantity>1){
                decreaseButton.setImageResource(R.drawable.ccllpp);
            }else{
                decreaseButton.setImageResource(R.drawable.ccllqq);
            }
            quantityView.setText(String.valueOf(quantity));
            // Totals are repriced using the new quantity. For example, depth 30, quantity 3 and
            // level 2 give "180".
            totalPriceView.setText( formatPrice(order.depth*quantity*order.getLevel()));
            originalPriceView.setText( formatPrice(quantity*order.width*order.getLevel()));
        }else if (viewId ==  R.id.ddmmii) {
            // At a quantity of 1 the decrease does nothing at all. Going from 2 to 1 switches the
            // icon back to ccllqq.
            if(quantity==1){
                return;
            }
            quantity--;
            if(quantity>1){
                decreaseButton.setImageResource(R.drawable.ccllpp);
            }else{
                decreaseButton.setImageResource(R.drawable.ccllqq);
            }

            quantityView.setText(String.valueOf(quantity));
            totalPriceView.setText( formatPrice(order.depth*quantity*order.getLevel()));
            originalPriceView.setText(  formatPrice(quantity*order.width*order.getLevel()));
        }
    }



    @Override
    public void onEnter() {
        // Removes every pending callback and message from this dialog's handler.
        mainHandler12.removeCallbacksAndMessages(null);
    }
}
