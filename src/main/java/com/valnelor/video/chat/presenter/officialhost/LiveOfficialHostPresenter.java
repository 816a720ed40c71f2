/*
 * Builds and fills the host card in a live room. attachView inflates a ViewStub only for
 * WATCH_LIVE or UP_LIVE rooms, keeps the inflated views in public fields and fills them. For
 * UP_LIVE it shows the current user's own avatar and nickname. For WATCH_LIVE it shows the watched
 * host's avatar and name. setVisible and setTipVisible work only after that inflation, because
 * before it the views are null. Every host-specific query casts the ChatPageView to
 * LiveRoomFragment3, so the host must be that type.
 */
package com.valnelor.video.chat.presenter.officialhost;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.net3.UserManager;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.presenter.common.LiveType;

import app.live.room.LiveRoomFragment3;

import app.live.host.LiveTypeClickListener;
import app.live.host.HostRefreshClickListener;

import app.widget5.LabelImageView;

import live.room.GameItem;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

/**
 * Its view fields stay null until attachView inflates the stub, and the other methods check for
 * that.
 */
public class LiveOfficialHostPresenter implements ILiveOfficialHostPresenter {

    public ChatPageView host;
    public LabelImageView avatarView;
    public LMTextView nameView;
    public LMTextView tipView;
    public View container;
    /**
     * The default only matters before attachView, which replaces it with the host's live type.
     */
    public LiveType liveType = LiveType.WATCH_LIVE;

    @Override
    public void setTipVisible(boolean show) {
        // Before attachView has inflated the card there is no tip view, so this call does nothing.
        if (tipView != null) {
            tipView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean attachView(@NonNull View holder, ChatPageView host) {
        this.host = host;

        liveType = ((LiveRoomFragment3) host).getLiveType();
        if ((liveType == LiveType.WATCH_LIVE) || (liveType == LiveType.UP_LIVE)) {

            // A ViewStub can be inflated once and inflate() removes it from the layout, so a
            // second attach on the same holder finds no stub and skips the whole setup.
            ViewStub stub = (ViewStub) holder.findViewById(R.id.ffwwkk);
            if (stub != null) {

                container = stub.inflate();
                container.setOnClickListener(new LiveTypeClickListener(this));
                avatarView = (LabelImageView) container.findViewById(R.id.ccwwvv);
                nameView = (LMTextView) container.findViewById(R.id.iinnll);
                tipView = (LMTextView) container.findViewById(R.id.ddppzz);
                tipView.setOnClickListener(new HostRefreshClickListener(this));
                // The broadcasting flag is passed in, and setVisible checks it again together with
                // the link state, so the card shows only while the host broadcasts and is not
                // linked.
                setVisible(((LiveRoomFragment3) this.host).isBroadcasting());


                // This check runs after the listeners are already set, so it guards only the
                // filling of data below.
                boolean isOK = (this.host != null && avatarView != null && tipView != null && nameView != null);
                if (isOK) {
                    GameItem gameItem = ((LiveRoomFragment3) this.host).syncChatState();
                    // Without a game item the country code starts empty, and the branches below
                    // may fill it or skip the badge.
                    String countryCode = gameItem != null ? gameItem.rawTag : "";
                    // For the broadcaster's own room the tip is hidden and the card shows the
                    // current user's profile rather than a host looked up through the fragment.
                    if (liveType == LiveType.UP_LIVE) {
                        tipView.setVisibility(View.GONE);
                        avatarView.loadImage(UserManager.instance.getCurrent().note, R.drawable.aawwnn, null);
                        nameView.setAppText(UserManager.instance.getCurrent().nickname);
                        // set name marquee


                        nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        nameView.setSingleLine(true);
                        // A TextView marquee scrolls only while the view is selected or focused,
                        // so selecting it here starts the scroll without user input.
                        nameView.setSelected(true);
                        nameView.setFocusable(true);
                        nameView.setFocusableInTouchMode(true);
                        // A limit of -1 makes the marquee repeat without end.
                        nameView.setMarqueeRepeatLimit(-1);
                        // If the game item gave no tag, the current user's city is used instead.
                        // The badge is set only if one of the two is non-empty.
                        if (TextUtils.isEmpty(countryCode)) {
                            countryCode = UserManager.instance.getCurrent().city;
                        }
                        if (!TextUtils.isEmpty(countryCode)) {
                            avatarView.setVirefiedImg(countryCode);
                        }
                    } else if (liveType == LiveType.WATCH_LIVE) {
                        boolean isNotInPartyRoom = !((LiveRoomFragment3) this.host).inPartyRoom;
                        // Viewers see the tip everywhere except in party rooms.
                        tipView.setVisibility(isNotInPartyRoom ? View.VISIBLE : View.GONE);
                        String name = ((LiveRoomFragment3) this.host).hostName;
                        String userId = this.host.getUserId();
                        // An empty user id falls back to the placeholder drawable instead of a
                        // network load.
                        if (!TextUtils.isEmpty(userId)) {
                            avatarView.loadImage(userId, R.drawable.aawwnn, null);
                        } else {
                            avatarView.setImageResource(R.drawable.aawwnn);
                        }
                        if (!TextUtils.isEmpty(countryCode)) {
                            avatarView.setVirefiedImg(countryCode);
                        }
                        // With an empty host name the name view keeps whatever text it had and
                        // gets no marquee.
                        if (!TextUtils.isEmpty(name)) {
                            nameView.setAppText(name);
                            // set name marquee
                            nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            nameView.setSingleLine(true);
                            nameView.setSelected(true);
                            nameView.setFocusable(true);
                            nameView.setFocusableInTouchMode(true);
                            nameView.setMarqueeRepeatLimit(-1);
                        }
                    }

                }
            }
        }
        return false;
    }

    /**
     * 设置主播卡片的显隐
     *
     * @param visible 是否可见
     */
    @Override
    public void setVisible(boolean visible) {
        // The card is VISIBLE only if the caller asks for it, the host is broadcasting, and the
        // host is not in link state. For example, setVisible(true) during a link gives GONE.
        if (container != null) {
            container.setVisibility((visible && ((LiveRoomFragment3) host).isBroadcasting()
                    && !((LiveRoomFragment3) host).isInLinkState()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // Each lifecycle method hands this presenter to the matching PageLifecycleHandlers call
        // and does nothing else.
        PageLifecycleHandlers.onDestroyPage(this);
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
