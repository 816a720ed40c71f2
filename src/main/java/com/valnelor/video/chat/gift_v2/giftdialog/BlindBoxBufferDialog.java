/*
 * A centered dialog that shows a blind-box buffer message: a background image, a content text and
 * an action button whose image depends on hostMode. Callers must set msgContent, hostMode and
 * listener before onCreate2 runs, because the views are filled there only once. With no msgContent
 * the views stay empty and the button gets no click handler. Clicks go to
 * BlindBoxBufferClickListener, which reads these same public fields.
 */
package com.valnelor.video.chat.gift_v2.giftdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.valnelor.video.chat.msgcontent.LiveBlindBoxBufferMsgContent;

import util.strings.StringDecoder;

import app.widget5.LabelImageView;

public class BlindBoxBufferDialog extends LMDialogProxy {

    public LiveBlindBoxBufferMsgContent msgContent;
    public BlindBoxBufferDialogListener listener;
    /**
     * True selects the host button image and the H5-panel click path; false selects the user
     * button image and the count-update path.
     */
    public boolean hostMode;
    public TextView contentText;
    public LabelImageView bgImage;
    public LabelImageView actionButton;

    /**
     * Has no methods. The click listener casts any instance to LiveRoomFragment3.BlindBoxListener
     * to reach the room fragment.
     */
    public interface BlindBoxBufferDialogListener {

    }

    public BlindBoxBufferDialog(Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.tag = StringDecoder.decrypt("", "");
        builder.setLayout(R.layout.mmyy);
        builder.gravity = Gravity.CENTER;
        //设置弹窗样式
        builder.style = R.style.aaddvv;
        return builder.build();
    }

    @Override
    public void onCreate2() {
        ((DialogHolder) getDialogWindow()).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The views are looked up after the window has been sized to fill the screen in both
        // directions.
        bgImage = (LabelImageView) findViewById2(R.id.ddjjzz);
        actionButton = (LabelImageView) findViewById2(R.id.ddiirr);
        contentText = (TextView) findViewById2(R.id.iiiihh);
        if (msgContent != null) {
            contentText.setText(msgContent.getContent());
            bgImage.loadWithCallback(msgContent.getBgImg(), -1, null);
            // Only the button image differs between host and viewer; the content text and
            // background are the same for both.
            if (hostMode) {
                actionButton.loadWithCallback(msgContent.getHostBtUrl(), -1, null);
            } else {
                actionButton.loadWithCallback(msgContent.getUserBtUrl(), -1, null);
            }
            // The listener is attached only when msgContent exists, which keeps the click path
            // from reading a null message.
            actionButton.setOnClickListener(new BlindBoxBufferClickListener(this));
        }
    }
}
