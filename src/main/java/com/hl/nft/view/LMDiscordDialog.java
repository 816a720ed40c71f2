/*
 * Builds a centered dialog with close, join and invite buttons. createDialog registers this object
 * as the view binder, so bindView wires the buttons once the layout is inflated. onClick matches
 * the clicked view against those fields. Every handled click casts the listener to
 * NftDetailActivity and closes the dialog through it. Before closing, join opens a link through
 * LinkRouter, and invite records an invite for the current user id in PrefsStore.
 */
package com.hl.nft.view;

import app.settings3.PrefsStore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.net.json.LinkRouter;
import app.widget5.LabelImageView;

import util.strings.StringDecoder;

import app.net3.UserManager;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import nft.ui.NftDetailActivity;

public class LMDiscordDialog extends LMDialogProxy implements BaseDialog.ViewBinder, View.OnClickListener{
    /**
     * A null listener makes every click a no-op; a non-null one must be an NftDetailActivity or
     * the casts in onClick fail.
     */
    public final DiscordDialogListener listener;

    public LabelImageView closeButton;
    public TextView joinButton;
    public TextView inviteButton;

    public LMDiscordDialog(Context context, DiscordDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = StringDecoder.decode("", "");
        // -1 and -2 equal the platform's MATCH_PARENT and WRAP_CONTENT values for width and
        // height.
        builder.setContentView(R.layout.ooqq, -1, -2);
        builder.gravity = Gravity.CENTER;
        builder.viewBinder = this;
        // Closing by an outside touch does not go through onClick or the activity.
        builder.setCanceledOnTouchOutside(true);
        BaseDialog dialog = builder.build();
        return dialog;
    }

    @Override
    public void bindView(BaseDialog baseDialog, View view) {
        closeButton = (LabelImageView)view.findViewById(R.id.ddjjdd);
        joinButton = (TextView)view.findViewById(R.id.iiooee);
        inviteButton = (TextView)view.findViewById(R.id.iiooii);

        closeButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(listener == null ){
            return;
        }
        if(view == closeButton){
            ((NftDetailActivity) listener).dismissDiscordDialog();
        }else if(view == joinButton){
            NftDetailActivity activity = (NftDetailActivity) listener;
            LinkRouter.openApp(activity);

            activity.dismissDiscordDialog();
        }else if(view == inviteButton){
            NftDetailActivity activity = (NftDetailActivity) listener;
            PrefsStore.getInstance(activity).inviteUser(UserManager.instance.getUserId(), false);
            activity.dismissDiscordDialog();
        }
    }


    /**
     * Declares no methods; it serves only as the listener's type.
     */
    public interface DiscordDialogListener{
    }
}
