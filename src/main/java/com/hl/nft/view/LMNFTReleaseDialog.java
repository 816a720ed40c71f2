/*
 * A centered dialog with cancel and confirm images. Both dismiss it; confirm then opens
 * NftDetailActivity for the current user's id and nickname, with 0xcd as the last argument. Each
 * time the dialog is shown, onShow saves a true flag under ConfigManager.HAD_NFT_PREFIX plus the
 * current user id.
 */
package com.hl.nft.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.preview.gl.AppHelper;
import app.widget5.LabelImageView;

import context.ConfigManager;

import util.strings.StringDecoder;

import app.net3.UserManager;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import nft.ui.NftDetailActivity;

public class LMNFTReleaseDialog extends LMDialogProxy implements BaseDialog.ViewBinder, View.OnClickListener{

    public LabelImageView cancelButton;

    public LabelImageView confirmButton;

    public LMNFTReleaseDialog(Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = StringDecoder.decode("", "");
        builder.setContentView(R.layout.ttee, -1, -2);
        builder.gravity = Gravity.CENTER;
        builder.viewBinder = this;
        builder.setCanceledOnTouchOutside(true);
        BaseDialog dialog = builder.build();
        return dialog;
    }

    @Override
    public void bindView(BaseDialog baseDialog, View view) {
        cancelButton = (LabelImageView)view.findViewById(R.id.ddjjdd);
        confirmButton = (LabelImageView)view.findViewById(R.id.iv_btn);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view == cancelButton){
            dismiss();
        }else if(view == confirmButton){
            dismiss();

            // getUser() is dereferenced for the nickname, so a current user must exist when
            // confirm is tapped.
            NftDetailActivity.start(context, UserManager.instance.getUserId(), UserManager.instance.getUser().nickname, 0xcd);
        }
    }


    @Override
    public void onShow() {
        super.onShow();
        ConfigManager.getInstance();
        // The key is per user, e.g. user id 42 gives HAD_NFT_PREFIX followed by 42.
        String userId = UserManager.instance.getUserId();
        // remember that this user already has an NFT
        AppHelper.saveBoolean(ConfigManager.HAD_NFT_PREFIX + userId, true);
    }
}
