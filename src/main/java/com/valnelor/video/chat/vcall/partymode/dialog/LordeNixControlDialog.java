/*
 * Shows a bottom dialog that controls a party's music and background. When its views are restored,
 * it wires the action button, the music view and a background list. If music was playing, it hooks
 * the music view and a listener into the player. It also sends a request for the room and party,
 * and the result comes back through the view model's live data. Playback commands go through
 * controlPlayback, which first moves the player onto the party queue. State changes and background
 * taps go out to the presenter reached through presenterHost. onEnter unhooks the listener and
 * drops the player.
 */
package com.valnelor.video.chat.vcall.partymode.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.security.util.AlertDialog;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.vcall.partymode.PartyModePresenter;
import com.valnelor.video.chat.vcall.partymode.PartyModeViewModel;
import com.valnelor.video.chat.vcall.partymode.adapter.PartyBgListAdapter;

import app.dispatch3.CommonUtils;
import app.dispatch3.ScreenResultObserver;
import app.core.ActionResult;
import app.vcall.ninebeam.ClosableDismissListener;
import media.audio.AudioItem;
import app.room.model.TagInfo;
import live.music.MusicPlayer;
import app.net3.ApiManager;
import app.party.LordeNixView;
import partyview.PartyMusicListView;
import app.lordenix.LordeNixSpacingDecoration;
import app.lordenix.SwitchingListener;
import app.report3.ReportSender;
import request.LordeNixRequest;
import app.util8.ToastCompat;

import java.util.ArrayList;

public class LordeNixControlDialog extends LMDialogFragmentProxy implements View.OnClickListener, LordeNixView.MusicClickListener {
    /**
     * Decoded when the class loads; pageKey is also sent as both trailing values when a background
     * is tapped.
     */
    public static String sourceKey = StringDecoder.decode("", "");
    public static String resultKey = StringDecoder.decode("", "");
    public static String actionKey = StringDecoder.decode("", "");
    public static String musicKey = StringDecoder.decode("", "");
    public static String pageKey = StringDecoder.decode("", "");
    public PartyModeViewModel viewModel;
    public LordeNixView musicView;
    public PartyMusicListView musicListView;
    public RecyclerView bgRecyclerView;
    public LMTextView titleView;
    public MusicPlayer musicPlayer;
    public String roomId;
    public String partyId;
    /**
     * onRestoreState hooks the music view and playerListener into the player only when this is
     * true and a player is set.
     */
    public boolean wasPlaying;
    /**
     * Kept so that tapping the action button again while the confirmation is showing does not open
     * a second one.
     */
    public AlertDialog confirmDialog;
    public PartyBgListAdapter bgAdapter;
    /**
     * The last non-null item passed to updateMusicState; null until then.
     */
    public AudioItem currentMusic = null;
    public final ArrayList<AudioItem> musicQueue = new ArrayList();
    /** The party's music, the list the music view steps through (the play queue). */
    public final ArrayList<AudioItem> musicList = musicQueue;
    /** Whether this user's player plays the party's music (the anchor's). */
    public boolean playerEnabled;
    /** What the music view's reports name as their page. */
    public String reportSource;

    // the music's states and what changed them, as the music view reports them
    public static final int STATUS_PAUSED = 0;
    public static final int STATUS_PLAYING = 1;
    /**
     * The status and source values reach the party as their decimal strings, for example "1" and
     * "3".
     */
    public static final int SOURCE_PLAY_PAUSE = 1;
    public static final int SOURCE_PREVIOUS = 2;
    public static final int SOURCE_NEXT = 3;

    /**
     * Must be a PartyModePresenter.PresenterBinding, since sendMusicUpdate and BgClickListener
     * cast it to reach its presenter.
     */
    public PresenterHost presenterHost;

    /**
     * Receives the result that the request from onRestoreState posts into the view model's live
     * data.
     */
    public final Observer<ActionResult> taskObserver = new ScreenResultObserver(this, 9);

