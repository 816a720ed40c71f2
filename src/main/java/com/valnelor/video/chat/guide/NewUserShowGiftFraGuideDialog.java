/*
 * A dialog that greets the current user by nickname, shows a store message with an optional gift
 * icon, and waits for a confirm tap. onCreate2 binds the views, starts the avatar and icon loads,
 * and hooks a layout listener and a transition watcher to the MotionLayout. Closing depends on the
 * confirmed flag: before confirmation, dismiss only runs the motion layout back to its start.
 * After it, dismiss closes the dialog, and dismissDirectly closes it in either case.
 */
package com.valnelor.video.chat.guide;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import app.assets.ResourceHelper;
import app.chat.model.Product;
import app.gift.guide.GiftImageLoadCallback;
import app.gift.guide.GuideLayoutListener;
import app.gift.guide.GuideTransitionWatcher;
import app.widget5.LabelImageView;
import util.strings.StringDecoder;
import app.net3.UserManager;

public class NewUserShowGiftFraGuideDialog extends LMDialogProxy implements View.OnClickListener {

    public static final String HIGHLIGHT_TOKEN = StringDecoder.decode("", "");

    public final String avatarUrl;
    public LabelImageView avatarView;
    public AppCompatButton confirmButton;
    public LMAppCompatTextView titleView;
    public LMAppCompatTextView contentView;
    public Product userInfo;
    public GuideConfirmListener confirmListener;

    public MotionLayout motionLayout;
    public boolean confirmed = false;

    public NewUserShowGiftFraGuideDialog(@NonNull Context context, Product userInfo, String avatarUrl) {
        super(context);
        this.avatarUrl = avatarUrl;
        this.userInfo = userInfo;
    }

    // Closes the dialog without running the exit transition.
    public static void dismissDirectly(NewUserShowGiftFraGuideDialog dialog) {
        dialog.superDismiss();
    }

    private void superDismiss() {
        super.dismiss();
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayout(R.layout.pppp);
        // The dialog is built through DialogParams with 2 as its second argument, and touching
        // outside it does not close it.
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.setCanceledOnTouchOutside(false);
        return params.build();
    }

    @Override
    public void dismiss() {
        if (confirmed) {
            superDismiss();
        } else {
            // motionLayout is only set in onCreate2, so this path needs the dialog to have been
            // created first.
            motionLayout.transitionToStart();
        }
    }

    @Override
    public void onCreate2() {
        avatarView = (LabelImageView) findViewById2(R.id.bbllyy);
        confirmButton = (AppCompatButton) findViewById2(R.id.yycc);
        titleView = (LMAppCompatTextView) findViewById2(R.id.iinnaa);
        contentView = (LMAppCompatTextView) findViewById2(R.id.iimmyy);
        motionLayout = (MotionLayout) findViewById2(R.id.ffggzz);
        confirmButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarView.loadWithCallback(avatarUrl, R.drawable.aawwnn, null);
        }
        // 设置标题
        String username = UserManager.instance.getUser().nickname;
        String titleText = ResourceHelper.getInstance().getFormattedString(R.string.ffeejj, username);
        titleView.setText(titleText);
        // 设置内容
        String content = UserManager.instance.getStore().message;
        // A null or empty store message falls back to the ffeeii string resource.
        if (TextUtils.isEmpty(content)) {
            content = ResourceHelper.getInstance().getString(R.string.ffeeii);
        }
        SpannableString contentSpan = new SpannableString(content);
        int match = content.indexOf(StringDecoder.decode("", ""));
        // end is the match position plus HIGHLIGHT_TOKEN's length; a match at 12 with a
        // three-character token gives end 15. Because match must be greater than 0, a token at the
        // very start gets no icon.
        int end = match + HIGHLIGHT_TOKEN.length();
        if (match > 0) {
            String iconUrl = userInfo != null ? userInfo.title : "";
            // The icon URL is the Product's title, or an empty string when no Product was given.
            // The image arrives later through GiftImageLoadCallback, after the text below has
            // already been set.
            CommonsSDK.loadImage(iconUrl, new GiftImageLoadCallback(this, contentSpan, match, end));
        }
        contentView.setAppText(contentSpan);

        ViewTreeObserver ot = motionLayout.getViewTreeObserver();
        ot.addOnGlobalLayoutListener(new GuideLayoutListener(this));
        motionLayout.setTransitionListener(new GuideTransitionWatcher(this));
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            if (confirmListener != null) {
                // confirmed is only set when a confirmListener exists. Without one, the button
                // does nothing and dismiss keeps running the reverse transition.
                confirmed = true;
                confirmListener.onConfirm();
            }
        }
    }

    public interface GuideConfirmListener {
        void onConfirm();
    }
}
