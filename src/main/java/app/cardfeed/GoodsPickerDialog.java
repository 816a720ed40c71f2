/*
 * Shows a centred, cancelable dialog with a four-column grid of NamedItems, a close button and a
 * confirm button. The constructor only stores the items, currency and listener. createDialog
 * builds the window from the layout. onRestoreState then looks up the views, wires both buttons to
 * onClick, picks the icon and title by currency, and fills the grid through ItemListAdapter with a
 * staggered layout animation. Confirm dismisses the dialog and then places a bet of 10 through the
 * listener.
 */
package app.cardfeed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.follow.BettingFragment;
import app.follow.CurrencyType;
import app.follow.entity.NamedItem;
import app.follow.listener.SpacingItemDecoration;
import app.common.callback.BetEventListener;
import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import java.util.List;

import app.common.util.StringHelper;

/**
 *  功 能 描 述：挑选物品框
 */
public class GoodsPickerDialog extends LMDialogFragmentProxy implements View.OnClickListener {

    public RecyclerView recyclerView; //物品列表
    public LabelImageView closeButton; //关闭按钮
    public ServerImageView confirmButton; //确认按钮
    public TextView titleText; //标题

    public CurrencyType currency; //货币类型
    public BetEventListener listener; //投注监听
    /**
     * Handed to the adapter as the same list reference in onRestoreState.
     */
    public List<NamedItem> items;  //物品列表

    public LabelImageView goldIcon;
    public GoodsPickerDialog(List<NamedItem> items, CurrencyType currency, BetEventListener listener){
        this.items = items;
        this.currency = currency;
        this.listener = listener;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        // The dialog spans the full width, and its height wraps its content.
        builder.setLayout(R.layout.bbkkll, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        builder.gravity = Gravity.CENTER;
        builder.tag = StringHelper.convert("", "");
        builder.setCancelable(true);
        return builder.build();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The close button only dismisses; nothing is reported to the listener.
        if(viewId == R.id.eeyyhh){


            dismiss();
        }
        else if (viewId == R.id.eexxrr){
            // The dialog is dismissed before the bet call, so the bet runs with the dialog already
            // closing.
            dismiss(); //关闭对话框



            if(listener != null){ //投注监听
              // The listener must be a BettingFragment; any other BetEventListener makes this cast
              // throw.
              BettingFragment lister = (BettingFragment) listener;
              lister.placeBet(10);
            }
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Views are first looked up here, so onClick depends on onRestoreState having run.
        recyclerView = findViewById4(R.id.eeyyoo); //物品列表
        closeButton = findViewById4(R.id.eeyyhh); //关闭按钮
        confirmButton = findViewById4(R.id.eexxrr); // 投注按钮
        goldIcon =  findViewById4(R.id.eeuucc); // 图片
        titleText = findViewById4(R.id.ffffff); //标题

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);


        // With a null currency, the icon and title keep whatever the layout sets.
        if(currency!=null){
            if(currency == CurrencyType.GOLD){
                goldIcon.setImageResource(R.drawable.aarrrr); // 黄金图标
                titleText.setText(StringHelper.convert("",""));


            } else {
                goldIcon.setImageResource(R.drawable.ccddnn);
                titleText.setText(StringHelper.convert("", ""));
            }
        }

        //四列网格
        recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        //设置间距
        recyclerView.addItemDecoration(new SpacingItemDecoration(this));

        Animation animation=AnimationUtils.loadAnimation(context, R.anim.cchh);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animation);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // The delay is a fraction of the animation's duration, so with 1 each child starts one
        // full duration after the one before it, in list order.
        layoutAnimationController.setDelay(1);
        recyclerView.setLayoutAnimation(layoutAnimationController);

        //预设道具列表
        ItemListAdapter adapter = new ItemListAdapter(context,currency);

        recyclerView.setAdapter(adapter);
        // The adapter is attached before the list is assigned, so the notify call is what makes
        // the items show.
        adapter.items = this.items; //传入道具列表
        adapter.notifyDataSetChanged(); //通知布局加载
    }

}
