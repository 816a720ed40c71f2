/*
 * Lets the user pick background music from a horizontal list, records each pick as a music segment
 * in the edit session, and keeps the video preview and its progress bar in step. onCreate takes
 * the session. onCreateView builds the seek bars from that session's segments and levels.
 * onViewCreated borrows the audio player from a VideoEditActivity host, wires the adapter,
 * requests tracks when none are pending, snapshots the segments and volumes, and restarts the
 * preview from zero. Audio-player callbacks do their view work by posting to uiHandler, and
 * onRecordCancel restores the snapshot taken by copyMusicSegments.
 */
package app.live.ui3;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.shortvideo.view.adapter.BgmAdapter;
import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;

import app.audio2.AudioPlayer;
import app.audio2.ListResultHandler;
import gift.player.AppLog;
import app.listener2.Callback;
import app.live.callback.LoadMoreScrollListener;
import app.live.callback.ProgressListener;
import app.live.callback.ProgressSeekListener;
import app.live.callback.ProgressUpdateListener;
import app.logging.FileLogger;
import app.seekbar.ScreenShotSeekBarView;
import app.seekbar.SoundSeekBarView;
import app.util8.ToastCompat;
import app.wav.WavReader;
import widget.IconView;
import app.widget5.BitmapSafeImageView;
import live.room.VideoEditActivity;
import media.MediaProbe;
import media.SessionController;
import model.gift2.GiftItem;
import recording.RecordOptions;
import request8.VideoListRequest;
import util.strings.StringDecoder;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BgmSelectFragment extends RecordFragment2 implements View.OnClickListener, AudioPlayer.TrackListener {
    public static final String TAG = BgmSelectFragment.class.getCanonicalName();
    public View rootView;

    public IconView recordButton;
    public IconView loadingView;
    public ScreenShotSeekBarView progressView;
    public SoundSeekBarView volumeSeekBar;
    public SoundSeekBarView secondVolumeSeekBar;
    public RecyclerView bgmRecyclerView;
    public BgmAdapter bgmAdapter;
    public AudioPlayer bgmPlayer;
    public SessionController musicTrack;
    public int segmentIndex;
    /**
     * Snapshot of the session's scale, taken by copyMusicSegments and written back by
     * onRecordCancel; savedVolumeB holds the level the same way.
     */
    public float savedVolumeA;
    public float savedVolumeB;
    /**
     * Field-by-field copies of the session's segments at snapshot time, so later edits to the live
     * segment objects do not change what onRecordCancel restores; only the nine fields copied
     * below are kept.
     */
    public ArrayList<RecordOptions> copiedSegments = new ArrayList<>();

    @Override
    public void setRecordingFlag(boolean visible) {
        super.setRecordingFlag(visible);
        // True shows loadingView and false hides it. onStart and onStop pass true, the
        // finished-track path passes false, and the play toggle passes its own result.
        if (visible) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Set only by setRecordedState; once true, onRecordStart asks for confirmation instead of
     * going straight to onLoadData.
     */
    public boolean hasRecorded;
    /**
     * True from the moment a list request is sent until its result has been posted back, whatever
     * the result code.
     */
    public boolean loadingBgmList;

    /**
     * Static so that it can be called both from onClick and from posted runnables through
     * BgmSelectFragment.this; it enables the record button and swaps its image.
     */
    public static void setRecordedState(BgmSelectFragment bgmSelectFragment) {
        bgmSelectFragment.hasRecorded = true;
        bgmSelectFragment.recordButton.setEnabled(true);
        bgmSelectFragment.recordButton.setImageResource(R.drawable.ddggtt);
    }

    /**
     * The request carries the player's state plus the fixed values 1 and 10. Its handler posts the
     * result to uiHandler: code 1 refreshes the adapter, code 2 only logs, and any other code just
     * clears the loading flag. bgmPlayer must be set before this is called.
     */
    public final void loadBgmList() {
        loadingBgmList = true;
        VideoListRequest videoListRequest = new VideoListRequest(1, bgmPlayer.state, 10,
                new ListResultHandler( bgmPlayer,
                        new Callback() {
                            @Override
                            public void onResult(final int code, Object obj) {
                                uiHandler.post(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (isActivityAlive()) {
                                                    if (code == 1) {
                                                        bgmAdapter.notifyDataSetChanged();
                                                    } else if (code == 2) {
                                                        AppLog.logDebug(TAG);
                                                    }
                                                }
                                                loadingBgmList = false;
                                            }
                                        });
                            }
                        }));
        HttpManager.getInstance().send(videoListRequest);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Set before any view exists, so the base class sees the flag from the start.
        isRecording = true;
        // onCreateView reads the session's segments and levels, so it must be fetched here first.
        musicTrack = getSession();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            @Nullable Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.aaccnn, null);
        rootView.setOnClickListener(this);
        ((ViewGroup) rootView.findViewById(R.id.ddwwww)).setOnClickListener(this);
        ((IconView) rootView.findViewById(R.id.ccuuzz)).setOnClickListener(this);
        recordButton = (IconView) rootView.findViewById(R.id.ccwwee);
        recordButton.setOnClickListener(this);
        ((IconView) rootView.findViewById(R.id.ccyyrr)).setOnClickListener(this);
        loadingView = (IconView) rootView.findViewById(R.id.ccyygg);
        progressView = (ScreenShotSeekBarView) rootView.findViewById(R.id.oogg);
        // Draws one thumb for each segment already in the session.
        progressView.addThumbViews(musicTrack.getSegments());
        progressView.setSeekBarType(1);
        MediaPlaybackProcessor playbackProcessor = getProcessor();
        // Without a processor or media info, the duration is simply left unset.
        if (playbackProcessor != null) {
            MediaProbe mediaInfo = playbackProcessor.mediaInfo;
            if (mediaInfo != null) {
                long duration = mediaInfo.durationMs;
                progressView.setDurationMs(duration);
            }
        }
        progressView.getSeekBar().setOnSeekBarChangeListener(new ProgressSeekListener(this));
        volumeSeekBar = (SoundSeekBarView) rootView.findViewById(R.id.ggkkaa);
        // The music volume bar is usable only while at least one music segment exists; the undo
        // branch of onClick and the finished-track runnable update this.
        volumeSeekBar.setEnabled(musicTrack.getSegments().size() != 0);
        volumeSeekBar.setSoundTxt(R.string.hhrrww);
        // Level is scaled to the bar's range; for example, a level of 0.5 on a bar whose max is
        // 100 gives progress 50.
        volumeSeekBar.setProgress((int) (musicTrack.level * volumeSeekBar.getMax()));
        volumeSeekBar.setOnSeekBarChangeListener(new ProgressUpdateListener(this));
        secondVolumeSeekBar = (SoundSeekBarView) rootView.findViewById(R.id.ggkkbb);
        // The second bar, driven by the session's scale, is always enabled.
        secondVolumeSeekBar.setEnabled(true);
        secondVolumeSeekBar.setSoundTxt(R.string.hhrrxx);
        secondVolumeSeekBar.setProgress((int) (musicTrack.scale * secondVolumeSeekBar.getMax()));
        secondVolumeSeekBar.setOnSeekBarChangeListener(new ProgressListener(this));
        bgmRecyclerView = (RecyclerView) rootView.findViewById(R.id.eemmoo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        bgmRecyclerView.setLayoutManager(linearLayoutManager);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onProgress(long position, long duration) {
        StringDecoder.decode("", "");
        String.format(StringDecoder.decode("", ""), Long.valueOf(position));
        MediaPlaybackProcessor playbackProcessor = getProcessor();
        // Skips the update while progressTracking is set or playback is inactive.
        if (playbackProcessor != null && progressView != null && !progressTracking && playbackProcessor.isPlaybackActive()) {
            SeekBar seekBar = progressView.getSeekBar();
            // Multiplies in long before dividing to keep precision: position 3000 with duration
            // 12000 and max 1000 gives 3000000 / 12000 = 250. duration must be nonzero, because
            // long division by zero throws.
            int max = (int) (position * ((long) seekBar.getMax()) / duration);
            seekBar.setProgress(max);
        }
    }

    /**
     * While true, onProgress does not move the seek bar.
     */
    public boolean progressTracking;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        MediaPlaybackProcessor playbackProcessor = getProcessor();
        // Pauses a running preview on start and shows the loading view.
        if (playbackProcessor != null && playbackProcessor.isPlaybackActive()) {
            playbackProcessor.pausePlayback();
            setRecordingFlag(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Always shows the loading view and stops all sounds; bgmPlayer must be non-null by now.
        setRecordingFlag(true);
        bgmPlayer.stopAllSounds();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        VideoEditActivity activity = null;
        // bgmPlayer ends up null for any other host, and the check on pendingTracks below
        // dereferences it, so the host must be a VideoEditActivity.
        if (hostActivity != null && (hostActivity instanceof VideoEditActivity)) {
            activity = (VideoEditActivity) hostActivity;
        }
        if (activity != null) {
            bgmPlayer = activity.audioPlayer;
        } else {
            bgmPlayer = null;
        }
        bgmAdapter = new BgmAdapter(hostActivity, uiHandler, bgmPlayer, this);
        bgmRecyclerView.setAdapter(bgmAdapter);
        bgmRecyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        // Fetches the list only when the player holds no pending tracks, so a recreated view
        // reuses the tracks it already has.
        if (bgmPlayer.pendingTracks.size() == 0) {
            loadBgmList();
        }
        progressView.setScreenShotList(musicTrack.paths);
        // The snapshot is taken here, before any pick or undo can change the session.
        copyMusicSegments();
        MediaPlaybackProcessor playbackProcessor = getProcessor();
        if (playbackProcessor != null) {
            // Restarts the preview from 0, with Integer.MAX_VALUE as an open end.
            playbackProcessor.startPlaybackRange(((long) 0), Integer.MAX_VALUE, true);
            progressView.getSeekBar().setProgress(0);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks on ddwwww do nothing.
        if (id != R.id.ddwwww) {
            boolean flag = false;
            if (id == R.id.ddxxxx) {
                Activity activity = hostActivity;
                if (activity != null) {
                    if (activity instanceof VideoEditActivity) {
                        // flag stays false when the host is not a VideoEditActivity, which hides
                        // the loading view.
                        flag = ((VideoEditActivity) activity).togglePlayback();
                    }
                }
                setRecordingFlag(flag);
            } else if (id == R.id.ccuuzz) {
                onRecordStart();
            } else if (id == R.id.ccwwee) {
                onLoadData();
            } else if (id == R.id.ccyyrr) {
                // Undo branch: drops the last thumb, removes an unfinished segment from the
                // player's storage, then re-enables the volume bar only if the session still has
                // segments.
                setRecordedState(this);
                ScreenShotSeekBarView screenShotSeekBarView = progressView;
                if (screenShotSeekBarView.colorViews.size() != 0) {
                    List<BitmapSafeImageView> list = screenShotSeekBarView.colorViews;
                    screenShotSeekBarView.removeView(list.remove(list.size() - 1));
                }
                SessionController sessionController = bgmPlayer.storage;
                if (sessionController != null) {
                    sessionController.removeUnfinishedSegment();
                }
                SoundSeekBarView soundSeekBarView = volumeSeekBar;
                // flag is still false here, so the bar is disabled unless segments remain.
                if (musicTrack.getSegments().size() != 0) {
                    flag = true;
                }
                soundSeekBarView.setEnabled(flag);
            }
        }
    }

    @Override
    public void onRecordCancel() {
        // Restores both levels, removes segments until removeUnfinishedSegment reports false, then
        // re-adds the snapshot copies in their original order.
        musicTrack.setScale(savedVolumeA);
        musicTrack.setLevel(savedVolumeB);
        while (musicTrack.removeUnfinishedSegment()) {
        }
        for (int i = 0; i < copiedSegments.size(); i++) {
            musicTrack.addSegment(copiedSegments.get(i));
        }
    }

    @Override
    public void onRecordStart() {
        if (hasRecorded) {
            // After a recording exists, starting again goes through a confirmation dialog instead
            // of calling onLoadData directly.
            showConfirmDialog(R.string.cchhuu, R.string.cchhtt, R.string.ddaahh);
        } else {
            onLoadData();
        }
    }

    /**
     * Appends to copiedSegments without clearing it, so each call adds another full copy of the
     * session's segments.
     */
    public void copyMusicSegments() {
        SessionController sessionController = musicTrack;
        savedVolumeA = sessionController.scale;
        savedVolumeB = sessionController.level;
        ArrayList<RecordOptions> segments = sessionController.getSegments();
        for (int i = 0; i < segments.size(); i++) {
            RecordOptions segment = (RecordOptions) segments.get(i);
            RecordOptions recordOptions = new RecordOptions();
            recordOptions.enabled = segment.enabled;
            recordOptions.startTime = segment.startTime;
            recordOptions.endTime = segment.endTime;
            recordOptions.path = segment.path;
            recordOptions.speed = segment.speed;
            recordOptions.width = segment.width;
            recordOptions.height = segment.height;
            recordOptions.bitrate = segment.bitrate;
            recordOptions.fps = segment.fps;
            copiedSegments.add(recordOptions);
        }
    }

    @Override
    public void onTrackUpdated(final GiftItem item) {
        // Once the session holds 10 or more segments, a pick only shows a toast.
        if (musicTrack.getSegments().size() >= 10) {
            uiHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (isActivityAlive()) {
                                ToastCompat.showResToast(hostActivity, R.string.ffjjkk, Toast.LENGTH_SHORT);
                            }
                        }
                    });
        } else {
            uiHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                        }
                    });
            // The preview is paused while the track is prepared; the runnable posted from
            // onComplete resumes it or seeks it.
            final MediaPlaybackProcessor playbackProcessor = getProcessor();
            if (playbackProcessor != null) {
                playbackProcessor.pausePlayback();
            }
            bgmPlayer.play2(item, new AudioPlayer.RecordCallback() {
                @Override
                public void onComplete() {
                    RecordOptions recordOptions2;
                    Activity activity = null;
                    boolean speedMatches;
                    AudioPlayer audioPlayer = bgmPlayer;
                    GiftItem giftItem = item;
                    // The bar position is read when preparation completes, not when the track was
                    // picked.
                    float percentage = progressView.getPercentage();
                    RecordOptions recordOptions3 = null;
                    SessionController sessionController = audioPlayer.storage;
                    boolean alreadyAdded = false;
                    // Skip adding a segment when one with the same file and position already exists
                    if (sessionController != null) {
                        Iterator it = sessionController.getSegments().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            RecordOptions segment = (RecordOptions) it.next();
                            // A pick counts as a duplicate when its path equals an existing
                            // segment's path and the bar fraction exactly equals that segment's
                            // speed field, where the fraction was stored. For example, path X at
                            // 0.25 already present means no new segment, so the preview resumes
                            // instead of seeking.
                            boolean equals = TextUtils.equals(giftItem.description, segment.path);
                            if (equals) {
                                if (percentage == segment.speed) {
                                    speedMatches = true;
                                } else {
                                    speedMatches = false;
                                }
                            } else {
                                speedMatches = false;
                            }
                            if (equals) {
                                if (speedMatches) {
                                    alreadyAdded = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!alreadyAdded) {
                        WavReader wavReader = new WavReader();
                        try {
                            // If the WAV fails to open or throws, no segment is made and
                            // recordOptions3 stays null.
                            if (wavReader.open(giftItem.description)) {
                                recordOptions2 = new RecordOptions();
                                recordOptions2.path = giftItem.description;
                                recordOptions2.speed = percentage;
                                // The header duration is multiplied by 1000; for example, 12.5
                                // becomes an endTime of 12500.
                                recordOptions2.endTime = (long) (wavReader.header.getDuration() * 1000.0f);
                                try {
                                    wavReader.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                WeakReference<Activity> weakReference = audioPlayer.activityRef;
                                if (weakReference != null) {
                                    activity = (Activity) weakReference.get();
                                }
                                if (activity != null && (activity instanceof VideoEditActivity)) {
                                    MediaPlaybackProcessor playbackProcessor = ((VideoEditActivity) activity).player;
                                    if (!(playbackProcessor == null || playbackProcessor.mediaInfo == null)) {
                                        // Start is the video duration times the bar fraction; for
                                        // example, 60000 ms at 0.25 gives 15000. Without a
                                        // VideoEditActivity player and its media info, startTime
                                        // keeps its default.
                                        recordOptions2.startTime = (long) (playbackProcessor.mediaInfo.durationMs * percentage);
                                    }
                                }
                                SessionController sessionController2 = audioPlayer.storage;
                                if (sessionController2 != null) {
                                    sessionController2.addSegment(recordOptions2);
                                }
                                // Set even when the storage is null, so the UI still adds the
                                // thumb for the segment.
                                recordOptions3 = recordOptions2;
                            }
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            FileLogger.logMessage(AudioPlayer.logTag, (StringDecoder.decode("", "") + e2.getMessage()));
                        }
                    }
                    final RecordOptions recordOptions4 = recordOptions3;
                    // View updates run on uiHandler: refresh the duration, show the new segment if
                    // there is one, hide the loading view, then either seek to the segment's start
                    // or resume.
                    uiHandler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    MediaPlaybackProcessor playbackProcessor = getProcessor();
                                    if (playbackProcessor != null) {
                                        MediaProbe mediaInfo = playbackProcessor.mediaInfo;
                                        if (mediaInfo != null) {
                                            progressView.setDurationMs(mediaInfo.durationMs);
                                        }
                                    }
                                    if (recordOptions4 != null) {
                                        volumeSeekBar.setEnabled(true);
                                        progressView.addThumbView(recordOptions4, true);
                                        setRecordedState(BgmSelectFragment.this);
                                    }
                                    dismissLoading();
                                    if (playbackProcessor != null) {
                                        RecordOptions recordOptions = recordOptions4;
                                        if (recordOptions != null) {
                                            // 2147483647L is Integer.MAX_VALUE as a long, the same
                                            // open end used in onViewCreated.
                                            playbackProcessor.startPlaybackRange(recordOptions.startTime, 2147483647L, true);
                                        } else {
                                            playbackProcessor.resumePlayback( true);
                                        }
                                        // The loading view is hidden only when a processor exists;
                                        // otherwise it keeps its last state.
                                        setRecordingFlag(false);
                                    }
                                }
                            });
                }

                @Override
                public void onRecordError(String str) {
                }
            });
        }
    }

    @Override
    public void onTrackRemoved(GiftItem item) {
        // Does nothing unless the fragment is alive and visible.
        if (isActivityAlive() && isVisible()) {
            int k = 0;
            for (GiftItem giftItem : bgmPlayer.pendingTracks) {
                if (bgmPlayer.hasCachedFile(giftItem)) {
                    k++;
                }
            }
            // The toast appears only when exactly one pending track has a cached file.
            if (k == 1) {
                uiHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                ToastCompat.showResToast(hostActivity, R.string.aaddkk, Toast.LENGTH_SHORT);
                            }
                        });
            }
            AudioPlayer player = bgmPlayer;
            // initSoundPool runs first so that soundPool can be checked for null afterwards.
            player.initSoundPool();
            if (player.soundPool != null) {
                // Walks backwards so that remove(i) never shifts an entry that has not yet been
                // visited; each sound is stopped, then unloaded, then dropped.
                for (int i = player.playingSounds.size() - 1; i >= 0; i--) {
                    AudioPlayer.PlayingSound playingSound = (AudioPlayer.PlayingSound) player.playingSounds.get(i);
                    player.soundPool.stop(playingSound.streamId);
                    player.soundPool.unload(playingSound.soundId);
                    player.playingSounds.remove(i);
                }
                // item.title is passed as the file path for SoundPool.load, with priority 1.
                player.soundPool.load(item.title, 1);
            }
        }
    }

    @Override
    public void onTrackAdded(GiftItem item) {
    }

    @Override
    public void onTrackSelected(GiftItem item) {
    }
}
