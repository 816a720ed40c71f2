/*
 * Shows a send-gift row with an icon, a marquee action text and a count text that may carry a
 * duration. setData fills the row from a Product and its Player. While the view is visible,
 * refreshCallback is registered with the shared CountdownPoller, so each tick rewrites the count
 * text from the current data's duration. Tapping the count text opens SendGiftSetDialog through
 * the listener chain and dismisses the host. Tapping the icon or action text calls onProgressClick
 * instead.
 */
package app.gift;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;
import com.valnelor.video.chat.gift_v2.giftset.SendGiftSetDialog;

import app.dialog4.DelayMarqueeTextView;

import app.chat.model.ChatItemWrapper;
import app.chat.model.Product;

import app.chat.send.ErrorHandler.ActionCallback;
import app.chat.send.GiftSetDialogCallback;

import app.dispatch5.TaskRunnable;

import app.gift3.PlaybackNotifier;

import app.gift5.CountdownPoller;
import app.gift5.Tickable;

import app.listener2.MediaUtils;

import app.widget5.LabelImageView;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

public class SendGiftView extends ConstraintLayout implements View.OnClickListener {
    public LabelImageView iconImage;
    public DelayMarqueeTextView actionText;
    public LMAppCompatTextView countText;

    public PlaybackNotifier.Player data;

    /**
     * Must be an OptionCallback whose owner's progressListener is an ActionCallback, because
     * onClick casts along that chain.
     */
    @Nullable
    public SendGiftClickListener listener;

    public SendGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendGiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bbjjvv, this);
        iconImage = findViewById(R.id.ddmmbb);
        actionText = findViewById(R.id.iillmm);
        countText = findViewById(R.id.iillll);
        countText.setOnClickListener(this);
        actionText.setOnClickListener(this);
        iconImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == countText) {
            if (listener != null) {
                OptionCallback sgl = (OptionCallback) listener;
                if (sgl.owner.progressListener != null) {
                    ActionCallback vc3 = (ActionCallback) sgl.owner.progressListener;
                    // The dialog opens only when the host has both a dialogHost and a giftInfo;
                    // otherwise the tap does nothing.
                    if (vc3.outer.dialogHost != null && vc3.outer.giftInfo != null) {
                        SendGiftSetDialog sendGiftSetDialog = new SendGiftSetDialog();
                        Bundle sendGiftData = new Bundle();
                        // The bundle carries the host's firstArg and the gift id under fixed keys
                        // for the dialog to read.
                        sendGiftData.putString(StringDecoder.decode("", ""), vc3.outer.firstArg);
                        sendGiftData.putString(StringDecoder.decode("", ""), vc3.outer.giftInfo.getGiftId());
                        sendGiftSetDialog.setExtras(sendGiftData);
                        sendGiftSetDialog.callback = new GiftSetDialogCallback(vc3);
                        // The dialog is shown on the host's fragment manager before the host is
                        // dismissed, and GiftSetDialogCallback routes its result back to the same
                        // ActionCallback.
                        sendGiftSetDialog.show2(vc3.outer.getFragmentManager(), SendGiftSetDialog.TAG);
                        vc3.outer.dismiss();
                    }
                }
            }
        } else {
            if (listener != null) {
                OptionCallback sgl = (OptionCallback) listener;
                if (sgl.owner.progressListener != null) {
                    ((ActionCallback) sgl.owner.progressListener).onProgressClick();
                }
            }
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (actionText == null) return;
        if (visibility == View.VISIBLE) {
            //重启走马灯
            actionText.stopMarquee();
            actionText.startMarquee();
            CountdownPoller poller = CountdownPoller.PollerHolder.instance;
            // The poller's task list is shared. The contains check keeps a single registration
            // when VISIBLE is reported repeatedly, and the callback stays registered until a
            // non-visible change removes it.
            if (!poller.tasks.contains(refreshCallback)) {
                poller.tasks.add(refreshCallback);
            }
        } else {
            actionText.stopMarquee();
            CountdownPoller.PollerHolder.instance.tasks.remove(refreshCallback);
        }
    }

    public void setData(PlaybackNotifier.Player data) {
        // Stored before the null check, so refreshCallback sees null and does nothing after the
        // view is cleared.
        this.data = data;
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        Product product;
        if (data instanceof Product) {
            product = (Product) data;
        } else {
            product = ((ChatItemWrapper) data).content;
        }
        // Products that fail isValid hide the row and stop its marquee.
        if (product == null || !product.isValid()) {
            actionText.stopMarquee();
            setVisibility(GONE);
        } else {
            iconImage.loadImage(product.title, -1, null);
            // A duration of 45 gives the label, a separator, 45 and a suffix; zero or less shows
            // the label alone, the same rule refreshCallback applies on each tick.
            if (this.data.getDuration() > 0) {
                String content = ResourceHelper.getInstance().getString(R.string.ccggzz) + StringDecoder.decode("", "") + this.data.getDuration() + StringDecoder.decode("", "");
                countText.setAppText(content);
            } else {
                countText.setAppText(ResourceHelper.getInstance().getString(R.string.ccggzz));
            }
            actionText.setAppText(R.string.ccggyy);
            actionText.post(new TaskRunnable(this, 11));
            if (!TextUtils.isEmpty(product.summaryB)) {
                if (product.summaryB.startsWith(StringDecoder.decode("", ""))) {
                    setBackgroundColor(MediaUtils.parseColor(product.summaryB, R.color.yyww));
                } else {
                    setBackgroundColor(MediaUtils.parseColor(StringDecoder.decode("", "") + product.summaryB, R.color.yyww));
                }
            }
        }
    }

    /**
     * The tick target for CountdownPoller. It reads the data field on every tick, so a later
     * setData changes what it shows without registering again.
     */
    public Tickable refreshCallback = new Tickable() {
        @Override
        public void tick() {
            if(data == null){
                return;
            }
            if(data.getDuration() > 0){
                String content = ResourceHelper.getInstance().getString(R.string.ccggzz) + StringDecoder.decode("", "") + data.getDuration() + StringDecoder.decode("", "");
                countText.setAppText(content);
            }else {
                countText.setAppText(ResourceHelper.getInstance().getString(R.string.ccggzz));
            }
        }
    };

    public interface SendGiftClickListener {

    }
}
