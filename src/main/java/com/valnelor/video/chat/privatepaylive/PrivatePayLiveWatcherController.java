package com.valnelor.video.chat.privatepaylive;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.chat.model.Product;
import app.util2.CountdownTimer;
import live.room.GameItem;
import videodata.LiveVideoInfo;

import com.highlive.live.R;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.live.utils.classload.ImageUtils;

/**
 * The watcher's side of a private pay live: plays the room's preview with a countdown, then shows
 * the pay dialog; a sent gift unlocks the room, whose play url goes back to the room through callback.
 */
public class PrivatePayLiveWatcherController {

    public enum Scenes {
        ENTER_ROOM
    }

    /** The room page's side: controls, loading and the play url once paid. */
    public interface PayCountdownTimer {
        void onHideControls();

        void onShowLoading();

        void onPaymentResult(String url);

        void onExit();

        void onDismissLoading();

        void onRechargeRequested();
    }

    /** Told of the pay dialog's steps. */
    public interface WatcherCallback {
        void onPayDialogClosed();

        void onSendGiftStart();
    }

    /** The host's side of a pay live. */
    public interface WatcherListener {
        void muteAllPlayers();

        void enableMicOnWatch();

        void endLiveStream();

        void unmuteAllPlayers(String hostSid);

        void pausePlayer();

        void showWatcherList();

        void closeGiftPanel();

        void onWatcherReset();
    }

    public interface PreviewListener {
        void onPreviewPrepared();
    }

    /** Told of the access request that follows a sent gift. */
    public interface PayCallback {
        void onRequestDone();

        void onRequestSuccess(String url);

        void onRequestFailed();
    }

    /** What the pay dialog sends: the gift, or the link it opens instead. */
    public static class PayDialogListener implements PrivateLivePayDialog.PayActionListener {
        public final PrivatePayLiveWatcherController controller;
        public final Product gift;
        public final boolean openLink;
        public final String linkUrl;

        public PayDialogListener(PrivatePayLiveWatcherController controller, Product gift, boolean openLink, String linkUrl) {
            this.controller = controller;
            this.gift = gift;
            this.openLink = openLink;
            this.linkUrl = linkUrl;
        }
    }

    public final Scenes scenes;
    public GameItem liveData;
    public int shareType;
    public ViewGroup container;
    public PayCountdownTimer callback;
    public WatcherCallback watcherCallback;
    public PreviewListener previewListener;
    public PayCallback payCallback;
    public LiveVideoInfo videoInfo;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean disabled;
    public View previewLayout;
    public ImageView coverView;
    public KewlPlayerVideoHolder previewPlayer;
    public CountdownTimer countdownTimer;
    public PrivateLivePayDialog providerDialog;

    public PrivatePayLiveWatcherController(GameItem liveData, Scenes scenes) {
        this.liveData = liveData;
        this.scenes = scenes;
        this.videoInfo = new LiveVideoInfo();
        this.videoInfo.videoId = liveData.gameKey;
        this.videoInfo.hostId = liveData.appId;
        this.payCallback = new PayCallback() {
            @Override
            public void onRequestDone() {
                if (callback != null) {
                    callback.onDismissLoading();
                }
            }

            @Override
            public void onRequestSuccess(String url) {
                if (callback != null) {
                    callback.onPaymentResult(url);
                }
            }

            @Override
            public void onRequestFailed() {
            }
        };
    }

    public void bindLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    owner.getLifecycle().removeObserver(this);
                    destroy();
                }
            }
        });
    }

    /** Plays the room's preview first when the item has one, else shows the pay dialog at once. */
    public void showPayDialog(FragmentManager fragmentManager, Product info, boolean paid, String tag) {
        if (disabled) {
            return;
        }
        if (callback != null) {
            callback.onHideControls();
        }
        if (!paid && container != null && info != null && !TextUtils.isEmpty(info.url)) {
            previewLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.private_pay_live_preview, container, false);
            container.addView(previewLayout);
            coverView = (ImageView) previewLayout.findViewById(R.id.iv_cover);
            ImageUtils.loadImage(liveData.coverUrl, new PrivatePayLiveImageCallback(this));
            previewPlayer = new KewlPlayerVideoHolder(container.getContext(), null, false, true);
            previewPlayer.setParentView((ViewGroup) previewLayout.findViewById(R.id.player_container));
            previewPlayer.setCallback(new PayCountdownCallback(this, fragmentManager, info, paid, tag));
            previewPlayer.setVideoURI(Uri.parse(info.url));
        } else {
            onPreviewEnd(fragmentManager, info, paid, tag);
        }
    }

    /** The preview is over (played out or skipped): the pay dialog asks for the item. */
    public void onPreviewEnd(FragmentManager fragmentManager, Product info, boolean paid, String tag) {
        releasePreview();
        if (disabled || fragmentManager.isDestroyed()) {
            return;
        }
        PrivatePayLiveBean bean = new PrivatePayLiveBean();
        bean.avatar = liveData.hostAvatar;
        bean.nickname = liveData.displayName;
        bean.viewerCount = shareType;
        bean.durationSeconds = liveData.dataType;
        if (info != null) {
            bean.giftIcon = info.image;
            bean.giftName = info.name;
            bean.price = info.getPrice();
            bean.giftType = info.getVariant();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(PrivateLivePayDialog.KEY_PAY_LIVE_BEAN, bean);
        PrivateLivePayDialog dialog = new PrivateLivePayDialog();
        dialog.setExtras(bundle);
        dialog.listener = new PayDialogListener(this, info, info != null && info.hasLinkInfo(), info != null ? info.link : null);
        providerDialog = dialog;
        dialog.show2(fragmentManager, TextUtils.isEmpty(tag) ? PrivateLivePayDialog.TAG : tag);
    }

    /** Access was granted: the pay dialog goes. */
    public void proceed() {
        onClose();
    }

    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public final void releasePreview() {
        cancelCountdown();
        if (previewPlayer != null) {
            previewPlayer.setCallback(null);
            previewPlayer.release();
            previewPlayer = null;
        }
        if (previewLayout != null && container != null) {
            container.removeView(previewLayout);
        }
        previewLayout = null;
        coverView = null;
    }

    /** The room closes: the preview stops and the pay dialog goes. */
    public void onClose() {
        releasePreview();
        if (providerDialog != null && providerDialog.isShowing()) {
            providerDialog.dismiss();
        }
        providerDialog = null;
    }

    public void destroy() {
        onClose();
        disabled = true;
        handler.removeCallbacksAndMessages(null);
        callback = null;
        watcherCallback = null;
        previewListener = null;
    }
}
