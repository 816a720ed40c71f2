/*
 * Places two full-width image strips behind the other children of the live room's container, one
 * pinned to the top and one to the bottom, and fills them from BackgroundConfig messages.
 * onMessage drops stale messages by sequence number and records the message. It then loads bitmaps
 * by URL (type 1), draws ratio-sized images through showImages (type 2), or hides the strips and
 * loads one custom bitmap (type 3). While suspended, messages are only recorded, and
 * setSuspended(false) feeds the last one back through onMessage. The image views are created on
 * first use and afterwards only resized, so repeated messages reuse them.
 */
package com.valnelor.video.chat.presenter.livebackground;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.AppRuntime;
import app.util8.DisplayUtils;
import app.widget5.SafeImageView;
import app.live.room.LiveRoomFragment3;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.presenter.common.LiveType;
import live.background.AlphaUpdateListener;
import live.background.BackgroundConfig;
import live.background.BitmapDeliveryListener;
import live.background.MainBackgroundLoadListener;
import live.background.ThumbBackgroundLoadListener;

// 接收直播背景配置。
public class LiveBackgroundPresenter implements ILiveBackgroundPresenter {
    /**
     * Page this presenter draws on; null until attachView, and onMessage does nothing while it is
     * null.
     */
    public ChatPageView host;
    /**
     * Top strip, created by the first message that draws at the top and kept for reuse; setVisible
     * skips it while it is null.
     */
    public SafeImageView topImage;
    public SafeImageView bottomImage;
    public boolean suspended;
    /**
     * Highest status accepted so far. It starts at -1, so any first message with status -1 or more
     * passes. A message with the same status as the last one is still accepted, which lets
     * setSuspended replay pendingMessage.
     */
    public int sequence = -1;
    /**
     * Last accepted message, stored before the suspended check so that it can be replayed once
     * suspension ends.
     */
    public BackgroundConfig pendingMessage;

    {
        LiveType liveType = LiveType.WATCH_LIVE;
    }

    /**
     * Each lifecycle callback in this class delegates to the matching PageLifecycleHandlers method
     * with this presenter.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
    }

    /**
     * The page must be a LiveRoomFragment3, or the cast throws; the method always reports success.
     */
    @Override
    public boolean attachView(@NonNull View v, ChatPageView page) {
        this.host = page;
        ((LiveRoomFragment3) page).getLiveType();
        return true;
    }

    @Override
    public void onMessage(BackgroundConfig message) {
        // A null message is expected here, because setSuspended(false) replays pendingMessage,
        // which is null until some message has been recorded.
        if (host == null || message == null) {
            return;
        }

        // With sequence 5, a message with status 4 is ignored while status 5 or 6 proceeds.
        if (message.status < sequence) {
            return;
        }

        if (message.type == 1) {
            final String topUrl = message.title;
            final String bottomUrl = message.url;
            // Type 1 carries the top URL in title and the bottom URL in url; when both are empty
            // the message is dropped without touching sequence or pendingMessage.
            if (TextUtils.isEmpty(topUrl) && TextUtils.isEmpty(bottomUrl)) {
                return;
            }
            sequence = message.status;
            pendingMessage = message;
            // Suspension is checked after recording, so the message is deferred rather than lost.
            if (suspended) {
                return;
            }
            if (host.isInputShown()) {
                host.setCover(null);
            }
            final ViewGroup previewContainer = ((LiveRoomFragment3) host).rcController;
            // Nothing is drawn when the activity is gone, the container is missing or the page is
            // logged in, but the message stays recorded.
            if (!((BaseFra) host).isActivityAlive() || previewContainer == null) {
                return;
            }
            if (host.isLoggedIn()) {
                return;
            }
            if (!TextUtils.isEmpty(topUrl)) {
                // 高度按屏幕宽度等比例计算
                int height = (int) (DisplayUtils.getScreenWidth() * 0.18f);
                if (topImage == null) {
                    // The strip uses the application context and FIT_XY at full screen width. It
                    // is constrained to the parent's top (id 0 is the parent) and inserted at
                    // index 0, so it is drawn beneath the container's other children.
                    topImage = new SafeImageView(AppRuntime.application.getApplicationContext());
                    topImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(DisplayUtils.getScreenWidth(), height);
                    lp.topToTop = 0;
                    previewContainer.addView(topImage, 0, lp);
                } else {
                    // On later messages only the height changes; the width and constraint set at
                    // creation stay.
                    ViewGroup.LayoutParams lp = topImage.getLayoutParams();
                    lp.height = height;
                    topImage.setLayoutParams(lp);
                }
                // The bitmap arrives asynchronously through MainBackgroundLoadListener, which is
                // given this presenter.
                CommonsSDK.loadScaledBitmap(
                        topUrl, DisplayUtils.getScreenWidth(), height, new MainBackgroundLoadListener(this)
                );
            }
            if (!TextUtils.isEmpty(bottomUrl)) {
                // 高度按屏幕宽度等比例计算
                int height = (int) (DisplayUtils.getScreenWidth() * 0.34f);
                if (bottomImage == null) {
                    bottomImage = new SafeImageView(AppRuntime.application.getApplicationContext());
                    bottomImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(DisplayUtils.getScreenWidth(), height);
                    lp.bottomToBottom = 0;
                    // Pinned to the parent's bottom and also inserted at index 0, so it ends up
                    // behind every existing child, including the top strip.
                    previewContainer.addView(bottomImage, 0, lp);
                } else {
                    ViewGroup.LayoutParams lp = bottomImage.getLayoutParams();
                    lp.height = height;
                    bottomImage.setLayoutParams(lp);
                }
                CommonsSDK.loadScaledBitmap(
                        bottomUrl, DisplayUtils.getScreenWidth(), height, new ThumbBackgroundLoadListener(this)
                );
            }
            // The strips are shown right away, before the asynchronous loads report back.
            setVisible(true);
            return;
        }

        // Type 2 has no emptiness check; showImages decides for each strip whether its descriptors
        // are present.
        if (message.type == 2) {
            sequence = message.status;
            pendingMessage = message;
            if (suspended) {
                return;
            }
            showImages(message);
            return;
        }

        // Type 3 is accepted only while input is shown and its text URL is non-empty; otherwise it
        // is dropped without being recorded.
        if (message.type == 3) {
            final String url = message.text;
            if (!host.isInputShown() || TextUtils.isEmpty(url)) {
                return;
            }
            sequence = message.status;
            pendingMessage = message;
            if (suspended) {
                return;
            }
            // 自定义背景先隐藏其他背景资源
            setVisible(false);
            // The background strips are hidden first, then the custom bitmap loads asynchronously
            // through BitmapDeliveryListener with this presenter.
            CommonsSDK.loadBitmap(url, new BitmapDeliveryListener(this));
        }
    }

