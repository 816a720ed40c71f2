/*
 * Drives a panel inflated from a ViewStub that holds two person cards and a small video player.
 * attachView must succeed first, because showGuide returns early while host is null. showGuide
 * fills the cards, creates or releases the player, starts the clip, schedules hideRunnable after
 * durationSeconds and posts a system message. hideIfRoom tears the panel down only when given the
 * stored videoId; hideForRoom, the delayed runnable and destroy all call it. The lifecycle methods
 * forward to PageLifecycleHandlers and pause or resume the player.
 */
package com.valnelor.video.chat.presenter.club;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.highlive.live.R;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.msgcontent.SystemMsgContent;

import app.vcall.ninebeam.VcallUtils;
import app.stats2.StatsManager;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;
import app.live.room.LiveRoomFragment3;
import app.assets.ResourceHelper;
import live.feed.ItemInfo;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import util.strings.StringDecoder;

public class LiveClubPresenter implements ILiveClubPresenter, View.OnClickListener {
    public ChatPageView host;
    public ViewGroup rootView;
    public LabelImageView firstAvatar;
    public LabelImageView secondAvatar;
    public FrameLayout firstCardLayout;
    public FrameLayout secondCardLayout;
    public LMTextView firstLabel;
    public LMTextView secondLabel;
    public ViewGroup playerContainer;

    public ItemInfo firstCard = null;

    public ItemInfo secondCard = null;
    public long durationSeconds;
    public String videoId;

    public KewlPlayerVideoHolder videoHolder;

    @Override
    public void hideForRoom(String videoId) {
        hideIfRoom(videoId);
    }

