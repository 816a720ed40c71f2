/*
 * Drives the in-room video player. bind sets up the view container, a page manager whose listener
 * registration ends with the view lifecycle, and a player whose controls call back into this
 * presenter. The first video selection checks the room's programme id, moving it into the playable
 * range if needed, before PlayRequestCallback plays the video and sets pendingPlay. Later
 * selections then play directly. fetchPlayArgs reads playback arguments from the player's page,
 * tidies the string and reports it as JSON.
 */
package com.valnelor.video.chat.youtube.uplive;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.config2.ConfigEntry;
import app.live.room.BooleanResultCallback;
import app.live.room.LiveRoomFragment2;
import app.live.room.LiveStateCallback;
import app.player2.PlayerConstants;
import app.player2.YouTubePlayer;
import app.rank.request.SimpleRequest;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.youtube.data.PlayArgs;
import com.valnelor.video.chat.youtube.uplive.dialog.YouTubeVideoListDialog;

import util.strings.StringDecoder;

public class YouTubeUpPresenter extends IYouTubeUpPresenter implements YouTubeVideoPageManager.Listener {

    public ChatPageView fragment;

    public FrameLayout container;

    public YouTubePlayer player;

    /**
     * Holds -1 until a selection records the room's programme id. isPlayable needs a value other
     * than -1 that is below 100.
     */
    public int playbackState = -1;

    public YouTubeVideoPageManager dataManager;

    public boolean ready;

    /**
     * Set by PlayRequestCallback after a granted request and cleared by onSelectionCleared. While
     * it is true, selections skip the room check.
     */
    public boolean pendingPlay;

    public UpliveHost host;

    /**
     * Non-null only while a dialog created by showVideoList has been neither dismissed nor
     * cancelled.
     */
    public YouTubeVideoListDialog listDialog;

    /** Attached as a plain page presenter: the page itself is the host when it is one. */
    @Override
    public boolean attachView(@NonNull View rootView, ChatPageView view) {
        return bind(rootView, view, view instanceof UpliveHost ? (UpliveHost) view : null);
    }

    /**
     * Must run before the other methods, which use player, dataManager and fragment. It always
     * returns true.
     */
    public boolean bind(@NonNull View sourceView, ChatPageView fragment, UpliveHost host) {
        this.fragment = fragment;
        container = sourceView.findViewById(R.id.jjrrhh);

        this.host = host;

        dataManager = new YouTubeVideoPageManager();
        LifecycleOwner owner = fragment.getViewLifecycleOwner();

        // The listener is registered only when the view lifecycle exists and is not destroyed.
        // Binding after destruction leaves this presenter without onDataChanged calls.
        if (owner != null && owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            dataManager.listeners.add(this);
            owner.getLifecycle().addObserver(new DataManagerObserver(dataManager, this, owner));
        }

        // The controls hold this presenter, which is how page-load callbacks reach dataManager and
        // selectVideo.
        player = new YouTubePlayer(fragment.getContext(),
                true,
                new YouTubeUpControls(this));

        return true;
    }

    @Override
    public boolean isPlayable() {
        // Example: with ready true, a playbackState of 50 is playable, while -1 or 150 is not.
        return ready
                && playbackState != -1
                && playbackState < 100;
    }

    @Override
    public boolean hasVideos() {
        // Needs at least one tab and a selected page id. A null tabs list short-circuits to false.
        return dataManager.tabs != null
                && dataManager.tabs.size() > 0
                && dataManager.selectedPageId != null;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void fetchPlayArgs() {
        int type = PlayerConstants.STATE_IDLE;
        player.evaluateJs(new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                String result = (String) value;
                if (!TextUtils.isEmpty(result)) {
                    // When the result contains the marker, matching edge characters are cut off
                    // and two replacements are applied before the string is parsed.
                    if (result.contains(StringDecoder.decode("", ""))) {
                        if (result.indexOf(StringDecoder.decode("", "")) == 0) {
                            result = result.substring(1);
                        }
                        if (result.lastIndexOf(StringDecoder.decode("", "")) == result.length() - 1) {
                            result = twitter4j.c_2.e(result, 1, 0);
                        }

                        result = result.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        result = result.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    // If the string still does not parse, fromJson gives null and nothing is
                    // reported.
                    PlayArgs args = PlayArgs.fromJson(result);

                    if (args != null) {
                        // The args are serialised again, so the reported JSON always uses the
                        // fromJson field form.
                        reportVideo(YouTubeUpPresenter.this, args.toJson());
                    }
                }
            }
        });

    }