    /**
     * No sequence or suspension check happens here; onMessage and onImageUpdate decide when to
     * call it. Each strip's height is the screen width divided by the descriptor's value, so a
     * 1080-pixel screen with value 2.5 gives 432 pixels.
     */
    public final void showImages(BackgroundConfig message) {
        if (host.isInputShown()) {
            host.setCover(null);
        }

        final ViewGroup previewContainer = ((LiveRoomFragment3) host).rcController;
        if (!((BaseFra) host).isActivityAlive() || previewContainer == null) {
            return;
        }

        if (host.isLoggedIn()) {
            return;
        }

        // The top strip needs both preview and thumb, but only preview's value and label set its
        // size and image.
        if (message.preview != null && message.thumb != null) {
            int height = (int) (DisplayUtils.getScreenWidth() / message.preview.value);
            if (topImage == null) {
                topImage = new SafeImageView(AppRuntime.application.getApplicationContext());
                topImage.setScaleType(ImageView.ScaleType.FIT_XY);
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(DisplayUtils.getScreenWidth(), height);
                lp.topToTop = 0;
                previewContainer.addView(topImage, 0, lp);
            } else {
                ViewGroup.LayoutParams lp = topImage.getLayoutParams();
                lp.height = height;
                topImage.setLayoutParams(lp);
            }
            // Unlike type 1, the image goes straight into the view through loadImage instead of
            // through a listener callback.
            topImage.loadImage(message.preview.label, 0);
        }

        // The bottom strip likewise needs both banner and cover and takes its size and image from
        // banner.
        if (message.banner != null && message.cover != null) {
            int height = (int) (DisplayUtils.getScreenWidth() / message.banner.value);
            if (bottomImage == null) {
                bottomImage = new SafeImageView(AppRuntime.application.getApplicationContext());
                bottomImage.setScaleType(ImageView.ScaleType.FIT_XY);
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(DisplayUtils.getScreenWidth(), height);
                lp.bottomToBottom = 0;
                previewContainer.addView(bottomImage, 0, lp);
            } else {
                ViewGroup.LayoutParams lp = bottomImage.getLayoutParams();
                lp.height = height;
                bottomImage.setLayoutParams(lp);
            }
            bottomImage.loadImage(message.banner.label, 0);
        }

        // Called even when neither strip was drawn; setVisible then shows whichever views exist
        // from earlier messages.
        setVisible(true);
    }

    @Override
    public void onImageUpdate(BackgroundConfig message) {
        // Redraws only type 2 messages on an attached page, bypassing both the sequence filter and
        // the suspended flag.
        if (host != null && message.type == 2) {
            showImages(message);
        }
    }

    /**
     * Builds an alpha animation without starting it. A null view yields null, and a zero or
     * negative duration falls back to 500 ms.
     */
    public static ValueAnimator createAnimator(LiveBackgroundPresenter lbp,
                                               View v, int duration, float[] alpha) {
        if (v == null) {
            return null;
        }
        if (duration <= 0) {
            duration = 500;
        }
        // The array gives keyframes, so {1f, 0f} animates from 1 down to 0.
        ValueAnimator aa = ValueAnimator.ofFloat(alpha);
        aa.addUpdateListener(new AlphaUpdateListener(lbp, v));
        aa.setDuration(duration);
        return aa;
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
    public void setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so hidden strips take no layout space.
        if (topImage != null) {
            topImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (bottomImage != null) {
            bottomImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSuspended(boolean suspended) {
        // Lifting suspension runs the last recorded message through every onMessage check again.
        // Its status equals sequence, so the stale filter lets it pass.
        this.suspended = suspended;
        if (!suspended) {
            onMessage(pendingMessage);
        }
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
