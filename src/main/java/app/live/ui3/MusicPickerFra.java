/*
 * Lists the device's audio tracks from MediaStore, lets the user pick one and a start point, then
 * clips it and hands the result to the host screen. When a row's player is prepared, a clip-time
 * view is attached to that row, its seek bar becomes the shared seekBar field, and a Timer
 * refreshes it every 500 ms. A track update reads that seek bar to clip from its position on the
 * AudioPlayer executor. The record callback then fills musicInfo and passes the clip to a
 * VideoEditActivity or MusicActivity host, or shows a failure toast. onCreate lowers the session
 * volume and applyVolume restores it.
 */
package app.live.ui3;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.shortvideo.view.adapter.SongAdapter;

import app.audio2.AudioPlayer;
import app.live.callback.SongCleanupTask;
import model.gift2.GiftItem;
import app.ui.player.ProgressTimerTask;
import app.ui.player.SeekBarTouchListener;
import app.pulltorefresh.PullRefreshLayout;
import live.room.MusicActivity;
import live.room.VideoEditActivity;
import app.seekbar.ClipTimeView;
import app.live.ui.VideoSpliceTask;
import app.util6.StringCodec;

import java.io.File;
import java.util.List;
import java.util.Timer;

public class MusicPickerFra extends RecordFragment2 {

    public static final int FLAGS_NONE = 0;

