/*
 * Shows live-room bulletins as a banner that slides in, scrolls and slides out. showBulletin and
 * media clear pending replays, call display, and post a ShowRunnable that calls display again
 * after ten minutes. display checks the page and views, cancels running animators, sets the icon
 * and text, and registers a layout listener that builds new animators once sizes are known. The
 * views and animators live in public fields that the listener classes read and write.
 */
package com.valnelor.video.chat.presenter.bulletin;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.msgcontent.BulletinMsgContent;
import com.valnelor.video.chat.presenter.common.LiveType;

import app.live.room.LiveRoomFragment3;

import app.bulletin.BulletinInfo;

import app.widget5.SafeImageView;
import app.widget5.MarqueeTextView;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import app.assets.ResourceHelper;

import app.util8.DisplayUtils;

public class LiveBullenInPresenter implements ILiveBullenInPresenter {
    public ChatPageView fragment;

    public MarqueeTextView primaryText;

    public MarqueeTextView secondaryText;

    public SafeImageView avatarView;

    public View container;

    /**
     * Set by the layout listener for each bulletin, then cancelled and nulled by display before
     * the next one.
     */
    public ValueAnimator slideInAnimator = null;

    public ValueAnimator slideOutAnimator = null;

    /**
     * Bound to the main looper, so replays posted here run on the UI thread that owns the views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public LiveBullenInPresenter() {
        LiveType type = LiveType.WATCH_LIVE;
    }


    @Override
    public boolean attachView(@NonNull View rootView, ChatPageView chatPageView) {

        // The page must be a LiveRoomFragment3, or this cast throws ClassCastException.
        this.fragment = chatPageView;
        ((LiveRoomFragment3) fragment).getLiveType();
        primaryText = rootView.findViewById(R.id.yyqq);
        secondaryText = rootView.findViewById(R.id.yypp);
        container = rootView.findViewById(R.id.yytt);
        avatarView = rootView.findViewById(R.id.ppkk);
        return true;
    }

    @Override
    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }


    public void display(String text, String avatarUrl, final boolean hideFloatingAvatar) {
        if (fragment == null) {
            return;
        }
        if (primaryText == null || secondaryText == null) {
            return;
        }
        if (container == null) {
            return;
        }

        // 当前Activity处于不是活的状态
        if (!((BaseFra) fragment).isActivityAlive()) {
            return;
        }

        // A new bulletin replaces the current one at once: both old animators are stopped and
        // dropped before the layout listener makes new ones.
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
            slideInAnimator = null;
        }

        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
            slideOutAnimator = null;
        }

        int margin = DisplayUtils.dpToPx(1);
        Drawable megaphoneIcon = ResourceHelper.getInstance().getDrawable(R.drawable.aakkvv);
        int size = (margin * 12);
        // setCompoundDrawables draws with the drawable's own bounds, so the 12dp square bounds are
        // set first; one drawable object serves both text views.
        megaphoneIcon.setBounds(0, 0, size, size);
        primaryText.setCompoundDrawables(megaphoneIcon, null, null, null);

        secondaryText.setCompoundDrawables(megaphoneIcon, null, null, null);

        primaryText.setAppText(text);
        secondaryText.setAppText(text);

        primaryText.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);

        // Deferred to a layout pass so that the animators use the container's width and left after
        // the new text is measured.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new LiveBullenInPresenter$LayoutListener(this, avatarUrl, hideFloatingAvatar, margin));
    }

    @Override
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStart(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStop(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResume(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPause(this);
    }

    @Override
    public void showBulletin(BulletinMsgContent bulletin) {
        // Any operation other than DEL shows the bulletin; DEL only cancels the pending replay and
        // lets a banner already on screen finish.
        if (bulletin.getBulletinInfo().ops != BulletinInfo.BulletinOps.DEL) {
            String text = bulletin.getBulletinInfo().text;
            String avatarUrl = bulletin.getBulletinInfo().avatar.url;
            // Removing every callback on the handler leaves only the newest bulletin's replay
            // pending.
            handler.removeCallbacksAndMessages(null);
            display(text, avatarUrl, false);
            // Replays this bulletin after 600000 ms (ten minutes) unless another call clears the
            // handler first.
            handler.postDelayed(new LiveBullenInPresenter$ShowRunnable(this, text, avatarUrl, false), 600000);
            if (fragment != null) {
                View boxView = ((LiveRoomFragment3) fragment).boxView;
                if (boxView != null) {
                    boxView.setVisibility(View.GONE);
                }
            }
        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void media(String msg, String bgUrl, boolean playSound) {
        // Follows the same replace-and-replay sequence as showBulletin, passing the caller's third
        // argument as display's hideFloatingAvatar flag.
        handler.removeCallbacksAndMessages(null);
        display(msg, bgUrl, playSound);
        handler.postDelayed(new LiveBullenInPresenter$ShowRunnable(this, msg, bgUrl, playSound), 600000);
    }
}
