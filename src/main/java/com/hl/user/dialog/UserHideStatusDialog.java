/*
 * Shows a small non-dimmed dialog for a message whose sender is hidden. createDialog builds the
 * dialog from a layout. onRestoreState reads a MessageFlowHideBean from the extras, finds the
 * avatar, name and close views, and fills them from the bean when one is present. The close click
 * goes through a ClickDispatcher bound to this dialog.
 */
package com.hl.user.dialog;

import app.handlers.ClickDispatcher;

import android.content.Context;
import android.os.Bundle;

import app.dialog3.AvatarView;

import app.util6.StringCodec;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.tallavik.immsgmodel.MessageFlowHideBean;

import app.comment.GradientTextView;

import app.widget5.LabelImageView;

public class UserHideStatusDialog extends LMDialogFragmentProxy {

    public AvatarView avatarView;
    public GradientTextView nameView;
    public MessageFlowHideBean hideBean;
    public static final String TAG = "UserHideStatusDialog";

    /**
     * This argument key is decoded once, when the class is initialised, and is then used to read
     * the bean from the extras.
     */
    public static final String ARG_MESSAGE = StringCodec.decode("", "");

    public HideStatusCallback callback;

    public static interface HideStatusCallback {
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.tag = StringCodec.decode("", "");

        builder.setContentLayout(R.layout.xxcc);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        params.dimAmount = 0f;
        params.setCancelable(true);
        return params.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        ((DialogHolder) getDialogHelper()).setSize(-1, -2);
        Bundle bundle = getExtras();
        if (bundle != null) {
            // getParcelable returns null when the key is absent, so hideBean stays null and the
            // views keep their layout defaults.
            hideBean = bundle.getParcelable(ARG_MESSAGE);
        }

        avatarView = (AvatarView) findViewById(R.id.eeaacc);
        nameView = (GradientTextView) findViewById(R.id.ccjjnn);
        LabelImageView closeButton = (LabelImageView) findViewById(R.id.ddrrff);
        // The close click is handed to ClickDispatcher together with this dialog and a fixed
        // action code, rather than handled here.
        closeButton.setOnClickListener(new ClickDispatcher(this, 26));
        if (hideBean != null) {
            // The avatar is loaded from the bean's title, with a placeholder drawable, and its
            // frame from the subtitle. The name text comes from content.
            avatarView.loadAvatar(hideBean.title, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
            avatarView.setHeadFrame(hideBean.subtitle);
            nameView.setAppText(hideBean.content);
        }
    }

}