    /**
     * Only the start callback acts: it shows the started item when the music view exists.
     * Progress, change and removal events are ignored.
     */
    public MusicPlayer.MusicPlayerListener playerListener = new MusicPlayer.MusicPlayerListener() {
        @Override
        public void onMusicStarted(AudioItem item) {
            if (musicView != null)
                musicView.showMusic(item);
        }

        @Override
        public void onProgress(long progress) {

        }

        @Override
        public void onMusicChanged(AudioItem item) {
        }

        @Override
        public void onMusicRemoved(AudioItem item) {
        }
    };

    public LordeNixControlDialog() {
        StringDecoder.decode("", "");
    }

    @Override
    public BaseDialog createDialog(Context context) {
        // The same size pair is applied again to the dialog holder in onRestoreState.
        BaseDialog.DialogBuilder proxy = new BaseDialog.DialogBuilder<>(context);
        ((BaseDialog.DialogBuilder) proxy).tag = StringDecoder.decode("", "");
        ((BaseDialog.DialogBuilder) proxy).setLayout(R.layout.ttss, -1, -2);
        ((BaseDialog.DialogBuilder) proxy).dimAmount = 0.4F;
        BaseDialog.DialogParams dialogOptions = new BaseDialog.DialogParams(proxy, 2);
        // Anchors the dialog to the bottom edge of the screen.
        dialogOptions.gravity = Gravity.BOTTOM;
        return dialogOptions.build();
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        int viewId = view.getId();
        // Only the action button is handled. A report is sent on every tap, but a new confirmation
        // opens only when none exists or the last one is no longer showing.
        if (viewId == R.id.bbttcc) {
            ReportSender.reportJson(ReportSender.keyTen, ReportSender.keySeventeen, partyId);

            if (confirmDialog == null || !confirmDialog.isShowing()) {
                AlertDialog.Builder dialogBuilder =
                        new AlertDialog.Builder(context, StringDecoder.decode("", ""));
                dialogBuilder.setCustomView(R.layout.bbkkvv);
                dialogBuilder.createCallback = new SwitchingListener(this, 0);
                confirmDialog = dialogBuilder.build();
                confirmDialog.show4();
                confirmDialog.onDismissListener = new ClosableDismissListener(
                        this, 1);
            }

        }
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        DialogHolder dialogHelper = (DialogHolder) getDialogHelper();
        dialogHelper.setSize(-1, -2);
        FrameLayout actionButton = (FrameLayout) findViewById4(R.id.bbttcc);
        actionButton.setOnClickListener(this);
        this.musicView = (LordeNixView) findViewById4(R.id.jjuuff);
        this.musicView.setOnMusicViewClickCallBack(this);
        this.bgRecyclerView = (RecyclerView) findViewById4(R.id.ggzzqq);
        this.titleView = (LMTextView) findViewById4(R.id.iirruu);

        // The current item is shown at once, so the view does not wait for the next start
        // callback. Without a player or wasPlaying, nothing is hooked and the view gets no player
        // callbacks.
        if (musicPlayer != null && wasPlaying) {
            AudioItem current = musicPlayer.currentMusic;
            musicView.showMusic(current);
            musicPlayer.setLoopMode(3);
            // onEnter later removes playerListener from this list.
            musicPlayer.listeners.add(musicView);
            musicPlayer.listeners.add(playerListener);
        }

        // The request is given the view model's live data to post into, and taskObserver reads
        // that data only while the fragment's view lifecycle is active.
        viewModel = (PartyModeViewModel) CommonUtils.createViewModel(PartyModeViewModel.class);
        viewModel.liveData.observe(fragment.getViewLifecycleOwner(), taskObserver);
        ApiManager.BaseRequest request = new LordeNixRequest(roomId, partyId);
        request.liveData = viewModel.liveData;
        HttpManager.getInstance().send(request);

        // Background cells scroll horizontally, left to right; removing the item animator stops
        // change animations when the selected mark is rebound.
        bgRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        bgRecyclerView.addItemDecoration(new LordeNixSpacingDecoration(this));
        bgRecyclerView.setItemAnimator(null);
        // Taps on a background go to the inner BgClickListener, which forwards them to the
        // presenter.
        bgAdapter = new PartyBgListAdapter(new BgClickListener());
        bgRecyclerView.setAdapter(bgAdapter);
    }