    @Override
    public void showVideoList() {
        // fragment must be a BaseFra, or this cast throws.
        if (!((BaseFra) fragment).isActivityAlive()) {
            return;
        }

        // Stops a second dialog from opening while one is already showing.
        if (listDialog != null && listDialog.isShowing()) {
            return;
        }

        listDialog = new YouTubeVideoListDialog(dataManager);
        // Both the dismiss and cancel listeners clear listDialog, so the next call builds a new
        // dialog.
        listDialog.onDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listDialog = null;
            }
        };

        listDialog.onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listDialog = null;
            }
        };
        listDialog.show(fragment.getChildFragmentManager(), StringDecoder.decode("", ""));
    }

    @Override
    public void dismissVideoList() {
        if (!((BaseFra) fragment).isActivityAlive()) {
            return;
        }

        if (listDialog != null && listDialog.isShowing()) {
            listDialog.dismiss();
        }
    }

    @Override
    public void destroy() {
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onVideoSelected(ConfigEntry item, boolean needDelay, boolean forcePlay) {
        if (!((BaseFra) fragment).isActivityAlive()) {
            return;
        }
        // The list is closed before playback starts on either path.
        dismissVideoList();

        int type = PlayerConstants.STATE_IDLE;
        if (pendingPlay) {
            player.play(item, needDelay, forcePlay);
        } else {
            // host must be a non-null LiveStateCallback here, or this line throws. attachView
            // passes null when the page is not an UpliveHost.
            LiveRoomFragment2 roomFragment = ((LiveStateCallback) host).fragment;
            String tag = LiveRoomFragment2.TAG;
            // Records the programme id as it was before any update below.
            playbackState = roomFragment.parseProgrammeId();

            UpliveHost liveHost = host;
            PlayRequestCallback callback = new PlayRequestCallback(YouTubeUpPresenter.this, item, needDelay, forcePlay);
            LiveStateCallback liveState = (LiveStateCallback) liveHost;
            LiveRoomFragment2 liveFragment = liveState.fragment;
            BooleanResultCallback resultCallback = new BooleanResultCallback(liveState, callback);
            // playback is allowed once the programme id is moved into the 200 range
            if (liveFragment.roomInfo == null) {
                // Without room info, playback is refused and PlayRequestCallback shows the toast.
                resultCallback.onReceiveValue(Boolean.FALSE);
            } else {
                // Trace: -1 or 300 and above is refused, and 201 to 299 is allowed at once. Any
                // other id is moved, with the result going to resultCallback: 150 gives 50+200 =
                // 250, 30 gives 230, and 200 gives 100+200 = 300.
                int programmeId = liveFragment.parseProgrammeId();
                if (programmeId == -1) {
                    resultCallback.onReceiveValue(Boolean.FALSE);
                } else if (programmeId >= 300) {
                    resultCallback.onReceiveValue(Boolean.FALSE);
                } else if (programmeId > 200) {
                    resultCallback.onReceiveValue(Boolean.TRUE);
                } else {
                    liveFragment.updateProgrammeId((programmeId > 100 ? programmeId - 100 : programmeId) + 200, resultCallback);
                }
            }
        }
    }

    /**
     * Sends the JSON together with the page title through HttpManager. It does not wait for or
     * inspect a response.
     */
    public static void reportVideo(YouTubeUpPresenter youTubeUpPresenter, String json) {
        int type = PlayerConstants.STATE_IDLE;

        SimpleRequest request = new SimpleRequest(youTubeUpPresenter.fragment.getTitle(),
                json);
        HttpManager.b().c(request);
    }

    @Override
    public void onDataChanged() {
        // Only a host triggers the overlay update, and that host must be a LiveStateCallback.
        if (host != null) {
            ((LiveStateCallback) host).fragment.updateOverlayVisibility();
        }
    }

    @Override
    public void onSelectionCleared() {
        if (!((BaseFra) fragment).isActivityAlive()) {
            return;
        }

        // Resets the player's page and video state and pendingPlay, so the next selection goes
        // through the room check again.
        player.release();
        player.pageLoaded = false;
        player.currentVideoId = null;
        player.currentTitle = null;
        pendingPlay = false;
    }

    /**
     * The remaining lifecycle methods forward exactly as the base class does. destroy is the only
     * one with different behaviour here.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(YouTubeUpPresenter.this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(YouTubeUpPresenter.this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(YouTubeUpPresenter.this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(YouTubeUpPresenter.this);
    }
}
