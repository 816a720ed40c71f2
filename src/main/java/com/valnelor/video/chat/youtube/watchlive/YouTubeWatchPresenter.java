/*
 * Shows a YouTubePlayer's web view inside a FrameLayout of the page and relays page lifecycle
 * events to PageLifecycleHandlers. init must run first, because it builds the player with this
 * presenter as its listener. play(args, source) either stops and resets the player, or prepares it
 * and starts playback if its page is loaded; a non-stop request goes ahead only for certain room
 * layout ids, reached through the callback's owner. The web-view callbacks add or remove the view,
 * then resize the room content or mark it for reload.
 */
package com.valnelor.video.chat.youtube.watchlive;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import callback.WatchCallback;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import app.layout.DynamicLayoutData;
import app.live.room.AnchorRoomFragment;
import app.live.room.LiveRoomFragment3;
import app.player2.PlayerConstants;
import app.player2.YouTubePlayer;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallControl;
import app.web.CacheWebView;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.valnelor.video.chat.youtube.data.PlayArgs;
import gift.player.ItemCallback.Source;

/**
 * Control YouTube Player UI in WatchLive
 */
public class YouTubeWatchPresenter extends IYouTubeWatchPresenter implements YouTubePlayer.PlayerListener {
    /**
     * Set by init; fragment must also be a BaseFra, because every alive check casts it.
     */
    public ChatPageView fragment;
    public FrameLayout container;
    public YouTubePlayer player;
    /**
     * Must be an AnchorRoomFragment.WatchCallbackImpl, since each layout lookup casts it to reach
     * the owning fragment.
     */
    public WatchCallback callback;

    /**
     * Always returns true.
     */
    public boolean init(@NonNull View view, ChatPageView fragment, WatchCallback callback) {
        this.fragment = fragment;
        container = view.findViewById(R.id.jjrrhh);

        final boolean autoVote = false;
        this.callback = callback;

        player = new YouTubePlayer(this.fragment.getContext(), autoVote, this);

        return true;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

    @Override
    public void destroy() {
        if (player != null) {
            player.release();
        }
    }

    /**
     * Drops the request when the activity is gone, args is null, or init has not made a player.
     */
    @Override
    public void play(PlayArgs args, Source source) {
        if (!((BaseFra) fragment).isActivityAlive()) {
            return;
        }
        if (args == null) {
            return;
        }

        if (player == null) {
            return;
        }

        boolean create = false;
        // A height of 2 skips the layout check, so a stop request goes ahead once the guards above
        // pass; any other height needs a qualifying layout.
        if (args.height != 2) {

            final VcallControl vcallControl = ((AnchorRoomFragment.WatchCallbackImpl) callback).owner.vcallControl;
            if (vcallControl != null) {
                DynamicLayoutData data = vcallControl.roomInfo;
                if (data != null) {
                    try {
                        // Only ids strictly between 200 and 300 qualify: 250 does, while 200 and
                        // 300 do not; a null or non-numeric id throws NumberFormatException, which
                        // is swallowed and leaves create false.
                        create = Integer.parseInt(data.id) > 200 && Integer.parseInt(data.id) < 300;
                    } catch (Exception e) {
                    }
                }
            }
            if (!create) {
                return;
            }
        }
        // This writes into the caller's own args object before either branch runs.
        args.videoIndex = 1;
        int state = PlayerConstants.STATE_IDLE;

        // a value of 2 stops the player and clears its arguments
        if (args.height == 2) {
            player.release();
            player.pageLoaded = false;
            player.currentVideoId = null;
            player.currentTitle = null;
        } else {
            player.prepare(args);
            // After a stop, pageLoaded is false, so the next play only prepares the player and
            // skips startPlayback.
            if (player.pageLoaded) {
                player.startPlayback(args);
            }
        }
    }

    @Override
    public void play() {
    }

    @Override
    public void next() {
    }

    @Override
    public void previous() {
    }

    @Override
    public void onPlayArgsReady(PlayArgs args) {
    }

    @Override
    public void onPlay() {
    }

    /** The audience's page holds no video list: the host's list controls, like next() and previous() above, do nothing here. */
    @Override
    public void onPause() {
    }

    @Override
    public void onNext() {
    }

    @Override
    public void onPrevious() {
    }

    @Override
    public void onWebViewCreated(CacheWebView webView) {
        if (!((BaseFra) fragment).isActivityAlive()) {
            return;
        }

        if (webView == null) {
            return;
        }

        fragment.getContext();
        // The height follows a 375:211 width-to-height ratio with integer division: a screen 1080
        // pixels wide gives 1080 * 211 / 375 = 607.
        int videoHeight = DisplayUtils.displayMetrics.widthPixels * 211 / 375;
        int top = 0;

        AnchorRoomFragment anchorRoomFragment = ((AnchorRoomFragment.WatchCallbackImpl) callback).owner;
        final VcallControl vcallControl = anchorRoomFragment.vcallControl;
        if (vcallControl != null) {
            DynamicLayoutData data = vcallControl.roomInfo;
            if (data != null) {
                anchorRoomFragment.getContext();
                top = Beam9DimensUtils.getRect(data.spec, 0).top;
            }
        }
        // For example, top 900 and height 607 give topMargin 293; with no layout, top stays 0, so
        // the margin is -607 and the view sits above the container.
        int margin = top - videoHeight;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        params.topMargin = margin;

        container.addView(webView, params);

        if (callback != null) {

            // The owner must also be a LiveRoomFragment3; the content height is set to the last
            // seat bottom from its VcallControl, and nothing is adjusted when that VcallControl is
            // null.
            LiveRoomFragment3 liveRoomFragment3 = ((LiveRoomFragment3) ((AnchorRoomFragment.WatchCallbackImpl) callback).owner);
            VcallControl mHolderMV = liveRoomFragment3.vcallControl;
            if (mHolderMV == null) {
                return;
            }
            liveRoomFragment3.adjustContentHeight(mHolderMV.getLastSeatBottom());
        }
    }

    @Override
    public void onWebViewDestroyed(CacheWebView webView) {
        if (!((BaseFra) fragment).isActivityAlive()) {
            return;
        }

        // The view leaves the container before any layout check, so it is removed even when
        // callback is null.
        if (webView != null) {
            container.removeView(webView);

            if (callback == null) {
                return;
            }

            final VcallControl vcallControl = ((AnchorRoomFragment.WatchCallbackImpl) callback).owner.vcallControl;
            if (vcallControl != null) {
                DynamicLayoutData data = vcallControl.roomInfo;
                if (data != null) {
                    try {
                        // Ids below 200 resize the content at once, while 200 and above only mark
                        // the owner needsReload; a bad id or a failed cast is caught, and then
                        // neither happens.
                        if (Integer.parseInt(data.id) < 200) {
                            LiveRoomFragment3 liveRoomFragment3 = ((LiveRoomFragment3) ((AnchorRoomFragment.WatchCallbackImpl) callback).owner);
                            liveRoomFragment3.adjustContentHeight(liveRoomFragment3.vcallControl.getLastSeatBottom());
                        } else {
                            ((AnchorRoomFragment.WatchCallbackImpl) callback).owner.needsReload = true;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
