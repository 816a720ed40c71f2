/*
 * Shows a prize popup for a ChargePrizeMsgContent. createDialog builds the undimmed layout,
 * onCreate2 looks up the views and wires three tap targets to dismiss, and onShow fills the gift
 * image and total value from prizeMsg. Callers must assign prizeMsg before the dialog is shown,
 * because onShow reads it only at that moment and does nothing while it is null.
 */
package com.hl.game.card.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.format.TextHelper;
import util.strings.StringDecoder;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.hl.game.GameBaseDialog;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.msgcontent.ChargePrizeMsgContent;

public class RechagePrizeDialog extends GameBaseDialog implements View.OnClickListener, DialogInterface.OnShowListener {
    public View rootView;
    public LoadingImageView giftImage;
    public LMTextView totalValueText;
    public ChargePrizeMsgContent prizeMsg;

    public RechagePrizeDialog(Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.uuvv);
        // A dim amount of 0 leaves whatever is behind the dialog undimmed.
        builder.dimAmount = 0.0F;
        return builder.build();
    }

    @Override
    public void onCreate2() {
        this.rootView = this.findViewById2(R.id.aazzpp);
        this.giftImage = (LoadingImageView)this.findViewById2(R.id.ggqqmm);
        this.totalValueText = (LMTextView)this.findViewById2(R.id.ggrrbb);
        TextView sendBtn = (LMTextView)this.findViewById2(R.id.ggqqii);
        ImageView closeView = (BitmapSafeImageView)this.findViewById2(R.id.wwyy);
        sendBtn.setOnClickListener(this);
        closeView.setOnClickListener(this);
        ((LoadingImageView)this.findViewById2(R.id.ggqqll)).setOnClickListener(this);
        // Registering this object as the show listener is what makes onShow run; without it the
        // image and value would never be filled.
        this.onShowListener = this;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ggqqll || viewId == R.id.ggqqii || viewId == R.id.wwyy) {
            dismiss();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (prizeMsg == null) {
            return;
        }
        // Each view is checked on its own, so a null view skips only its own field.
        if (this.giftImage != null) {
            this.giftImage.loadWithCallback(prizeMsg.getGiftUrl(), R.drawable.bbmmpp, null);
        }
        if (this.totalValueText != null) {
            // The total value is turned into text through TextHelper's builder before setAppText.
            this.totalValueText.setAppText(TextHelper.newBuilder("").append(prizeMsg.getTotalValue()).toString());
        }
    }
}
