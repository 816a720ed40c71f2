/*
 * Shows the rules dialog and, when its button is tapped, closes it and opens the NFT detail screen
 * for the signed-in user. createDialog wraps the builder in DialogParams with style code 2 and a
 * full-width, content-height layout. onCreate2 connects the single button to onClick.
 */
package com.hl.nft.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.net3.UserManager;
import util.strings.StringDecoder;
import nft.ui.NftDetailActivity;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

/**
 * 规则弹窗
 */
public class NFTRuleDialog extends LMDialogProxy implements View.OnClickListener {

    public NFTRuleDialog(Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        BaseDialog.DialogBuilder<BaseDialog.DialogParams> styleBuilder = new BaseDialog.DialogParams(builder, 2);
        styleBuilder.setLayout(R.layout.ttff, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return styleBuilder.build();
    }

    @Override
    public void onCreate2() {
        findViewById2(R.id.iivvoo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iivvoo) {
            dismiss();
            // The detail screen is started for a result, which requires an Activity; with any
            // other context the tap just closes the dialog.
            if (context instanceof Activity) {
                NftDetailActivity.startForResult((Activity) context, UserManager.instance.getUserId(), UserManager.instance.getUserInfo().nickname, 101, 4);
            }
        }
    }
}
