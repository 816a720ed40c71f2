/*
 * Dialog showing the outcome of activating a box. It inflates dialog_box_active_result, shows a
 * default gift picture, then loads the result's gift icon. It either shows the amount or swaps
 * picture and amount for a fixed hint, depending on the result's gold value. Either button closes
 * it. treasureBox must be assigned before the dialog's view is created, since onCreate2 reads it
 * only once.
 */
package com.valnelor.video.chat.bonus.gold;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.valnelor.video.chat.ChestManager;
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantPresenter;

import app.format.TextHelper;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.treasure.DialogImageLoadListener;
import app.widget5.BitmapSafeImageView;

public class BoxActiveResultDialog extends LMDialogProxy implements View.OnClickListener {
    /**
     * Read only in onCreate2. Later changes do not refresh the shown views. While it is null, the
     * dialog shows only the default gift drawable, and the views keep their layout visibility.
     */
    public ChestManager.ChestResult treasureBox;
    public ActiveResultListener listener;
    public BoxActiveResultDialog(Context context) {
        super(context);
    }

    public interface ActiveResultListener {

    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.dialog_box_active_result);
        builder.gravity = 55;
        builder.dismissListener = new BaseDialog.DismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                if(listener!=null){
                    String bonusAppKey = TreasurePendantPresenter.bonusAppKey;
                    String result = StringDecoder.decode("", "");
                }
            }
        };
        return builder.build();
    }

    @Override
    public void onCreate2() {
        findViewById2(R.id.btn_open).setOnClickListener(this);
        findViewById2(R.id.btn_close).setOnClickListener(this);
        TextView amountView = (TextView) findViewById2(R.id.tv_count);
        BitmapSafeImageView imageView = (BitmapSafeImageView) findViewById2(R.id.iv_gift);
        TextView hint = (TextView) findViewById2(R.id.tv_hint);
        // The default drawable is set first, so the card shows a placeholder until the remote icon
        // arrives or if it never does.
        Drawable drawable = ResourceHelper.getInstance().getDrawable(R.drawable.ic_box_gift_default);
        imageView.setImageDrawable(drawable);

        if(treasureBox!=null){
            // A null or empty giftIcon is turned into "", so loadImage always receives a non-null
            // string.
            String bottlePic = TextUtils.isEmpty(treasureBox.giftIcon)?"":treasureBox.giftIcon;
            CommonsSDK.loadImage(bottlePic, new DialogImageLoadListener(this,imageView));
            // gold 1 shows the picture and the amount built from exp. Case 2 and every other
            // value, including 0, hide picture and amount and show box_active_result_hint, so case
            // 2 and default behave identically.
            switch (treasureBox.gold){
                case 1:
                    hint.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    amountView.setVisibility(View.VISIBLE);
                    TextHelper.setTextFromBuilder(new StringBuilder(StringDecoder.decode("", "")), treasureBox.exp, amountView);
                    break;

                case 2:
                    hint.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    amountView.setVisibility(View.GONE);
                    hint.setText(R.string.box_active_result_hint);
                    break;
                default:
                    hint.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    amountView.setVisibility(View.GONE);
                    hint.setText(R.string.box_active_result_hint);
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons only dismiss, which also fires the dismiss listener set in createDialog.
        // Clicks from any other view wired to this listener do nothing.
        if(id == R.id.btn_open || id == R.id.btn_close){
            dismiss();
        }
    }


}
