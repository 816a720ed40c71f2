/*
 * Keeps a set of tip keys behind a count badge on the gift entry view. bind supplies the view and
 * any existing keys, addTip and clearTips change the set, and each change runs refresh, which
 * writes the count into the badge and hides it at zero. The first time the count rises above zero,
 * refresh also posts a LiveMarqueeMsgContent on the EventBus. addTip additionally plays a short
 * pulse-and-wiggle animation on the entry button.
 */
package com.valnelor.video.chat.presenter.tips;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.highlive.live.R;
import com.valnelor.video.chat.livemarquee.LiveMarqueeUiType;
import com.valnelor.video.chat.msgcontent.LiveMarqueeMsgContent;

import app.dialog5.GiftEntryView;

import util.strings.StringDecoder;

import java.util.HashSet;
import java.util.Set;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import app.assets.ResourceHelper;

import app.event.EventBus;

public class FirstRechargeNewUserTipsPresenter implements IFirstRechargeNewUserTipsPresenter {
    public GiftEntryView host;
    public TextView badgeView;
    /**
     * Being a set, adding a key that is already present leaves the count unchanged: calling
     * addTip("a") twice shows 1.
     */
    public Set<String> tipKeys = new HashSet<>();
    /**
     * Set once the marquee has been posted and not reset by clearTips or destroy, so the marquee
     * is posted at most once per presenter.
     */
    public boolean notified;
    public ObjectAnimator bounceAnimator;

    @Override
    public void clearTips() {
        tipKeys.clear();
        refresh();
    }

    @Override
    public void addTip(String key) {
        // Requires bind to have run first, since both refresh and the button lookup below use the
        // view it stores.
        tipKeys.add(key);
        refresh();
        View button = host.findViewById(R.id.aappvv);
        if (button != null) {
            // Pulse and wiggle the entry button unless it is already animating
            if (bounceAnimator == null || !bounceAnimator.isRunning()) {
                // Over 800 ms the scale dips to 0.9 at 200 ms, is back to 1 at 400 ms, peaks at
                // 1.1 at 600 ms and settles at 1. The rotation swings between -10 and 10 degrees
                // every 160 ms and ends at 0.
                bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(button,
                        PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0F, 1F),
                                Keyframe.ofFloat(0.25F, 0.9F), Keyframe.ofFloat(0.5F, 1F), Keyframe.ofFloat(0.75F, 1.1F),
                                Keyframe.ofFloat(1F, 1F)),
                        PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0F, 1F),
                                Keyframe.ofFloat(0.25F, 0.9F), Keyframe.ofFloat(0.5F, 1F), Keyframe.ofFloat(0.75F, 1.1F),
                                Keyframe.ofFloat(1F, 1F)),
                        PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0F, 0F),
                                Keyframe.ofFloat(0.2F, -10F), Keyframe.ofFloat(0.4F, 10F), Keyframe.ofFloat(0.6F, -10F),
                                Keyframe.ofFloat(0.8F, 10F), Keyframe.ofFloat(1F, 0F)))
                        .setDuration(800);
                bounceAnimator.start();
            }
        }
    }

    public boolean bind(@NonNull GiftEntryView view, ChatPageView host, Set<String> tipKeys) {
        this.host = view;
        badgeView = (TextView) view.findViewById(R.id.eevvss);
        // Incoming keys are merged into the current set; a null or empty set leaves the badge
        // untouched.
        if (tipKeys != null && tipKeys.size() > 0) {
            this.tipKeys.addAll(tipKeys);
            refresh();
        }
        return false;
    }

    @Override
    public void destroy() {
        tipKeys.clear();
        refresh();
    }

    public final void refresh() {
        int tips = tipKeys.size();
        badgeView.setText(String.valueOf(tips));
        if (tips > 0) {
            badgeView.setVisibility(View.VISIBLE);
            // The marquee is posted only the first time tips appear
            if (!notified) {
                notified = true;
                // The marquee uses UI type UI2 and takes its text from a string resource; its
                // colours, badge image and jump key come from StringDecoder, and mJumpIs is 1.
                LiveMarqueeMsgContent msgContent = new LiveMarqueeMsgContent();
                msgContent.mUiType = LiveMarqueeUiType.UI2.getUiType();
                msgContent.mContentTxt = ResourceHelper.getInstance().getString(R.string.bbyyff);
                msgContent.mBgStartColor = StringDecoder.decode("", "");
                msgContent.mBgEndColor = StringDecoder.decode("", "");
                msgContent.mBgBorderColor = StringDecoder.decode("", "");
                msgContent.mHeadBadgeImgUrl = StringDecoder.decode("",
                        "");
                msgContent.mJumpIs = 1;
                msgContent.mJumpKey = StringDecoder.decode("", "");
                EventBus.getInstance().post(msgContent);
            }
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }
}
