/*
 * Centered confirmation dialog that shows a message and, on confirm, either shows a toast or sends
 * an unbind request for that same string. onViewCreated binds the close and confirm views and sets
 * the text, and onClick dispatches on the tapped view. The request's NftUnbindCallback reads this
 * dialog's listener and context when the response arrives, after the dialog has already been
 * dismissed.
 */
package com.hl.nft.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import util.strings.StringDecoder;
import app.remote.CheckRequest;
import app.util8.ToastCompat;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

public class NFTUnbindDialog extends LMDialogProxy implements BaseDialog.ViewCallback, View.OnClickListener {
    /**
     * Shown as the message and also sent as the request payload, so one string serves both
     * purposes.
     */
    public String content;
    /**
     * Only the value 3 changes behaviour: it shows a toast instead of sending the unbind request.
     */
    public int unbindType;
    public TextView messageText;
    public TextView confirmText;
    public LabelImageView closeView;
    public UnbindListener listener;

    public NFTUnbindDialog(Context context, String s, int type, UnbindListener listener) {
        super(context);
        content = s;
        unbindType = type;
        this.listener = listener;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.ttii, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.gravity = Gravity.CENTER;
        builder.viewBinder = this;
        builder.setCancelable(true);
        return builder.build();
    }

    @Override
    public void onViewCreated(BaseDialog dialog, View contentView) {
        closeView = contentView.findViewById(R.id.ddjjdd);
        messageText = contentView.findViewById(R.id.jjbbbb);
        confirmText = contentView.findViewById(R.id.iizzww);
        closeView.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        messageText.setText(content);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, neither the close nor the confirm view reacts to taps, and the
        // dialog can only be cancelled.
        if (listener == null) return;
        if (v == closeView) {
            dismiss();
        } else if (v == confirmText) {
            boolean isBoundLink = (unbindType == 3);
            if (isBoundLink) {
                ToastCompat.showResToast(context, R.string.ffhhuu, Toast.LENGTH_LONG);
            } else {
                //解绑操作
                CheckRequest request = new CheckRequest(content, new NftUnbindCallback(NFTUnbindDialog.this));
                HttpManager.getInstance().sendRequest(request);
            }
            // Dismissal happens right after the request is queued, so the response is handled by
            // NftUnbindCallback and not by this dialog's views.
            dismiss();
        }
    }

    public interface UnbindListener {
    }
}
