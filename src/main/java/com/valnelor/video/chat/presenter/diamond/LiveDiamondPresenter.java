/*
 * Drives a diamond-count panel inside a live room page. attachView finds the panel and its text
 * and badge views in the given layout and sets visibility from the live type; after that,
 * showDiamondCount, showBadge and setVisible update those views. A click listener on the panel
 * refers back to this presenter, and showDetail opens a diamond detail fragment in whichever of
 * two host activity types is running. The view fields stay null until attachView finds them, and
 * each update method checks for that. Lifecycle callbacks are forwarded to shared page handlers.
 */
package com.valnelor.video.chat.presenter.diamond;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.trusted.p_2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.presenter.common.LiveType;

import audience.LiveAudienceActivity;
import live.room2.LiveRoomFragment;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import constants.Constants;
import util.strings.StringDecoder;
import app.chat6.StateHolder;
import app.diamond.LiveDiamondClickListener;
import app.live.room.LiveRoomFragment3;
import liveroom.LiveRoomActivity;
import mydiamond.DiamondFragmentFactory;

public class LiveDiamondPresenter implements ILiveDiamondPresenter {

    /**
     * Set in attachView. Several methods cast it to LiveRoomFragment3, so the host must be of that
     * type.
     */
    public ChatPageView host;
    public View diamondView;
    public TextView diamondText;
    public LinearLayout badgeContainer;
    public TextView badgeView;
    public LiveType liveType;

    @Override
    @SuppressLint("DefaultLocale")
    public void showDiamondCount(long diamondCount, boolean isAnchor) {
        if (diamondText != null) {
            if (isAnchor) {
                diamondText.setText(String.format(StringDecoder.decode("", ""), Long.valueOf(diamondCount)));
            } else {
                p_2.d(R.string.kkxx, diamondText);
            }
        }
    }

    @Override
    public boolean attachView(@NonNull View view, @NonNull ChatPageView host) {
        this.host = host;
        this.liveType = ((LiveRoomFragment3) host).getLiveType();
        if (view == null) {
            return false;
        }
        diamondView = view.findViewById(R.id.liveDiamondView);
        if (diamondView != null) {
            diamondView.setOnClickListener(new LiveDiamondClickListener(this));
            // The panel is hidden for SHORT and the two gold game live types and shown for every
            // other type.
            boolean liveType = this.liveType != LiveType.SHORT && this.liveType != LiveType.GOLD_GAME_LIVE_WATCH && this.liveType != LiveType.GOLD_GAME_LIVE_UPLIVE;
            diamondView.setVisibility(liveType ? View.VISIBLE : View.GONE);
            diamondText = diamondView.findViewById(R.id.dduuvv);
            badgeContainer = diamondView.findViewById(R.id.dduutt);
            badgeView = diamondView.findViewById(R.id.iisshh);
            // While playback is active, the badge container is hidden. Otherwise the container is
            // shown, but the badge itself stays gone until showBadge has loaded its image.
            if (this.host != null && ((LiveRoomFragment3) this.host).isPlaybackActive()) {
                badgeContainer.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.GONE);
                badgeContainer.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

    /**
     * Reads room id, host name, user id and enabled state from the host, then branches on the
     * activity type. For any other activity type nothing happens. fcSource goes straight to the
     * fragment factory.
     */
    public void showDetail(int fcSource) {
        if (host == null) {
            return;
        }
        String roomId = ((LiveRoomFragment3) host).roomId4;
        String cachedText = ((LiveRoomFragment3) host).hostName;
        String userId = host.getUserId();
        FragmentActivity activity = host.getActivity();
        boolean enable = host.isEnabled();
        if (activity instanceof LiveRoomActivity) {
            LiveRoomActivity roomActivity = (LiveRoomActivity) activity;
            // In this branch the enabled flag is replaced by false. The fragment is kept on the
            // activity, added into the container id, and then the activity's container is made
            // visible.
            roomActivity.myDiamondFragment = DiamondFragmentFactory.newInstance(roomId, cachedText, userId, fcSource, false);
            FragmentTransaction transaction = roomActivity.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.eeffkk, roomActivity.myDiamondFragment);
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the change being lost if the activity is restored.
            transaction.commitAllowingStateLoss();
            roomActivity.myDiamondContainer.setVisibility(View.VISIBLE);
            StringDecoder.decode("", "");
            // The values are built but not handed on
            ContentValues contentValues = new ContentValues();
            String key = StringDecoder.decode("", "");
            // A null room id becomes an empty string, and the replace is applied only to a
            // non-empty id.
            if (roomId == null) {
                roomId = "";
            }
            contentValues.put(key, !TextUtils.isEmpty(roomId) ? roomId.replace(Constants.decode("", ""), Constants.decode("", "")) : roomId);
            contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(1));
        } else if (activity != null && activity instanceof LiveAudienceActivity) {
            LiveRoomFragment fragment = ((LiveAudienceActivity) activity).liveFragment;
            // Here the host's enabled state is passed through. The fragment is created even when
            // the guard below keeps it from being attached.
            BaseFra diamondFragment = DiamondFragmentFactory.newInstance(roomId, cachedText, userId, fcSource, enable);
            // Only attach while the hosting fragment and its activity are still alive
            if (!fragment.isNotAttached() && !fragment.hostActivity.isFinishing() && !fragment.hostActivity.isDestroyed()) {
                // Controls are hidden and the fragment is put on the child back stack, so a back
                // press pops it off again.
                fragment.setControlsVisible(false);
                fragment.linkedFragment = diamondFragment;
                FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                transaction.addToBackStack(StringDecoder.decode("", ""));
                transaction.add(R.id.eeffkk, fragment.linkedFragment);
                transaction.commitAllowingStateLoss();
                fragment.linkedContainer.setVisibility(View.VISIBLE);
            }
            StringDecoder.decode("", "");
            ContentValues contentValues = new ContentValues();
            String key = StringDecoder.decode("", "");
            if (roomId == null) {
                roomId = "";
            }
            contentValues.put(key, !TextUtils.isEmpty(roomId) ? roomId.replace(Constants.decode("", ""), Constants.decode("", "")) : roomId);
            contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(1));
        }
    }

    @Override
    public void showBadge(String icon, String text) {
        // Icon and text must both be non-empty. The text is set at once, but the badge becomes
        // visible only once the image has loaded, with the bitmap as its background. A failed load
        // leaves its visibility unchanged.
        if (badgeView != null && !TextUtils.isEmpty(icon) && !TextUtils.isEmpty(text)) {
            badgeView.setText(text);
            ImageUtils.loadImage(icon, -1, -1, new ImageUtils.ImageLoadListener() {
                @Override
                public void onLoadFailed(String s, View view, StateHolder failReason) {

                }

                @Override
                public void onLoadComplete(String s, View view, Bitmap loadedImage) {
                    if (badgeView != null) {
                        badgeView.setVisibility(View.VISIBLE);
                        badgeView.setBackground(new BitmapDrawable(loadedImage));
                    }
                }
            });
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (diamondView != null) {
            diamondView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTip(String stringId) {
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void start() {
        // Each lifecycle callback passes this presenter to the matching shared page handler.
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
    }
}
