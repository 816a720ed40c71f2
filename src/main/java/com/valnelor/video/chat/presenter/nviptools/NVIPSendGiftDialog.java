/*
 * Shows a centered, cancelable dialog built from an NVIPToolsMsgContent passed in the extras under
 * EXTRA_MSG. onRestoreState sizes the window to full width, reads the message, fills the avatar,
 * title, description and action button, and wires the close and action clicks.
 */
package com.valnelor.video.chat.presenter.nviptools;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.highlive.live.R;
import com.hl.letter.message.rong.notification.NVIPToolsMsgContent;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import app.banner4.ClickDispatcher;
import app.widget5.LabelImageView;
import util.strings.StringDecoder;
import in.DispatchClickListener;

public class NVIPSendGiftDialog extends LMDialogFragmentProxy {

    /**
     * Bundle key under which onRestoreState looks for the parcelable message.
     */
    public static final String EXTRA_MSG = StringDecoder.decode("", "");

    public static final String TAG = NVIPSendGiftDialog.class.getSimpleName();

    public NVIPToolsMsgContent msgContent;

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.gravity = Gravity.CENTER;
        builder.setCancelable(true);
        builder.setLayout(R.layout.ttoo);
        return builder.build();
    }

    public LabelImageView avatarView;

    public LMAppCompatTextView titleText;

    public LMAppCompatTextView descText;

    public LMAppCompatTextView actionButton;

    /**
     * Width matches the parent and height wraps the content.
     */
    @Override
    public void onRestoreState(Bundle argumentBundle) {
        ((DialogHolder) getDialogHelper()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Without extras or a message under the key, the views stay empty and the action button
        // gets no click listener; the close image is wired either way.
        Bundle extras = getExtras();
        if (extras != null) {
            msgContent = (NVIPToolsMsgContent) extras.getParcelable(EXTRA_MSG);
        }

        avatarView = findViewById4(R.id.ddllxx);
        titleText = findViewById4(R.id.iissgg);
        descText = findViewById4(R.id.iissff);
        actionButton = findViewById4(R.id.iissee);
        LabelImageView closeImage = findViewById4(R.id.ddkkaa);
        closeImage.setOnClickListener(new DispatchClickListener(this, 5));

        if (msgContent != null) {
            avatarView.loadImage(msgContent.getImage(), -1, null);
            titleText.setAppText(msgContent.getTitle());
            descText.setAppText(msgContent.getDesc());
            actionButton.setAppText(msgContent.getBtnContent());
            actionButton.setOnClickListener(new ClickDispatcher(this, 9));
        }
    }

    public NVIPSendRenvaTia listener;

    public interface NVIPSendRenvaTia {


    }
}
