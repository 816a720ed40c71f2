/*
 * Shows a timed message bar on a chat page. attachView finds the bar in the given view.
 * showMessage fills the bar, wires its click and starts a 60-second countdown, and destroy cancels
 * the countdown and any running animation. Each tick updates the bar's progress. About three
 * seconds in, the countdown either starts a marquee for overflowing text or slides the message
 * out, and when it finishes it animates the bar away by its width. The timer and animators are
 * fields shared by the timer callbacks and the static slideOutMessage, and they are reused across
 * runs, so attachView must run before showMessage has any effect.
 */
package com.valnelor.video.chat.presenter.livereturn;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.highlive.live.R;

import app.adapter.ClickDispatcher;
import app.assets.ResourceHelper;
import app.dialog5.DraggablePanelLayout;
import app.util2.BaseCountdownTimer;
import app.download2.CallbackDispatcher;
import app.widget5.MarqueeTextView;
import app.ui.animation.ViewAnimatorUpdater;
import animation2.PreviousHideListener;
import animation2.ViewAnimationUpdater;
import animation2.ViewFadeListener;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

public class LiveReturnPreviousPresenter implements ILiveReturnPreviousPresenter {
    public ChatPageView host;
    /**
     * Created by the first showMessage and kept for later calls; only destroy clears it, so the
     * next showMessage then builds a new one.
     */
    public BaseCountdownTimer countdown;
    /**
     * Built on the first finish and reused; each finish cancels it before starting it again.
     */
    public ValueAnimator scrollAnimator;
    /**
     * Built on the first slide-out and reused, so its start and end values stay those measured at
     * that first build.
     */
    public ValueAnimator slideOutAnimator;
    public DraggablePanelLayout messageBar;

    @Override
    public void destroy() {
        // Nulling the timer makes the next showMessage create a fresh one, while the animators are
        // only cancelled and kept for reuse.
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
    }

    @Override
    public boolean attachView(@NonNull View v, ChatPageView page) {
        this.host = page;
        messageBar = (DraggablePanelLayout) v.findViewById(R.id.eepprr);
        // Always reports success even if the bar is not found; showMessage then returns early on
        // the null bar.
        return true;
    }

    @Override
    public void showMessage(String iconUrl, String messageText) {
        if (host == null) {
            return;
        }

        if (messageBar == null) {
            return;
        }

        // A visible bar means a message is already running, so a second call neither replaces the
        // text nor restarts the timer.
        if (messageBar.getVisibility() == View.VISIBLE) {
            return;
        }

        messageBar.setVisibility(View.VISIBLE);

        messageBar.actionButton.displayImage(iconUrl, R.drawable.aawwnn, null);
        DraggablePanelLayout bar = messageBar;
        String appText = ResourceHelper.getInstance().getString(R.string.ddzzaa);
        // When the string resource is empty, the bar keeps whatever app text it already had.
        if (!TextUtils.isEmpty(appText)) {
            bar.messageView.setAppText(appText);
        }

        messageBar.setOnClickListener(new ClickDispatcher(this, messageText, 6));

        if (countdown == null) {
            long totalTime = 60 * 1000L;
            // Progress is counted in seconds: the maximum is 60000 / 1000 = 60, matching the
            // one-second tick.
            messageBar.setMaxProgress(totalTime / 1000f);

            countdown = new BaseCountdownTimer(totalTime, 1000L) {
                @Override
                public void onFinish3() {
                    if (messageBar != null) {
                        messageBar.progressView.setProgress(0f);
                    }

                    if (messageBar == null) {
                        return;
                    }

                    if (scrollAnimator != null) {
                        scrollAnimator.cancel();
                    }

                    // The animation runs from 0 to minus the bar's measured width in 400 ms, for
                    // example from 0 to -720 for a 720 px bar.
                    if (scrollAnimator == null) {
                        final ViewGroup contentView = messageBar;
                        final int outW = contentView.getMeasuredWidth();

                        Animator.AnimatorListener listener = new PreviousHideListener(LiveReturnPreviousPresenter.this);

                        ValueAnimator aa = new ValueAnimator();
                        aa.setDuration(400L);
                        aa.setFloatValues(0, -outW);
                        aa.setInterpolator(new LinearInterpolator());
                        aa.addUpdateListener(new ViewAnimationUpdater(contentView, 0));
                        aa.addListener(listener);
                        scrollAnimator = aa;
                    }
                    scrollAnimator.start();
                }

                @Override
                public void onTick(long millis) {
                    if (messageBar != null) {
                        messageBar.progressView.setProgress(millis / 1000f);
                    }

                    // Integer division matches remaining times from 57000 to 57999 ms, about three
                    // seconds after start; with one-second ticks this is normally a single tick.
                    if (millis / 1000 == 57) {
                        if (messageBar == null) {
                            return;
                        }

                        if (messageBar.messageView.isOverflowing()) {
                            // 需要滚动
                            CallbackDispatcher r = new CallbackDispatcher(LiveReturnPreviousPresenter.this, 24);
                            int outW = messageBar.messageView.getMeasuredWidth();
                            messageBar.messageView.startMarquee(1, outW, r);
                        } else {
                            // 不需要滚动，隐藏组件
                            slideOutMessage(LiveReturnPreviousPresenter.this);
                        }
                    }
                }
            };
        }
        countdown.start();
    }

    /**
     * Static so the timer callbacks can pass the presenter in; it returns quietly when the bar or
     * its message view is absent.
     */
    public static void slideOutMessage(LiveReturnPreviousPresenter lrpp) {
        final MarqueeTextView messageView;
        if (lrpp.messageBar != null) {
            messageView = lrpp.messageBar.getMessageView();
        } else {
            messageView = null;
        }

        if (messageView == null) {
            return;
        }

        if (lrpp.slideOutAnimator != null) {
            lrpp.slideOutAnimator.cancel();
        }

        if (lrpp.slideOutAnimator == null) {
            final int outW = messageView.getMeasuredWidth();

            Animator.AnimatorListener listener = new ViewFadeListener(lrpp, messageView);

            ValueAnimator aa = new ValueAnimator();
            aa.addListener(listener);
            aa.setInterpolator(new AccelerateInterpolator());
            aa.setDuration(200L);
            aa.setFloatValues(outW, 0);
            aa.addUpdateListener(new ViewAnimatorUpdater(messageView, 1));
            lrpp.slideOutAnimator = aa;
        }
        // The 500 ms delay is set on every call, so a reused animator also waits before its 200 ms
        // run from the view's width down to 0.
        lrpp.slideOutAnimator.setStartDelay(500L);
        lrpp.slideOutAnimator.start();
    }

    /**
     * Each lifecycle callback only forwards this presenter to the matching page handler.
     */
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