    @Override
    public boolean attachView(@NonNull View rootView, ChatPageView host) {
        // After a ViewStub is inflated it is replaced in the hierarchy, so a second attachView
        // finds no stub and returns false, leaving the fields untouched.
        ViewStub viewStub = rootView.findViewById(R.id.aallmm);
        if (viewStub != null) {
            this.host = host;
            this.rootView = (ViewGroup) viewStub.inflate();
            firstAvatar = this.rootView.findViewById(R.id.jjii);
            firstCardLayout = this.rootView.findViewById(R.id.jjll);
            secondCardLayout = this.rootView.findViewById(R.id.ccqqee);
            secondAvatar = this.rootView.findViewById(R.id.ccqqdd);
            firstLabel = this.rootView.findViewById(R.id.jjoo);
            secondLabel = this.rootView.findViewById(R.id.ccqqhh);

            playerContainer = this.rootView.findViewById(R.id.ggjjcc);


            VcallUtils.setColor("", "", firstAvatar ,1);
            VcallUtils.setColor("", "", secondAvatar ,1);
            firstCardLayout.setOnClickListener(this);
            secondCardLayout.setOnClickListener(this);

            playerContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
            });
            return true;
        }

        return false;
    }

    public final void hideIfRoom(String videoId) {
        // TextUtils.isEmpty is true for null, so destroy before any showGuide does nothing.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }

        // Ignores requests for other clips; for example, "ABC" matches a stored "abc".
        if (!videoId.equalsIgnoreCase(this.videoId)) {
            return;
        }

        rootView.setVisibility(View.GONE);

        // Removes the player view, pauses it, detaches the size listener and drops the reference,
        // so the next showGuide builds a fresh holder.
        if (videoHolder != null) {
            playerContainer.removeAllViews();
            videoHolder.pause();
            videoHolder.setmScreenChangedListener(null);
            videoHolder = null;
        }

        // Drops any pending timed hide so it cannot fire after a hide that already happened.
        host.getHandler().removeCallbacks(hideRunnable);
    }

    @Override
    public void showGuide(String firstUid, String firstCover, String firstName, String secondUid,
                          String secondCover, String secondName, String videoUrl, long durationSeconds, String videoId) {

        if (host == null) {
            return;
        }

        // host must be a BaseFra here and a LiveRoomFragment3 below, or the casts throw
        // ClassCastException.
        if (!((BaseFra) host).isActivityAlive()) {
            return;
        }

        firstAvatar.loadImage(firstCover, R.drawable.aawwnn, null);
        secondAvatar.loadImage(secondCover, R.drawable.aawwnn, null);

        // These cards are what the card clicks in onClick hand to host.showCard.
        firstCard = new ItemInfo(firstUid, firstName, firstCover);
        secondCard = new ItemInfo(secondUid, secondName, secondCover);

        firstLabel.setAppText(R.string.ddttee);
        secondLabel.setAppText(R.string.ddttdd);

        this.durationSeconds = durationSeconds;
        this.videoId = videoId;

        // The first show builds the holder at a 4:3 size; later shows reuse it after release().
        if (videoHolder == null) {
            StatsManager statsManager = new StatsManager();
            videoHolder = new KewlPlayerVideoHolder(host.getContext(), statsManager, false, false);
            videoHolder.setBackgroundColor(0xFF000000);
            int fixHeight = DisplayUtils.dpToPx(137.0F);
            // The multiply runs before the integer divide; for example, a 411 px height gives 4 *
            // 411 / 3 = 548 px width.
            int fixWidth = 4 * fixHeight / 3;
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(fixWidth, fixHeight);
            videoHolder.setLayoutParams(frameLayoutParams);
            videoHolder.setmScreenChangedListener(videoSizeListener);
        } else {
            videoHolder.release();
        }

        // On the anchor side the clip plays muted.
        if (((LiveRoomFragment3) host).isAnchor) {
            videoHolder.setNoSound(true);
        }

        videoHolder.setParentView(playerContainer);
        videoHolder.setVideoPath(videoUrl);
        videoHolder.requestFocus();

        rootView.setVisibility(View.VISIBLE);

        // Hide the clip again after the given number of seconds
        host.getHandler().removeCallbacks(hideRunnable);
        // The delay is in milliseconds, computed in long arithmetic; for example, 15 seconds gives
        // 15000. Removing the callback first means only the latest schedule stands.
        host.getHandler().postDelayed(hideRunnable, this.durationSeconds * 1000L);

        // The activity is checked again before sending the chat message that names both people.
        if (((BaseFra) host).isActivityAlive()) {
            String content = ResourceHelper.getInstance().getFormattedString(R.string.ddtthh, firstName, secondName);
            SystemMsgContent systemMessageContent = new SystemMsgContent(content);
            host.onSendMessage(systemMessageContent);
        }
    }

    /**
     * Fixes the player height at 135 dp and scales the width by the ratio of the first two size
     * values. For example, a 1280 by 720 video at a 405 px height gives 405 * 1280 / 720 = 720 px.
     */
    public IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
            // Callbacks that arrive after hideIfRoom cleared the holder are ignored.
            if (videoHolder == null) {
                return;
            }

            videoHolder.getLayoutParams().height = (int) (DisplayUtils.dpToPx(135.0F));
            videoHolder.getLayoutParams().width = (int) (videoHolder.getLayoutParams().height * (((float) i) / ((float) i1)));
        }
    };

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);

    }

    @Override
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
        // Restarts playback only while a clip holder exists.
        if (videoHolder != null) {
            videoHolder.start();
        }
    }

    @Override
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
        if (videoHolder != null) {
            videoHolder.pause();
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

    @Override
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
        // Hides with the current id, which also cancels any pending timed hide.
        hideIfRoom(videoId);
    }

    @Override
    public void onClick(View v) {
        // A card click does nothing until showGuide has set that card.
        if (v == firstCardLayout) {
            if (host != null && firstCard != null) {
                host.showCard(firstCard);
            }
        } else if (v == secondCardLayout) {
            if (host != null && secondCard != null) {
                host.showCard(secondCard);
            }
        }
    }

    /**
     * Reads videoId when it runs, so it hides whichever clip is current at that moment.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideIfRoom(videoId);
        }
    };
}
