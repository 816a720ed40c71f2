/*
 * A centered, non-cancelable dialog fed by a PrivatePayLiveBean from its extras. It shows an
 * avatar, the viewer count, a duration that counts up each second, and a gift price with a coin
 * icon. It also shows an agree toggle and a help panel. onRestoreState binds views, wires clicks,
 * and starts the ticker on a main-looper handler. onEnter cancels that handler. On send, the
 * listener, cast to PrivatePayLiveWatcherController.PayDialogListener, decides whether to open a
 * link or send a GiftMessageRequest through HttpManager.
 */
package com.valnelor.video.chat.privatepaylive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.chat.model.Product;
import app.gift3.GiftMessageRequest;
import app.net.json.LinkRouter;
import app.util2.Analytics;
import app.util2.CountdownTimer;
import app.widget5.LabelImageView;
import app.assets.ResourceHelper;
import videodata.LiveVideoInfo;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class PrivateLivePayDialog extends LMDialogFragmentProxy implements View.OnClickListener {
    public static final String TAG = PrivateLivePayDialog.class.getSimpleName();
    public static final String KEY_PAY_LIVE_BEAN = StringDecoder.decode("", "");
    public LabelImageView closeBtn;
    public Group mainGroup;
    public Group helpGroup;
    public LabelImageView avatarView;
    public LMTextView viewerCountView;
    public LMTextView durationView;
    public LabelImageView helpIcon;
    public LMTextView helpView;
    public LabelImageView selectIcon;
    public LabelImageView giftIcon;
    public LabelImageView selectBtn;
    public LMTextView sendGiftView;
    public LabelImageView ruleBackBtn;
    public LMTextView acceptView;

    public PrivatePayLiveBean payLiveBean;
    public PayActionListener listener;
    /**
     * Starts true, so updateSelection in onRestoreState makes the send text clickable at once.
     */
    public boolean selected = true; // 是否选中同意
    /**
     * Copied from the bean and increased by one on each tick of durationTicker.
     */
    public long durationSeconds;

    /**
     * Declares no methods; onClick casts the listener to
     * PrivatePayLiveWatcherController.PayDialogListener, so any other implementation set here
     * fails with ClassCastException on close or send.
     */
    public interface PayActionListener {
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.uukk);
        builder.setCancelable(false);
        builder.gravity = Gravity.CENTER;

        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // With no extras or no bean, the views keep their layout defaults and the ticker is never
        // started.
        Bundle extrass = this.getExtras();
        if (extrass != null) {
            payLiveBean = extrass.getParcelable(KEY_PAY_LIVE_BEAN);
        }

        closeBtn = (LabelImageView) findViewById4(R.id.ddqqhh);
        mainGroup = (Group) findViewById4(R.id.cciikk);
        helpGroup = (Group) findViewById4(R.id.cciiii);
        avatarView = (LabelImageView) findViewById4(R.id.iv_user_avatar);
        viewerCountView = (LMTextView) findViewById4(R.id.tv_viewer_count);
        durationView = (LMTextView) findViewById4(R.id.tv_time_duration);
        helpIcon = (LabelImageView) findViewById4(R.id.iv_help);
        helpView = (LMTextView) findViewById4(R.id.tv_help);
        selectIcon = (LabelImageView) findViewById4(R.id.iv_select_icon);
        giftIcon = (LabelImageView) findViewById4(R.id.iv_send_gift_icon);
        selectBtn = (LabelImageView) findViewById4(R.id.iv_select_btn);
        sendGiftView = (LMTextView) findViewById4(R.id.tv_send_gift);
        ruleBackBtn = (LabelImageView) findViewById4(R.id.iv_rule_back);
        acceptView = (LMTextView) findViewById4(R.id.tv_accept);


        sendGiftView.setClickable(false);
        acceptView.setClickable(false);

        closeBtn.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        helpView.setOnClickListener(this);
        acceptView.setOnClickListener(this);
        selectIcon.setOnClickListener(this);
        sendGiftView.setOnClickListener(this);
        ruleBackBtn.setOnClickListener(this);

        // Sets the icons and send clickability from the current value of selected.
        updateSelection();

        if (payLiveBean != null) {

            // Ui
            avatarView.loadWithCallback(payLiveBean.avatar, R.drawable.aawwnn, null);
            viewerCountView.setAppText(String.valueOf(payLiveBean.viewerCount));
            giftIcon.loadWithCallback(payLiveBean.giftIcon, -1, null);
            sendGiftView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ggjjvv,payLiveBean.price));
            Drawable coin = null;
            if (payLiveBean == null) {
                coin = ResourceHelper.getInstance().getDrawable(R.drawable.ccnnhh);
            } else {
                // Gift type 102 and 103 each pick their own coin drawable, and any other value
                // picks the default; for example, 103 selects ccnnii.
                if (payLiveBean.giftType == 102) {
                    coin = ResourceHelper.getInstance().getDrawable(R.drawable.ccnnmm);
                } else if (payLiveBean.giftType == 103) {
                    coin = ResourceHelper.getInstance().getDrawable(R.drawable.ccnnii);
                } else {
                    coin = ResourceHelper.getInstance().getDrawable(R.drawable.ccnnhh);
                }
            }
            // setCompoundDrawables uses the drawable's own bounds, so without this the coin would
            // be drawn with empty bounds and not appear.
            coin.setBounds(0, 0, coin.getMinimumWidth(), coin.getMinimumHeight());
            sendGiftView.setCompoundDrawables(coin, null,null, null);
            // Duration
            durationSeconds = payLiveBean.durationSeconds;
            durationView.setAppText(CountdownTimer.formatHms(durationSeconds));
            handler.postDelayed(durationTicker, 1000);


            Analytics.track(12047);
        }

    }

    /**
     * Created when the dialog object is built, before onRestoreState posts to it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onEnter() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Called on restore and after each toggle; it keeps the icons and send clickability in step
     * with selected.
     */
    public final void updateSelection() {
        if (selected) {
            selectIcon.setImageResource(R.drawable.ccnnrr);
            selectBtn.setImageResource(R.drawable.ccnnll);
            sendGiftView.setClickable(true);
        } else {
            selectIcon.setImageResource(R.drawable.ccnnss);
            selectBtn.setImageResource(R.drawable.ccnnnn);
            sendGiftView.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeBtn) {
            if (listener != null) {
                PrivatePayLiveWatcherController controller =
                        ((PrivatePayLiveWatcherController.PayDialogListener) listener).controller;
                PrivatePayLiveWatcherController.WatcherCallback callback = controller.watcherCallback;
                if (callback != null && !controller.disabled) {
                    callback.onPayDialogClosed();
                }
            }
            dismiss();
        } else if (v == selectIcon || v == acceptView) {
            selected = !selected;
            updateSelection();
        } else if (v == helpIcon || v == helpView) {
            mainGroup.setVisibility(View.GONE);
            helpGroup.setVisibility(View.VISIBLE);
        } else if (v == sendGiftView) {
            // The selected check repeats the clickability gate, so sending needs both a listener
            // and agreement.
            if (listener != null && selected) {
                Context context = this.context;
                PrivatePayLiveWatcherController.PayDialogListener payListener =
                        (PrivatePayLiveWatcherController.PayDialogListener) listener;
                // In link mode, an empty link does nothing and no gift request is sent.
                if (payListener.openLink) {
                    if (!TextUtils.isEmpty(payListener.linkUrl)) {
                        LinkRouter.openUrl(context, payListener.linkUrl);
                    }
                } else {
                    PrivatePayLiveWatcherController controller = payListener.controller;
                    Product gift = payListener.gift;
                    // Without video info nothing is sent and onSendGiftStart is not called. The
                    // dialog stays open on this path, and the outcome goes to SendGiftCallback,
                    // built with the same controller and gift.
                    if (controller.videoInfo != null) {
                        PrivatePayLiveWatcherController.WatcherCallback callback = controller.watcherCallback;
                        if (callback != null) {
                            callback.onSendGiftStart();
                        }
                        LiveVideoInfo videoInfo = controller.videoInfo;
                        GiftMessageRequest request = new GiftMessageRequest(1, gift.id, videoInfo.videoId,
                                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                                gift.getPrice(), videoInfo.hostId,
                                new SendGiftCallback(controller, gift), videoInfo.sendScene, videoInfo.sendSource, true);
                        HttpManager.getInstance().send(request);
                    }
                }
            }
        } else if (v == ruleBackBtn) {
            mainGroup.setVisibility(View.VISIBLE);
            helpGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Counts up, not down. It stops when durationView is null or durationSeconds is 0 or less, so
     * a bean with duration 0 shows that value and never ticks. Removing before posting keeps at
     * most one pending tick; for example, 59 becomes 60 and is shown, then the next tick is
     * queued.
     */
    public final Runnable durationTicker = new Runnable() {
        @Override
        public void run() {
            if (durationView != null && durationSeconds > 0) {
                ++durationSeconds;
                handler.removeCallbacks(durationTicker);
                durationView.setAppText(CountdownTimer.formatHms(durationSeconds));
                handler.postDelayed(durationTicker, 1000);
            }
        }
    };

}