    public MusicPlayerFragment.MusicInfo musicInfo;
    public PullRefreshLayout songListView;
    public View rootView;
    public SeekBar seekBar;
    public SongAdapter songAdapter;
    public List<GiftItem> songs;
    public AudioPlayer musicPlayer;
    public Timer progressTimer;
    /**
     * Session scale saved by onCreate when musicInfo is active; it stays 0.5 until then, and
     * applyVolume writes it back.
     */
    public float savedVolume = 0.5f;
    /**
     * Session level saved by onCreate in both the locked and active cases and restored by
     * applyVolume; it stays 1.0 if onCreate saved nothing.
     */
    public float currentVolume = 1.0f;
    // Reacts to row selection and playback events of the song list.
    public SongAdapter.SongItemListener adapterListener = new SongAdapter.SongItemListener() {
        @Override
        public void onSelectionChanged(SongAdapter.ViewHolder newHolder, SongAdapter.ViewHolder oldHolder) {
            // Strips the clip-time controls from the previously selected row so only the new
            // selection shows them; oldHolder is null when nothing was selected before.
            if (oldHolder != null) {
                oldHolder.tailor.removeAllViews();
                oldHolder.tailor.setVisibility(View.GONE);
            }
            onSongsChanged();
        }

        @Override
        public void onPlayStopped(SongAdapter.ViewHolder holder) {
            if (holder != null) {
                holder.tailor.setVisibility(View.GONE);
                holder.tailor.removeAllViews();
            }
            // Stops the 500 ms progress updates; the field is not cleared, so onPlayerPrepared
            // cancels it a second time before replacing it.
            if (progressTimer != null) {
                progressTimer.cancel();
            }
        }

        @Override
        public void onPlayerPrepared(final SongAdapter.ViewHolder holder, final SongAdapter.PlayerState state) {
            MusicPickerFra fragment = MusicPickerFra.this;
            // For every kind other than 1, processor playback restarts over the full range, and
            // the row player's volume is 1.0 when musicInfo is locked and 0.5 otherwise.
            if (MusicPickerFra.this.musicInfo.kind != 1) {
                if (MusicPickerFra.this.getProcessor() != null) {
                    MusicPickerFra.this.getProcessor().startPlaybackRange(0l, Integer.MAX_VALUE, true);
                }
                if (MusicPickerFra.this.songAdapter.getPlayer() != null) {
                    if (MusicPickerFra.this.musicInfo.locked) {
                        MusicPickerFra.this.songAdapter.getPlayer().setVolume(1.0f, 1.0f);
                    } else {
                        MusicPickerFra.this.songAdapter.getPlayer().setVolume(0.5f, 0.5f);
                    }
                }
            }
            ClipTimeView clipTimeView = (ClipTimeView) LayoutInflater.from(fragment.getContext()).inflate(R.layout.aaccjj, null);
            clipTimeView.tailor.setOnTouchListener(new SeekBarTouchListener(clipTimeView, state));
            // The player's duration sets the end label and the max of both seek bars, so seek bar
            // progress is in the same units that the player's seekTo receives below.
            int duration = state.player.getDuration();
            clipTimeView.endText.setAppText(ClipTimeView.formatTime(duration));
            clipTimeView.disabledSeekBar.setMax(duration);
            clipTimeView.tailor.setMax(duration);
            clipTimeView.timerTask = new ProgressTimerTask(clipTimeView, state, duration);

            MusicPickerFra fragment2 = MusicPickerFra.this;
            // From here on, this row's seek bar is what PlaybackCallback and DownloadTask read as
            // the clip start.
            fragment2.seekBar = clipTimeView.getTailor();
            MusicPickerFra.this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override // android.widget.SeekBar.OnSeekBarChangeListener
                public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                }

                @Override // android.widget.SeekBar.OnSeekBarChangeListener
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override // android.widget.SeekBar.OnSeekBarChangeListener
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // When the drag ends, the player jumps to the dragged position and processor
                    // playback restarts over the full range.
                    if (state != null) {
                        if (state.player != null) {
                            state.player.seekTo(seekBar.getProgress());
                        }
                    }
                    if (MusicPickerFra.this.getProcessor() != null) {
                        MusicPickerFra.this.getProcessor().startPlaybackRange(0l, Integer.MAX_VALUE, true);
                    }
                }
            });
            // A cancelled Timer cannot schedule again, so the old one is cancelled and a fresh one
            // is created for this row's timer task.
            if (MusicPickerFra.this.progressTimer != null) {
                MusicPickerFra.this.progressTimer.cancel();
            }
            MusicPickerFra.this.progressTimer = new Timer();
            MusicPickerFra.this.progressTimer.schedule(clipTimeView.getTimerTask(), 0l, (long) 500);
            // The clip view was inflated without a parent and is only added to the row here, after
            // its timer is already running.
            holder.tailor.addView(clipTimeView);
            holder.tailor.setVisibility(View.VISIBLE);
        }
    };
    /**
     * A single listener instance that keeps a reference back to this fragment.
     */
    public AudioPlayer.TrackListener playbackCallback = new PlaybackCallback(this);

    /**
     * Track listener that clips the selected song to the remaining length
     * once a track is updated; the other callbacks do nothing.
     */
    public static class PlaybackCallback implements AudioPlayer.TrackListener {
        public final MusicPickerFra fragment;

        public PlaybackCallback(MusicPickerFra fragment) { this.fragment = fragment; }

        @Override
        public void onTrackUpdated(GiftItem item) {
            if (fragment.songAdapter != null
                    && fragment.songAdapter.getPlayer() != null
                    && fragment.seekBar != null) {
                // The remaining length is capped at 17000: a duration of 60000 with progress 50000
                // gives 10000, while progress 10000 gives 50000, which is capped to 17000.
                int remainingMs = fragment.songAdapter.getPlayer().getDuration()
                        - fragment.seekBar.getProgress();
                int durationMs = remainingMs > 17000 ? 17000 : remainingMs;
                AudioPlayer player = fragment.musicPlayer;
                DownloadTask downloadTask = new DownloadTask(this, item, durationMs);
                // initExecutor is called on the fragment's own player before the static
                // AudioPlayer.executor is used; the clip is queued there while the loading
                // indicator is posted to the UI handler.
                player.initExecutor();
                AudioPlayer.executor.execute(downloadTask);
                fragment.uiHandler.post(new RefreshRunnable(this));
                // onSongStarted is a hook that is called right after the clip is queued, before it
                // has finished.
                fragment.onSongStarted();
            }
        }

        @Override public void onTrackAdded(GiftItem item) {}
        @Override public void onTrackRemoved(GiftItem item) {}
        @Override public void onTrackSelected(GiftItem item) {}

        /** Shows the loading indicator. */
        public static class RefreshRunnable implements Runnable {
            public final PlaybackCallback callback;

            public RefreshRunnable(PlaybackCallback callback) { this.callback = callback; }

            @Override
            public void run() {
                callback.fragment.showLoading();
            }
        }

        /** Clips the selected track, starting at the seek bar position. */
        public static class DownloadTask implements Runnable {
            public final PlaybackCallback callback;
            public final GiftItem item;
            public final int duration;

            public DownloadTask(PlaybackCallback callback, GiftItem item, int duration) {
                this.callback = callback;
                this.item = item;
                this.duration = duration;
            }

            @Override
            public void run() {
                MusicPickerFra fragment = callback.fragment;
                // The seek bar progress is read when this task runs, not when the duration was
                // computed. Start and length are both multiplied by 1000, so a progress of 2500
                // and a duration of 17000 pass 2500000 and 17000000.
                fragment.musicPlayer.record(item,
                        new DownloadListener2(this),
                        fragment.seekBar.getProgress() * 1000,
                        duration * 1000,
                        true);
            }
        }

        /** Applies the clipped track to the host screen, or reports the failure. */
        public static class DownloadListener2 implements AudioPlayer.RecordCallback {
            public final DownloadTask task;

            public DownloadListener2(DownloadTask task) { this.task = task; }

            @Override
            public void onComplete() {
                // Success means the file at the item's description path exists and is non-empty;
                // anything else takes the failure toast path.
                File outputFile = new File(this.task.item.description);
                if (outputFile.exists() && outputFile.length() > 0l) {
                    MusicPickerFra fragment = this.task.callback.fragment;
                    final GiftItem item = this.task.item;
                    fragment.uiHandler.post(new SongCleanupTask(fragment));
                    MusicPickerFra musicPickerFra3 = fragment;
                    // With no selected row (selectedPosition below 0), the cover URL falls back to
                    // an empty string and the rank to 0.
                    musicPickerFra3.musicInfo.coverUrl = musicPickerFra3.songAdapter.selectedPosition >= 0 ? musicPickerFra3.songAdapter.items.get(musicPickerFra3.songAdapter.selectedPosition).url : "";
                    musicPickerFra3.musicInfo.title = musicPickerFra3.songAdapter.getSongLabel();
                    musicPickerFra3.musicInfo.rank = musicPickerFra3.songAdapter.selectedPosition >= 0 ? musicPickerFra3.songAdapter.items.get(musicPickerFra3.songAdapter.selectedPosition).id : 0;
                    // Marks musicInfo active, which onCreate and applyVolume check when handling
                    // the session volume.
                    musicPickerFra3.musicInfo.active = true;
                    // Only VideoEditActivity and MusicActivity hosts receive the clip; with any
                    // other host, only the cleanup task and the musicInfo update happen.
                    if (musicPickerFra3.hostActivity != null && (musicPickerFra3.hostActivity instanceof VideoEditActivity)) {
                        final VideoEditActivity videoEditFragment = (VideoEditActivity) musicPickerFra3.hostActivity;
                        AudioPlayer audioPlayer = videoEditFragment.audioPlayer;
                        // The splice runs on the edit screen's AudioPlayer executor, and
                        // MusicStartTask is posted to the UI handler right after it is queued, not
                        // after the splice ends.
                        VideoSpliceTask spliceTask = new VideoSpliceTask(videoEditFragment, item);
                        audioPlayer.initExecutor();
                        AudioPlayer.executor.execute(spliceTask);
                        musicPickerFra3.uiHandler.post(new MusicStartTask(musicPickerFra3, videoEditFragment));
                    } else if (musicPickerFra3.hostActivity != null && (musicPickerFra3.hostActivity instanceof MusicActivity)) {
                        final MusicActivity musicActivity = (MusicActivity) musicPickerFra3.hostActivity;
                        // The player fragment receives the clipped item before
                        // switchFragment(false) is called.
                        musicActivity.playerFragment.setMusic(true, item);
                        musicPickerFra3.uiHandler.post(new MusicPlayTask(musicPickerFra3, musicActivity));
                        musicActivity.switchFragment(false);
                    }
                } else {
                    MusicPickerFra fragment = this.task.callback.fragment;
                    fragment.uiHandler.post(new ToastErrorRunnable(this));
                }
            }

            @Override
            public void onRecordError(String message) {
                MusicPickerFra fragment = this.task.callback.fragment;
                fragment.uiHandler.post(new PostToastRunnable(this));
            }

            /** Shows the failure toast and hides the loading indicator. */
            public static class ToastErrorRunnable implements Runnable {
                public final DownloadListener2 listener2;

                public ToastErrorRunnable(DownloadListener2 listener2) { this.listener2 = listener2; }

                @Override
                public void run() {
                    showToastAndDismiss(listener2.task.callback.fragment);
                }
            }

            /** Posts the failure toast once more onto the UI handler. */
            public static class PostToastRunnable implements Runnable {
                public final DownloadListener2 listener2;

                public PostToastRunnable(DownloadListener2 listener2) { this.listener2 = listener2; }

                @Override
                public void run() {
                    MusicPickerFra musicPickerFra8 = listener2.task.callback.fragment;
                    musicPickerFra8.uiHandler.post(new ToastErrorOnUi(this));
                }

                /** Shows the failure toast and hides the loading indicator. */
                public static class ToastErrorOnUi implements Runnable {
                    public final PostToastRunnable runnable1;

                    public ToastErrorOnUi(PostToastRunnable runnable1) { this.runnable1 = runnable1; }

                    @Override
                    public void run() {
                        showToastAndDismiss(runnable1.listener2.task.callback.fragment);
                    }
                }
            }
        }
    }

    /**
     * Calls c_2.p with the string resource only when a host activity exists, but dismisses loading
     * in every case, so the indicator is hidden even without a host.
     */
    public static void showToastAndDismiss(MusicPickerFra fragment) {
        if (fragment.hostActivity != null) {
            twitter4j.c_2.p(R.string.hhppdd, fragment.hostActivity, 0);
        }
        fragment.dismissLoading();
    }

    /**
     * Undoes onCreate's volume changes on VideoEditActivity hosts: locked restores only the level,
     * active restores both scale and level, and neither leaves the session unchanged. It relies on
     * onCreate having saved the values first.
     */
    public void applyVolume() {
        if (this.hostActivity instanceof VideoEditActivity) {
            if (this.musicInfo.locked) {
                getSession().setLevel(this.currentVolume);
                return;
            }
            if (this.musicInfo.active) {
                getSession().setScale(this.savedVolume);
                getSession().setLevel(this.currentVolume);
            }
        }
    }

    /**
     * With refresh set, the songs list is cleared and the query uses nameFilter as its selection;
     * otherwise nameFilter is replaced by a decoded selection and the rows are appended to the
     * existing list.
     */
    public void loadSongs(boolean refresh, String nameFilter) {
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        if (refresh) {
            songs.clear();
        } else {
            nameFilter = StringCodec.decode("", "");
        }
        Cursor cursor = this.hostActivity.getContentResolver().query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            null,
            nameFilter,
            null,
            StringCodec.decode("", "")
        );
        // A null or empty cursor only dismisses loading; the list and the empty view are left
        // unchanged.
        if (cursor != null && cursor.moveToFirst()) {
            int colName = cursor.getColumnIndex(StringCodec.decode("", ""));
            int colTitle = cursor.getColumnIndex(StringCodec.decode("", ""));
            int colArtist = cursor.getColumnIndex(StringCodec.decode("", ""));
            cursor.getColumnIndex(StringCodec.decode("", ""));
            int colDuration = cursor.getColumnIndex(StringCodec.decode("", ""));
            int colId = cursor.getColumnIndex(StringCodec.decode("", ""));
            do {
                // Each row becomes a GiftItem of type 1 with id -2 and an empty url; the title
                // column fills both code and title.
                GiftItem item = new GiftItem();
                item.type = 1;
                item.name = cursor.getString(colName);
                item.code = cursor.getString(colTitle);
                item.title = cursor.getString(colTitle);
                item.extra = cursor.getString(colArtist);
                item.url = "";
                item.id = -2;
                item.label = ClipTimeView.formatTime(cursor.getLong(colDuration));
                long songId = cursor.getLong(colId);
                // The icon URI is the track's content URI, so an id of 42 appends /42 to the
                // external audio URI.
                item.iconUri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    songId
                );
                songs.add(item);
            } while (cursor.moveToNext());
            cursor.close();
            songAdapter.notifyDataSetChanged();
            dismissLoading();
            // The empty view and the list visibility are only toggled for non-refresh loads.
            if (!refresh) {
                if (songs.isEmpty()) {
                    rootView.findViewById(R.id.ffbbff).setVisibility(View.VISIBLE);
                    songListView.setVisibility(View.GONE);
                } else {
                    rootView.findViewById(R.id.ffbbff).setVisibility(View.GONE);
                    songListView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            dismissLoading();
        }
    }

    /**
     * Called after a track update has started clipping the song. Override in subclasses.
     */
    public void onSongStarted() {
    }

    /**
     * Called when the selected song row changes. Override in subclasses.
     */
    public void onSongsChanged() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.musicInfo = (MusicPlayerFragment.MusicInfo) getArguments().getParcelable(StringCodec.decode("", ""));
        }
        this.isRecording = true;
        if (this.hostActivity instanceof VideoEditActivity) {
            if (this.musicInfo.locked) {
                this.currentVolume = getSession().level;
                getSession().setLevel(0.0f);
            } else if (this.musicInfo.active) {
                this.savedVolume = getSession().scale;
                this.currentVolume = getSession().level;
                getSession().setScale(0.0f);
                getSession().setLevel(0.5f);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Cancels the progress timer so its task stops updating the clip view once the fragment is
        // gone.
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
            this.progressTimer = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        this.songAdapter.pausePlayback();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        SongAdapter adapter = this.songAdapter;
        // Restarts the row player unless resumePending is set; the flag is cleared either way, so
        // it suppresses only one resume.
        if (adapter.playerState != null && adapter.playerState.player != null && !adapter.resumePending) {
            adapter.playerState.player.start();
        }
        adapter.resumePending = false;
    }
}