    @Override
    public void onEnter() {
        // Only playerListener is unhooked. With the player dropped, later controlPlayback calls
        // return at once.
        if (this.musicPlayer != null) {
            this.musicPlayer.listeners.remove(this.playerListener);
            this.musicPlayer = null;
        }
    }

    public final void controlPlayback(int action, AudioItem item) {
        // 1 plays the given item, 2 pauses, 3 and 4 move to an adjacent track
        if (this.musicPlayer == null) {
            return;
        }

        // The player is switched to source type 2 and given musicQueue only when it is not already
        // on that type, so repeated calls don't reset its playlist.
        if (this.musicPlayer.sourceType != 2) {
            this.musicPlayer.setSourceType(2);
            this.musicPlayer.setPlaylist(this.musicQueue);
        }

        // Only skips (3 and 4) can be blocked, when the first pushLock entry is nonzero; play and
        // pause always pass. Example: action 4 with pushLock[0] == 1 shows a toast and leaves the
        // track unchanged.
        boolean isSkip = action == 3 || action == 4;
        boolean blocked = isSkip && this.musicPlayer.pushLock[0] != 0;
        if (blocked) {
            ToastCompat.showResToast(context, R.string.ffrrbb, 0);
        } else {
            if (action == 1) {
                this.musicPlayer.playRandomly(item);
            } else if (action == 2) {
                this.musicPlayer.pause();
            } else if (action == 3) {
                // 3 calls playAdjacent with true and 4 with false; any action outside 1 to 4 does
                // nothing.
                this.musicPlayer.playAdjacent(true);
            } else if (action == 4) {
                this.musicPlayer.playAdjacent(false);
            }
        }
    }

    /** The music's new state, shown here and sent to the party. */
    public void updateMusicState(AudioItem item, int status, int source) {
        // A null item sends nothing and leaves currentMusic unchanged.
        if (item == null) {
            return;
        }
        currentMusic = item;
        // Only the playing status refreshes the music view; a pause still records the item and is
        // sent. Example: status 0 with source 1 sends "0" and "1" without touching the view.
        if (musicView != null && status == STATUS_PLAYING) {
            musicView.showMusic(item);
        }
        sendMusicUpdate(item, String.valueOf(status), String.valueOf(source));
    }

    /**
     * Sends the item's mediaId and the two strings to the presenter. Nothing is sent when the item
     * or presenterHost is null.
     */
    public final void sendMusicUpdate(AudioItem byId, String action, String value) {
        if (byId == null) {
            return;
        }
        if (presenterHost != null)
            ((PartyModePresenter.PresenterBinding) presenterHost).presenter.sendPartyRequest(StringDecoder.decode("", ""), String.valueOf(byId.mediaId), action, value);

    }

    /**
     * This class calls none of these methods; it only casts the host to reach its presenter.
     */
    public interface PresenterHost {
        void selectBackground(String id);

        void samePlayer(AudioItem item);

        void stopPlayer();

        void resumePlayer();

        void acceptRequest(AudioItem item);

        void destroyController();
    }

    /**
     * Sends a report, then the tapped background's id with pageKey as both values. When
     * presenterHost is null, neither the report nor the request is sent.
     */
    private class BgClickListener implements PartyBgListAdapter.BgClickListener {
        @Override
        public void onClick(TagInfo bg) {
            if (presenterHost != null) {
                ReportSender.reportJson(ReportSender.keyFive, ReportSender.keyTwelve, partyId);
                ((PartyModePresenter.PresenterBinding) presenterHost).presenter.sendPartyRequest(
                        StringDecoder.decode("", ""),
                        bg.id,
                        pageKey, pageKey);
            }
        }
    }
}
