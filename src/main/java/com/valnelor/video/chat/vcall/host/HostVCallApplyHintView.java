/*
 * Shows a host a hint dialog about one vcall user and passes the host's button taps back to the
 * hint manager. bindUser records the user and hint type, fills the avatar, level badge and name,
 * and picks which button row is visible. toggleDialog builds or tears down the BaseDialog that
 * holds these views, and onClick turns each tap into a hint type for manager.onHintAction. The
 * view fields are public and not assigned in this class, so they must be set from outside before
 * bindUser can fill them.
 */
package com.valnelor.video.chat.vcall.host;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.bridge2.FollowConstants;
import app.format.TextHelper;
import app.util2.ChatUtils;
import app.vcall2.DialogCloseListener;
import app.vcall2.DialogDismissListener;
import app.vcall2.DialogHideListener;
import app.vcall2.FragmentDialogViewBinder;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import util.strings.StringDecoder;

public class HostVCallApplyHintView implements View.OnClickListener {

    public LinearLayout applyLayout;
    public LMTextView otherHangupButton;
    public LMTextView applyButton;
    public LinearLayout resultLayout;
    public LMTextView hangupButton;
    public LMTextView titleText;

    public LabelImageView avatar;
    public BitmapSafeImageView levelBadge;
    public LMTextView nameText;
    public LMTextView hintText;

    public BaseDialog dialog;

    public VCallUser user;
    public HostVCallHintManage.HostVCallHintType hintType;
    public Context context;
    public HostVCallHintManage manager;

    public HostVCallApplyHintView(Context context, HostVCallHintManage manager) {
        this.context = context;
        this.manager = manager;
    }

    public void bindUser(VCallUser user, HostVCallHintManage.HostVCallHintType type) {
        // A null user leaves the previously bound user and type in place.
        if (user == null) {
            return;
        }
        this.user = user;
        this.hintType = type;
        // User and type stay recorded even when the views are not attached yet, but nothing is
        // drawn in that case.
        if (hintText == null) {
            return;
        }
        hintText.setAppText("");
        // level must be a non-null numeric string, and so must verifiedType when present;
        // otherwise Integer.parseInt throws NumberFormatException.
        FollowConstants.setLevelIcon(levelBadge, Integer.parseInt(user.level));
        TextHelper.setAppTextFromBuilder(new StringBuilder(), user.nickname, "", nameText);
        if (!ChatUtils.isEmpty(user.avatarUrl)) {
            avatar.loadImage(user.avatarUrl, R.drawable.aawwnn, null);
        } else {
            avatar.setImageResource(R.drawable.aawwnn);
        }
        if (user.verifiedType != null) {
            avatar.setVirefiedType(Integer.parseInt(user.verifiedType));
        }
        // type must be non-null, because switching on a null enum throws NullPointerException. Any
        // type other than these three leaves the title and rows as they were. For example,
        // SQ_HOST_APPLY_TIMEOUT hides the apply row and shows the result row.
        switch (type) {
            case SQ_HOST_APPLY:
                titleText.setAppText(R.string.iirrpp);
                resultLayout.setVisibility(View.GONE);
                applyLayout.setVisibility(View.VISIBLE);
                break;
            case SQ_HOST_APPLY_AUDIENCE_DISACCEPT:
                titleText.setAppText(R.string.iirrqq);
                applyLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                break;
            case SQ_HOST_APPLY_TIMEOUT:
                titleText.setAppText(R.string.iirrrr);
                applyLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void toggleDialog(boolean show) {
        // A dialog that is already showing is kept. One that exists but is not showing is replaced
        // by a freshly built dialog, since only isShow() is checked.
        if (show && dialog != null && dialog.isShow()) {
            return;
        }
        if (!show) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } else {
            Context builderContext = context;
            BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(builderContext);
            String title = StringDecoder.decode("", "");
            builder.title = title;
            int width = -1;
            int height = -2;
            builder.setLayout(R.layout.xxmm, width, height);
            BaseDialog.DialogParams config = new BaseDialog.DialogParams(builder, 2);
            config.dimAmount = 0.0f;
            config.viewBinder = new FragmentDialogViewBinder(this);
            config.showListener = new HostVCallDialogShowListener(this);
            config.hideListener = new DialogHideListener(this);
            config.closeListener = new DialogCloseListener(this);
            config.dismissListener = new DialogDismissListener(this);
            dialog = config.build();
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Views other than these three buttons are ignored.
        if (v == otherHangupButton) {
            manager.onHintAction(HostVCallHintManage.HostVCallHintType.SQ_HOST_APPLY_OTHER_HANGP);
        } else if (v == applyButton) {
            manager.onHintAction(HostVCallHintManage.HostVCallHintType.SQ_HOST_APPLY);
        } else if (v == hangupButton) {
            manager.onHintAction(HostVCallHintManage.HostVCallHintType.SQ_HOST_APPLY_HANGP);
        }
    }
}
